/*
 * Owns the per-player combat-toggle state. The flag lives on the player through TogglePlayerNbt
 * and is mirrored into Better Combat's CombatFlags whenever it is toggled, or when a player joins
 * or is cloned. On a player's first join it moves the old entity tags into the stored flag once.
 */
package dev.midador;

import net.bettercombat.api.CombatFlags;
import net.minecraft.server.level.ServerPlayer;

public final class ToggleService {
    private static final String LEGACY_TAG = TogglePlayerNbt.NBT_KEY;
    private static final String LEGACY_BC_TAG = "bettercombat_disabled";

    private ToggleService() {}

    public static boolean isDisabled(ServerPlayer player) {
        return ((TogglePlayerNbt) player).midador$isDisabled();
    }

    public static void toggle(ServerPlayer player) {
        setDisabled(player, !isDisabled(player));
        // Enabled is reported as the inverse of what CombatFlags now holds, so the message matches
        // the state just applied.
        ToggleNotifier.send(player, !CombatFlags.isAttackDisabled(player));
    }

    public static void setDisabled(ServerPlayer player, boolean disabled) {
        ((TogglePlayerNbt) player).midador$setDisabled(disabled);
        CombatFlags.setAttacksDisabled(player, disabled);
    }

    public static void applySavedState(ServerPlayer player) {
        TogglePlayerNbt state = (TogglePlayerNbt) player;
        if (!state.midador$isMigrated()) {
            // Either tag marks the player disabled, and both are removed. Once the migrated flag
            // is set, later joins skip this block.
            boolean legacy = player.getTags().remove(LEGACY_TAG);
            legacy |= player.getTags().remove(LEGACY_BC_TAG);
            if (legacy) {
                state.midador$setDisabled(true);
            }
            state.midador$setMigrated(true);
        }
        // Runs on every join so CombatFlags always starts from the stored flag.
        CombatFlags.setAttacksDisabled(player, isDisabled(player));
    }

    public static void copyState(ServerPlayer oldPlayer, ServerPlayer newPlayer) {
        TogglePlayerNbt oldState = (TogglePlayerNbt) oldPlayer;
        TogglePlayerNbt newState = (TogglePlayerNbt) newPlayer;
        newState.midador$setDisabled(oldState.midador$isDisabled());
        newState.midador$setMigrated(oldState.midador$isMigrated());
        CombatFlags.setAttacksDisabled(newPlayer, isDisabled(newPlayer));
    }
}

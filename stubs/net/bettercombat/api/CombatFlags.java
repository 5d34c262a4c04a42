// Stand-in for Better Combat's CombatFlags: an attacks-disabled flag per player object.
package net.bettercombat.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.entity.player.Player;

public final class CombatFlags {
    private static final Set<Player> DISABLED = Collections.newSetFromMap(new WeakHashMap<>());

    public static boolean isAttackDisabled(Player player) {
        return DISABLED.contains(player);
    }

    public static void setAttacksDisabled(Player player, boolean disabled) {
        if (disabled) {
            DISABLED.add(player);
        } else {
            DISABLED.remove(player);
        }
    }
}

/*
 * When CombatFlags reports a player's attacks as disabled, three PlayerAttackHelper lookups are
 * cut short at their start: getCurrentAttack returns null, isDualWielding returns false and
 * poseForPlayer returns an empty Pose. Otherwise each original method runs unchanged. Each
 * injection checks the flag on its own, and nothing is shared between them.
 */
package dev.midador.mixin;

import net.bettercombat.api.AttackHand;
import net.bettercombat.api.CombatFlags;
import net.bettercombat.logic.PlayerAttackHelper;
import net.bettercombat.logic.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Priority 2000 is above Mixin's default of 1000.
 */
@Mixin(value = PlayerAttackHelper.class, priority = 2000)
public abstract class PlayerAttackHelperMixin {

    @Inject(method = "getCurrentAttack(Lnet/minecraft/world/entity/player/Player;I)Lnet/bettercombat/api/AttackHand;", at = @At("HEAD"), cancellable = true)
    private static void midador$allowVanillaSweeping(Player player, int comboCount, CallbackInfoReturnable<AttackHand> cir) {
        if (CombatFlags.isAttackDisabled(player)) {
            // Setting a return value on a cancellable HEAD injection skips the whole original
            // body, so comboCount is ignored while the flag is set.
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "isDualWielding(Lnet/minecraft/world/entity/player/Player;)Z", at = @At("HEAD"), cancellable = true)
    private static void midador$disableDualWielding(Player player, CallbackInfoReturnable<Boolean> cir) {
        if (CombatFlags.isAttackDisabled(player)) {
            // The result is forced to false whatever the player holds in either hand.
            cir.setReturnValue(false);
        }
    }

    // While attacks are disabled, hand back an empty pose instead of a weapon-specific one.
    @Inject(method = "poseForPlayer(Lnet/minecraft/world/entity/player/Player;)Lnet/bettercombat/logic/Pose;", at = @At("HEAD"), cancellable = true)
    private static void midador$useVanillaPose(Player player, CallbackInfoReturnable<Pose> cir) {
        if (CombatFlags.isAttackDisabled(player)) {
            cir.setReturnValue(new Pose("", ""));
        }
    }
}

// Stand-in for Better Combat's PlayerAttackHelper: a plain attack, dual wielding, a weapon pose.
package net.bettercombat.logic;

import net.bettercombat.api.AttackHand;
import net.minecraft.world.entity.player.Player;

public final class PlayerAttackHelper {
    public static AttackHand getCurrentAttack(Player player, int comboCount) {
        return new AttackHand(comboCount, false);
    }

    public static boolean isDualWielding(Player player) {
        return true;
    }

    public static Pose poseForPlayer(Player player) {
        return new Pose("sword", "sword");
    }
}

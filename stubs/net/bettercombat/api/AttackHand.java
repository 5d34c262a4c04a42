// Stand-in for Better Combat's AttackHand.
package net.bettercombat.api;

public record AttackHand(int combo, boolean isOffHand) {}

// Stand-in for Better Combat's Pose.
package net.bettercombat.logic;

public record Pose(String mainHand, String offHand) {}

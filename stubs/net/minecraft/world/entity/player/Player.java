// Stand-in for Minecraft's Player: its world, scoreboard tags and the save-data hooks.
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Set<String> tags = new HashSet<>();

    public Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Set<String> getTags() {
        return tags;
    }

    /**
     * Empty here, like the read hook, while Minecraft's versions handle the player's data.
     */
    public void addAdditionalSaveData(CompoundTag tag) {}

    public void readAdditionalSaveData(CompoundTag tag) {}
}

// Stand-in for Minecraft's CompoundTag: a missing boolean reads as false.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Boolean> values = new HashMap<>();

    public boolean getBoolean(String key) {
        return values.getOrDefault(key, false);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public void remove(String key) {
        values.remove(key);
    }
}

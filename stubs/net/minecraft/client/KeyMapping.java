// Stand-in for Minecraft's KeyMapping: counts the presses of its key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public final int key;
    public int clicks;

    /**
     * Name, type and category are dropped; Minecraft's KeyMapping keeps them and records each
     * mapping by name.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.key = key;
    }

    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    public String saveString() {
        return "key.keyboard." + Character.toLowerCase((char) key);
    }
}

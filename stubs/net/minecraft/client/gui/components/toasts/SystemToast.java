// Stand-in for Minecraft's SystemToast.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public record SystemToast(Component title, Component message) {
    public enum SystemToastId { PERIODIC_NOTIFICATION }

    /**
     * Ignores the client and the id; Minecraft's version also sizes the toast and wraps the
     * message using the client's font.
     */
    public static SystemToast multiline(Minecraft minecraft, SystemToastId id, Component title, Component message) {
        return new SystemToast(title, message);
    }
}

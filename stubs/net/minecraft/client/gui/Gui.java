// Stand-in for Minecraft's Gui: prints the action bar.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Gui {
    public Component overlayMessage;

    public void setOverlayMessage(Component message, boolean animateColor) {
        overlayMessage = message;
        System.out.println("[action bar] " + message);
    }
}

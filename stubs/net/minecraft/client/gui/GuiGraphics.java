// Stand-in for Minecraft's GuiGraphics: prints what is drawn.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public boolean blurred;

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        System.out.println("[screen] " + text.getString());
    }
}

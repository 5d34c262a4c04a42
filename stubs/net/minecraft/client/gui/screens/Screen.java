// Stand-in for Minecraft's Screen: blurs its background once a frame, then draws its buttons' labels.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font = new Font();
    protected int width;
    protected int height;
    public final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        buttons.add(widget);
        return widget;
    }

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (graphics.blurred) throw new IllegalStateException("Can only blur once per frame");
        graphics.blurred = true;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        renderBackground(graphics, mouseX, mouseY, delta);
        // Only draws each button's label at the top centre, where Minecraft renders the widgets
        // themselves.
        buttons.forEach(button -> graphics.drawCenteredString(font, button.getMessage(), width / 2, 0, 0xFFFFFF));
    }

    /**
     * Empty here, while Minecraft's onClose closes the screen.
     */
    public void onClose() {}
}

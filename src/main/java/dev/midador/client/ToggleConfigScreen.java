/*
 * Config screen with two buttons: one cycles the notification style and the other returns to the
 * parent screen. The style button's label is rebuilt after each click from the saved style. The
 * title is drawn on top of the rendered widgets.
 */
package dev.midador.client;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ToggleConfigScreen extends Screen {
    private final Screen parent;

    public ToggleConfigScreen(Screen parent) {
        super(Component.translatable("screen.midador.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Centres the 200-wide buttons: x starts 100 left of centre, and the done button sits 40
        // below the style button.
        int x = width / 2 - 100;
        int y = height / 2 - 20;

        addRenderableWidget(Button.builder(styleText(), button -> {
            ToggleClientConfig.cycleNotificationStyle();
            button.setMessage(styleText());
        }).bounds(x, y, 200, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
                .bounds(x, y + 40, 200, 20)
                .build());
    }

    private static Component styleText() {
        // For example, TOAST gives the key screen.midador.config.style.toast, which fills the
        // argument of the style label.
        String key = "screen.midador.config.style." +
                ToggleClientConfig.notificationStyle().name().toLowerCase(Locale.ROOT);
        return Component.translatable(
                "screen.midador.config.style",
                Component.translatable(key)
        );
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Screen.render draws the background and widgets, so the title goes on top afterwards.
        super.render(graphics, mouseX, mouseY, delta);
        graphics.drawCenteredString(font, title, width / 2, 20, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // With the null parent that MidaDorClient passes, setScreen clears the screen and returns
        // to the game.
        if (minecraft != null) {
            minecraft.setScreen(parent);
        }
    }
}

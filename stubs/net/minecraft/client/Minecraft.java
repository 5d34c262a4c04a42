// Stand-in for Minecraft's client: its player, screen, action bar and toasts in a 400x240 window.
package net.minecraft.client;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player player;
    // The player on the integrated server that this client plays as.
    public ServerPlayer server;
    public Screen screen;
    public final Gui gui = new Gui();
    private final ToastComponent toasts = new ToastComponent();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ToastComponent getToasts() {
        return toasts;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 400, 240);
        }
    }
}

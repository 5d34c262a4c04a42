// Stand-in for Minecraft's ServerPlayer: joined to the game's client when it has one.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public Minecraft client;
    // The payload types its client announced it can receive.
    public final Set<CustomPacketPayload.Type<?>> announced = new HashSet<>();

    public ServerPlayer() {
        super(new Level(false));
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar && client != null) {
            client.gui.setOverlayMessage(message, false);
        }
    }
}

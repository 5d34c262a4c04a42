/*
 * Tells a player their new combat state: it sends the state payload when the client can receive
 * it, and otherwise falls back to an action-bar message from ToggleText.
 */
package dev.midador;

import dev.architectury.networking.NetworkManager;
import dev.midador.network.ToggleStatePayload;

import net.minecraft.server.level.ServerPlayer;

public final class ToggleNotifier {
    private ToggleNotifier() {}

    public static void send(ServerPlayer player, boolean enabled) {
        if (NetworkManager.canPlayerReceive(player, ToggleStatePayload.ID)) {
            NetworkManager.sendToPlayer(player, new ToggleStatePayload(enabled));
            return;
        }

        player.displayClientMessage(ToggleText.message(enabled), true);
    }
}

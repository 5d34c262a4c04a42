/*
 * Common entry point that wires up the toggle feature. init registers a client-to-server handler
 * that flips a player's combat state, and hooks join and clone events so the saved state is
 * reapplied and carried over. It also registers the server-to-client state payload type when
 * running as a server. All state handling is left to ToggleService.
 */
package dev.midador;

import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;
import dev.midador.network.TogglePayload;
import dev.midador.network.ToggleStatePayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MidaDor {
    public static final String MOD_ID = "midador";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private MidaDor() {}

    public static void init() {
        NetworkManager.registerReceiver(
                NetworkManager.c2s(),
                TogglePayload.ID,
                TogglePayload.CODEC,
                (payload, context) -> context.queue(() -> {
                    Player player = context.getPlayer();
                    // Only server-side players are toggled; any other player instance is ignored.
                    if (player instanceof ServerPlayer serverPlayer) {
                        ToggleService.toggle(serverPlayer);
                    }
                })
        );

        PlayerEvent.PLAYER_JOIN.register(ToggleService::applySavedState);
        // Copies the flags onto the replacement player object so the toggle survives a clone.
        PlayerEvent.PLAYER_CLONE.register((oldPlayer, newPlayer, wonGame) -> ToggleService.copyState(oldPlayer, newPlayer));

        // The S2C type is registered here only in the server environment.
        if (Platform.getEnvironment() == Env.SERVER) {
            NetworkManager.registerS2CPayloadType(ToggleStatePayload.ID, ToggleStatePayload.CODEC);
        }

        LOGGER.info("Toggle Better Combat loaded");
    }
}

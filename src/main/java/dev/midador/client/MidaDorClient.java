/*
 * Client entry point. It loads the notification config, registers the toggle and config key
 * mappings, and handles the server's state payload by updating ToggleClientState and showing a
 * notification. A post-tick handler drains key presses, either sending a toggle request to the
 * server or opening the config screen.
 */
package dev.midador.client;

import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.midador.MidaDor;
import dev.midador.ToggleClientState;
import dev.midador.network.TogglePayload;
import dev.midador.network.ToggleStatePayload;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public final class MidaDorClient {
    /**
     * Defaults to B; the label and category are translation keys.
     */
    private static final KeyMapping TOGGLE_KEY = new KeyMapping(
            "key.midador.toggle",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            "key.categories.midador"
    );

    private static final KeyMapping CONFIG_KEY = new KeyMapping(
            "key.midador.config",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "key.categories.midador"
    );

    private MidaDorClient() {}

    public static void init() {
        ToggleClientConfig.load();

        KeyMappingRegistry.register(TOGGLE_KEY);
        KeyMappingRegistry.register(CONFIG_KEY);

        NetworkManager.registerReceiver(
                NetworkManager.s2c(),
                ToggleStatePayload.ID,
                ToggleStatePayload.CODEC,
                (payload, context) -> context.queue(() -> {
                    // The client state stores disabled while the payload carries enabled, hence
                    // the negation.
                    ToggleClientState.setDisabled(!payload.enabled());
                    ToggleClientNotifier.show(payload.enabled());
                })
        );

        ClientTickEvent.CLIENT_POST.register(client -> {
            // Every queued press is drained each tick. Presses made with a screen open or without
            // a player are consumed and dropped. The request is sent only if the server can
            // receive the toggle payload.
            while (TOGGLE_KEY.consumeClick()) {
                if (client.player != null && client.screen == null && NetworkManager.canServerReceive(TogglePayload.ID)) {
                    NetworkManager.sendToServer(TogglePayload.INSTANCE);
                }
            }

            while (CONFIG_KEY.consumeClick()) {
                if (client.player != null && client.screen == null) {
                    // A null parent means closing the screen returns straight to the game.
                    client.setScreen(new ToggleConfigScreen(null));
                }
            }
        });

        MidaDor.LOGGER.info(
                "Toggle Better Combat client loaded (key: {})",
                TOGGLE_KEY.saveString()
        );
    }
}

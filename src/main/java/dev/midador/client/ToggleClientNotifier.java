/*
 * Shows a combat toggle message on the client, as a system toast or an action-bar overlay
 * depending on the configured style. Nothing is shown while there is no player.
 */
package dev.midador.client;

import dev.midador.ToggleText;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;

public final class ToggleClientNotifier {
    private ToggleClientNotifier() {}

    public static void show(boolean enabled) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null) {
            return;
        }

        Component message = ToggleText.message(enabled);
        // Reading the style may first reload the config file if it changed on disk.
        if (ToggleClientConfig.notificationStyle() == ToggleClientConfig.NotificationStyle.TOAST) {
            client.getToasts().addToast(SystemToast.multiline(
                    client,
                    SystemToast.SystemToastId.PERIODIC_NOTIFICATION,
                    ToggleText.toastTitle(),
                    message
            ));
        } else {
            client.gui.setOverlayMessage(message, false);
        }
    }
}

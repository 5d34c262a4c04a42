/*
 * Builds the translatable texts used by server and client notifications: a green enabled or gold
 * disabled message, plus the toast title.
 */
package dev.midador;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public final class ToggleText {
    private ToggleText() {}

    public static Component message(boolean enabled) {
        return Component.translatable(
                enabled ? "message.midador.enabled" : "message.midador.disabled"
        ).withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.GOLD);
    }

    public static Component toastTitle() {
        return Component.translatable("toast.midador.title");
    }
}

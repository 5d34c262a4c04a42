package dev.midador;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class ToggleState {
	private ToggleState() {}

	public static boolean isDisabled(Player player) {
		// Client-side worlds use the locally held toggle state
		if (player.level() != null && player.level().isClientSide()) {
			return ToggleClientState.isDisabled();
		}
		// A null world falls through here, and non-ServerPlayer players always report false.
		return player instanceof ServerPlayer serverPlayer && ToggleService.isDisabled(serverPlayer);
	}
}

package dev.midador;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public final class ToggleState {
	private ToggleState() {}

	public static boolean isDisabled(class_1657 player) {
		// Client-side worlds use the locally held toggle state
		if (player.method_37908() != null && player.method_37908().method_8608()) {
			return ToggleClientState.isDisabled();
		}
		// A null world falls through here, and non-class_3222 players always report false.
		return player instanceof class_3222 serverPlayer && ToggleService.isDisabled(serverPlayer);
	}
}

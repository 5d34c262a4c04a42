/*
 * Fieldless custom packet under the id midador:toggle. It carries no data: its arrival is the
 * whole message, and one shared INSTANCE serves for every send.
 */
package dev.midador.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record TogglePayload() implements CustomPacketPayload {
	public static final TogglePayload INSTANCE = new TogglePayload();
	public static final Type<TogglePayload> ID = new Type<>(
			ResourceLocation.fromNamespaceAndPath("midador", "toggle"));
	/**
	 * StreamCodec.unit writes no bytes and always decodes to INSTANCE.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, TogglePayload> CODEC = StreamCodec.unit(INSTANCE);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return ID;
	}
}

/*
 * Custom packet under the id midador:state that carries a single boolean. The codec writes it as
 * one value and reads it back into a new record.
 */
package dev.midador.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ToggleStatePayload(boolean enabled) implements CustomPacketPayload {
	public static final Type<ToggleStatePayload> ID = new Type<>(
			ResourceLocation.fromNamespaceAndPath("midador", "state"));

	/**
	 * ofMember takes the encoder first and the decoder second, and both must handle the same
	 * fields in the same order: here just one boolean.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, ToggleStatePayload> CODEC = StreamCodec.ofMember(
			(payload, buf) -> buf.writeBoolean(payload.enabled),
			buf -> new ToggleStatePayload(buf.readBoolean()));

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return ID;
	}
}

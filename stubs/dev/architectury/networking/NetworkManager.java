// Stand-in for Architectury's NetworkManager: payloads go through their codecs between the game's client and server.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload.Type;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class NetworkManager {
    public enum Side { S2C, C2S }

    public interface NetworkReceiver<T> {
        void receive(T value, PacketContext context);
    }

    public record PacketContext(Player getPlayer) {
        /**
         * Runs the task at once on the calling thread, unlike Architectury, which hands it to the
         * game's main thread.
         */
        public void queue(Runnable task) {
            task.run();
        }
    }

    public static final Map<Type<?>, NetworkReceiver> C2S = new HashMap<>(), S2C = new HashMap<>();
    private static final Map<Type<?>, StreamCodec> C2S_CODECS = new HashMap<>(), S2C_CODECS = new HashMap<>();

    public static Side s2c() {
        return Side.S2C;
    }

    public static Side c2s() {
        return Side.C2S;
    }

    public static <T extends CustomPacketPayload> void registerReceiver(Side side, Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, NetworkReceiver<T> receiver) {
        (side == Side.C2S ? C2S : S2C).put(type, receiver);
        (side == Side.C2S ? C2S_CODECS : S2C_CODECS).put(type, codec);
    }

    public static <T extends CustomPacketPayload> void registerS2CPayloadType(Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec) {
        S2C_CODECS.put(type, codec);
    }

    public static boolean canServerReceive(Type<?> type) {
        return C2S.containsKey(type);
    }

    public static boolean canPlayerReceive(ServerPlayer player, Type<?> type) {
        return player.announced.contains(type);
    }

    public static void sendToServer(CustomPacketPayload payload) {
        send(C2S_CODECS, C2S, payload, Minecraft.getInstance().server);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        send(S2C_CODECS, S2C, payload, player.client == null ? null : player.client.player);
    }

    private static void send(Map<Type<?>, StreamCodec> codecs, Map<Type<?>, NetworkReceiver> receivers,
            CustomPacketPayload payload, Player to) {
        StreamCodec codec = codecs.get(payload.type());
        if (codec == null) {
            throw new IllegalStateException("Unregistered payload type " + payload.type());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        NetworkReceiver receiver = receivers.get(payload.type());
        // Delivery happens inside the send call, before sendToServer or sendToPlayer returns,
        // whereas in the game packets cross a connection and arrive later.
        if (to != null && receiver != null) {
            receiver.receive(codec.decode(buf), new PacketContext(to));
        }
    }
}

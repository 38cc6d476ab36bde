// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.networking;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

// Both sides run in this JVM: a packet's bytes go straight to the other side's receiver.
public final class NetworkManager {
    private static final Map<Side, Map<ResourceLocation, NetworkReceiver>> RECEIVERS = Map.of(Side.S2C, new HashMap<>(), Side.C2S, new HashMap<>());

    public static Side s2c() {
        return Side.S2C;
    }

    public static Side c2s() {
        return Side.C2S;
    }

    public static void registerReceiver(Side side, ResourceLocation id, NetworkReceiver receiver) {
        RECEIVERS.get(side).put(id, receiver);
    }

    public static Map<ResourceLocation, NetworkReceiver> receivers(Side side) {
        return RECEIVERS.get(side);
    }

    public static void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        Player player = client.m_9236_().m_46003_(client.m_20148_());
        deliver(Side.C2S, id, buf, player);
    }

    public static void sendToPlayer(ServerPlayer player, ResourceLocation id, FriendlyByteBuf buf) {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        // A packet for any player but the local one is dropped here; Architectury sends it over
        // that player's connection.
        if (client != null && client.m_20148_().equals(player.m_20148_())) deliver(Side.S2C, id, buf, client);
    }

    private static void deliver(Side side, ResourceLocation id, FriendlyByteBuf buf, Player player) {
        NetworkReceiver receiver = RECEIVERS.get(side).get(id);
        if (receiver == null) throw new IllegalStateException("No " + side + " receiver for " + id);
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        receiver.receive(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes)), () -> player);
    }

    public enum Side {
        S2C, C2S
    }

    @FunctionalInterface
    public interface NetworkReceiver {
        void receive(FriendlyByteBuf buf, PacketContext context);
    }

    @FunctionalInterface
    public interface PacketContext {
        Player getPlayer();

        // One thread runs both sides here: the one that sent the packet, so queued work runs at once.
        default void queue(Runnable task) {
            task.run();
        }
    }
}

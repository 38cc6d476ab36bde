/*
 * Carries the revive altar's pet list in both directions on the pickablepets:altar channel. The
 * client sends a request carrying a UUID. The server skips that UUID and resolves <sender
 * UUID>.pets under data/pets. It loads the file asynchronously with PlayerPets.loadPetAsync and
 * replies with the id strings. The client reads a count followed by that many strings, parses each
 * as a UUID and calls CachedPets.getRender on it. It hands the list to the open ReviveAltarScreen
 * and drops the reply if another screen is showing. The write order, an int then strings, must
 * match the read order.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;
import com.lansavik.pickablepets.utils.PlayerPets;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class AltarPacket {
    /**
     * Shared by both directions; the two receivers are told apart by the s2c and c2s
     * registrations.
     */
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets","altar");

    @OnlyIn(Dist.CLIENT)
    public static class Client{
        public static void register(){
            // The client receiver is wrapped in Helper.onGameThread; the server receiver below is
            // not.
            NetworkManager.registerReceiver(NetworkManager.s2c(),PACKET_ID, Helper.onGameThread(AltarPacket.Client::receive));
        }
        public static void sendToServer(){
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            // The server reads this UUID and discards it, choosing the file from the sender's own
            // id instead.
            buffer.m_130077_(Minecraft.m_91087_().f_91074_.m_20148_());
            NetworkManager.sendToServer(PACKET_ID,buffer);
        }
        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            if(!context.getPlayer().m_7578_())
                return;
            Minecraft mc = Minecraft.m_91087_();
            if(mc.f_91080_ instanceof ReviveAltarScreen screen){
                List<UUID> pets = new ArrayList<>();
                int size = buffer.readInt();
                for (int i = 0; i < size; i++) {
                    UUID uuid = UUID.fromString(buffer.m_130277_());
                    // Called once per id; its return value is not used here.
                    CachedPets.getRender(uuid);
                    pets.add(uuid);
                }
                screen.populatePetList(pets);
            }
        }
    }

    public static class Server{
        public static void register(){
            NetworkManager.registerReceiver(NetworkManager.c2s(),PACKET_ID, AltarPacket.Server::receive);
        }
        public static void sendToPlayer(ServerPlayer player, List<String> petsIDS){
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            buffer.writeInt(petsIDS.size());
            // Each id is written as a string; on the client, UUID.fromString throws on any entry
            // that is not a valid UUID.
            petsIDS.forEach(buffer::m_130070_);
            NetworkManager.sendToPlayer(player,PACKET_ID,buffer);
        }
        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context){
            if(context.getPlayer().m_7578_())
                return;
            // Consumes the client's UUID so the buffer is fully read; it plays no part in choosing
            // the file.
            buffer.m_130259_();
            UUID playerID = context.getPlayer().m_20148_();
            Path path = context.getPlayer().m_20194_().m_129843_(new LevelResource("data/pets"));
            path = path.resolve(playerID.toString()+".pets");
            // An unreadable file lists no pets.
            PlayerPets.loadPetAsync(path).exceptionally((error) -> new ArrayList<>()).thenCompose((petsIDS) -> {
                // Runs on the thread that completes the load, or immediately if the future is
                // already done, since this receiver is not wrapped in Helper.onGameThread.
                sendToPlayer((ServerPlayer) context.getPlayer(),petsIDS);
                return CompletableFuture.completedFuture(null);
            });

        }
    }
}

/*
 * Keeps the client's pet cache in step with the server, one pet at a time. The client asks with
 * sendToServer(UUID), and the server receiver passes the sender and that UUID to
 * CachedPets.sendPetsToPlayer. The reply from sendToPlayer holds a UUID followed by a compound
 * tag. The client receiver reads these back in that same order, then either drops the pet from its
 * cache or rebuilds it from the tag. In both cases it finally asks ScreenHelper to refresh any
 * open screen. Both directions share the manage id.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.client.ScreenHelper;
import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ManagePetsPacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets","manage");

    @OnlyIn(Dist.CLIENT)
    public static void sendToServer(UUID petUUID){
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130077_(petUUID);
        NetworkManager.sendToServer(PACKET_ID,buffer);
    }

    public static void sendToPlayer(UUID petUUID, CompoundTag petTag, ServerPlayer player){
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130077_(petUUID);
        buffer.m_130079_(petTag);
        NetworkManager.sendToPlayer(player,PACKET_ID,buffer);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Client {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.s2c(), PACKET_ID, Helper.onGameThread(ManagePetsPacket.Client::receive));
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            // Ignored unless m_7578_ holds for the receiving player.
            if(!context.getPlayer().m_7578_())
                return;
            UUID petUUID = buffer.m_130259_();
            CompoundTag petTag = buffer.m_130260_();
            // A compound without a pet (no pp_type) means the server removed it.
            if (!petTag.m_128441_("pp_type"))
                CachedPets.removePet(petUUID, context.getPlayer().m_9236_());
            else
                CachedPets.getPetFromServer(petUUID, petTag, context.getPlayer().m_9236_());
            // Runs after either branch, so an open screen reflects a removed pet as well as an
            // updated one.
            ScreenHelper.tryUpdateScreen();
        }
    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, Helper.onGameThread(ManagePetsPacket.Server::receive));
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            if(context.getPlayer().m_7578_())
                return;
            // The sender is cast to ServerPlayer because sendPetsToPlayer needs one to reply to.
            CachedPets.sendPetsToPlayer((ServerPlayer) context.getPlayer(), buffer.m_130259_());
        }
    }
}

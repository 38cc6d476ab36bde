package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.utils.CachedPets;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class RemovePetPacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets","remove");

    @OnlyIn(Dist.CLIENT)
    public static void sendToServer(UUID piglinUUID){
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130077_(piglinUUID);
        NetworkManager.sendToServer(PACKET_ID,buffer);
    }
    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, RemovePetPacket.Server::receive);
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            if(context.getPlayer().m_7578_())
                return;

            CachedPets.removePet(buffer.m_130259_(),null);
        }
    }
}

/*
 * Sends a pet's UUID from the client on the pickablepets:remove channel and, through
 * Helper.onGameThread on the server, drops that pet from CachedPets. The server ignores the
 * request unless CachedPets.getPet returns an OwnableEntity whose m_21805_ equals the sender's id.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class RemovePetPacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets","remove");

    @OnlyIn(Dist.CLIENT)
    public static void sendToServer(UUID petUUID){
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130077_(petUUID);
        NetworkManager.sendToServer(PACKET_ID,buffer);
    }
    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, Helper.onGameThread(RemovePetPacket.Server::receive));
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            // Same early return as the other server receivers when the sender's m_7578_ is true.
            if(context.getPlayer().m_7578_())
                return;

            UUID petUUID = buffer.m_130259_();
            // Only the pet's owner may remove it.
            if(CachedPets.getPet(petUUID) instanceof OwnableEntity pet && context.getPlayer().m_20148_().equals(pet.m_21805_()))
                CachedPets.removePet(petUUID,null);
        }
    }
}

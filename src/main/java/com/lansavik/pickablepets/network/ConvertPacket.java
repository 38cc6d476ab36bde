/*
 * Lets a client hand a pet item in the older layout to the server. sendToServer writes the whole
 * stack under the convert id. The server receiver runs on the game thread, reads the stack back
 * and passes its pet_info compound to CachedPets.addOldPet.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ConvertPacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets","convert");

    @OnlyIn(Dist.CLIENT)
    public static void sendToServer(ItemStack petItem){
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130055_(petItem);
        NetworkManager.sendToServer(PACKET_ID,buffer);
    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(), PACKET_ID, Helper.onGameThread(ConvertPacket.Server::receive));
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            // The packet is dropped when m_7578_ is true for the sender, which is the reverse of
            // the client-side receivers' test.
            if(context.getPlayer().m_7578_())
                return;

            // The stack must be read with the same codec it was written with, since the buffer
            // holds nothing else.
            CachedPets.addOldPet(buffer.m_130267_().m_41698_("pet_info"));
        }
    }
}

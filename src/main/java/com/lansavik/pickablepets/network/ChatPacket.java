/*
 * Carries one translation key from the server to a single player. sendToPlayer writes the key as a
 * string into a fresh buffer under the chat id. On the client, receive runs on the game thread and
 * reads that one string back. It prefixes the string with message.pickablepets. and hands the
 * player a translatable component, passing true as the second argument.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.utils.Helper;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class ChatPacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets","chat");

    public static void sendToPlayer(ServerPlayer player, String messageKey){
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130070_(messageKey);
        NetworkManager.sendToPlayer(player,PACKET_ID,buffer);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Client {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.s2c(), PACKET_ID, Helper.onGameThread(ChatPacket.Client::receive));
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            // Shows nothing unless m_7578_ holds for the receiving player. The server receivers in
            // the other packets apply the opposite test.
            if(!context.getPlayer().m_7578_())
                return;
            context.getPlayer().m_5661_(Component.m_237115_("message.pickablepets." + buffer.m_130277_()), true);
        }
    }
}

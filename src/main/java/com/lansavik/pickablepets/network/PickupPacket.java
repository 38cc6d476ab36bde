/*
 * Lets a client ask the server to pick up a pet by UUID on the pickablepets:input channel. The
 * client writes the UUID and then a float range. When the KeyShortcut config is on, the server
 * reads them in that order and caps the range at PickupDistance. It then searches the sender's
 * m_9236_ level for a LivingEntity with that UUID within the area m_82400_ builds from the
 * player's m_20191_ and the range. A blacklisted match gets the blacklist message; any other match
 * goes to Helper.Pickup.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.utils.Helper;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class PickupPacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets", "input");

    /**
     * The write order, UUID then float, must match the read order in receive.
     */
    public static void sendToServer(UUID petUUID, float detectionRange) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130077_(petUUID);
        buffer.writeFloat(detectionRange);
        NetworkManager.sendToServer(PACKET_ID, buffer);
    }

    public static class Server {
        public static void register() {
            NetworkManager.registerReceiver(NetworkManager.c2s(),PACKET_ID, Helper.onGameThread(PickupPacket.Server::receive));
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            if(!PickablePets.CONFIG.KeyShortcut){
                return;
            }
            Player player = context.getPlayer();
            UUID petUUID = buffer.m_130259_();
            // No pet farther than the pickup distance can be picked up, so none is searched for.
            float detectionRange = Math.min(buffer.readFloat(), PickablePets.CONFIG.PickupDistance);
            // With a client range of 64 and a PickupDistance of 5, the search uses 5; a client
            // value of 3 stays 3.
            player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(detectionRange), (entity) -> {
                return entity.m_20148_().equals(petUUID);
            }).stream().findAny().ifPresent((livingEntity) -> {
                String entityKey=EntityType.m_20613_(livingEntity.m_6095_()).toString();
                // The type key has the form namespace:path, so "minecraft:cat" is tested whole
                // against BlacklistedPets, and its prefix "minecraft" is tested against
                // BlacklistedMods.
                if(PickablePets.CONFIG.BlacklistedPets.contains(entityKey)|| PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0])){
                    player.m_5661_(Component.m_237115_("message.pickablepets.blacklist"),true);
                }else{
                    Helper.Pickup(livingEntity, player);
                }
            });
        }
    }
}

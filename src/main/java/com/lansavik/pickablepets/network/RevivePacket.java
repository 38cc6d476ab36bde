/*
 * Revives a cached pet at a revive altar on the pickablepets:revive channel. The client sends the
 * pet UUID and the altar position. The server checks the open menu, ownership and that the pet is
 * not alive, then finds a free spot near the altar. It builds a new entity of the cached pet's
 * type from the cached data and attributes and adds it to the level. On success the cache is
 * updated, the altar's slot 0 stack is reduced and m_6836_ stores it back, and
 * CachedPets.sendPetsToPlayers broadcasts the change.
 */
package com.lansavik.pickablepets.network;

import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.mixins.EntityAccessor;
import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class RevivePacket {
    private static final ResourceLocation PACKET_ID = new ResourceLocation("pickablepets","revive");

    @OnlyIn(Dist.CLIENT)
    public static class Client{
        /**
         * The write order, UUID then position, must match the reads in receive.
         */
        public static void sendToServer(UUID petID, BlockPos revivePos){
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            buffer.m_130077_(petID);
            buffer.m_130064_(revivePos);
            NetworkManager.sendToServer(PACKET_ID,buffer);
        }
    }

    public static class Server {
        public static void register(){
            NetworkManager.registerReceiver(NetworkManager.c2s(),PACKET_ID, Helper.onGameThread(RevivePacket.Server::receive));
        }

        public static void receive(FriendlyByteBuf buffer, NetworkManager.PacketContext context) {
            if(context.getPlayer().m_7578_())
                return;
            UUID petID = buffer.m_130259_();
            BlockPos revivePos = buffer.m_130135_();
            // Only from this altar's menu, open near it, with the revive item in the altar.
            if(!(context.getPlayer().f_36096_ instanceof ReviveAltarContainer menu) || !menu.getBlockPosition().equals(revivePos) || !menu.m_6875_(context.getPlayer()) || !menu.hasReviveCurrency())
                return;
            Level level = context.getPlayer().m_9236_();
            LivingEntity cachedPet = CachedPets.getPet(petID);
            // Only the pet's owner may revive it.
            if(cachedPet == null || CachedPets.isPetAlive(petID) || !(cachedPet instanceof OwnableEntity owned) || !context.getPlayer().m_20148_().equals(owned.m_21805_()))
                return;
            BlockPos spawnPos = null;
            // search a 5x5 area around the altar for a free spot
            search:{
                // Tries x from -2 to 2 and, for each x, z from -2 to 2, all at the altar's height.
                // The first offset where m_45772_ accepts the type's m_20585_ box wins; for an
                // altar at (10, 64, 10) the order begins (8, 64, 8), (8, 64, 9).
                for (int xOffset = -2; xOffset <= 2; xOffset++) {
                    for (int zOffset = -2; zOffset <= 2; zOffset++) {
                        if(level.m_45772_(cachedPet.m_6095_().m_20585_(revivePos.m_123341_()+xOffset,revivePos.m_123342_(),revivePos.m_123343_()+zOffset))){
                            spawnPos = new BlockPos(revivePos.m_123341_()+xOffset,revivePos.m_123342_(),revivePos.m_123343_()+zOffset);
                            break search;
                        }
                    }
                }
            }
            if(spawnPos == null){
                // All 25 spots were rejected, so the client gets the "spawn" key and nothing is
                // spent.
                ChatPacket.sendToPlayer((ServerPlayer) context.getPlayer(),"spawn");
                return;
            }
            // A new entity of the cached pet's type; the cached entity itself is not added to the
            // level.
            LivingEntity pet = (LivingEntity) cachedPet.m_6095_().m_20615_(level);
            if(pet == null)
                return;

            ((EntityAccessor)cachedPet).setRemovalReason(null);
            ((EntityAccessor)cachedPet).setLevel(level);

            // clear sitting and death state before copying
            CompoundTag tag = cachedPet.m_20240_(new CompoundTag());
            tag.m_128379_("Sitting",false);
            tag.m_128376_("DeathTime",(short)0);
            // Loading the edited tag back means cachedPet holds Sitting false and DeathTime 0
            // before pet takes its state from it.
            cachedPet.m_20258_(tag);

            pet.m_20361_(cachedPet);
            // restore cached attributes, then heal to max
            pet.m_21204_().m_22168_(CachedPets.getPetAttributes(cachedPet.m_20148_()));
            pet.m_146884_(Vec3.m_82512_(spawnPos));
            pet.m_21153_(cachedPet.m_21233_());
            // If adding fails, the cache and altar are left untouched, though cachedPet keeps the
            // reset state above.
            if(!level.m_7967_(pet))
                return;

            // Opened here and closed by m_7238_ at the end; no return lies between them.
            level.m_46473_().m_6180_("pickablepets:revive");
            // revivePet runs on the old id before addPet registers the new entity.
            CachedPets.revivePet(petID);
            CachedPets.addPet(pet);

            // The block entity is fetched with EntityCreationType.IMMEDIATE from the chunk at
            // revivePos.
            BlockEntity be = level.m_46745_(revivePos).m_5685_(revivePos, LevelChunk.EntityCreationType.IMMEDIATE);
            if(be instanceof ReviveAltarBlockEntity altar){
                // Slot 0's stack goes through m_41777_ and m_41774_(1) before m_6836_ writes it
                // back; if the block entity is not a ReviveAltarBlockEntity, nothing is taken.
                ItemStack stack = altar.m_8020_(0).m_41777_();
                stack.m_41774_(1);
                altar.m_6836_(0,stack);
            }

            // Uses the original petID, after both cache updates have run.
            CachedPets.sendPetsToPlayers(level,petID);
            level.m_46473_().m_7238_();
        }
    }
}

/*
 * Static helpers for picking a pet up into an item, drawing a pet entity, queueing network
 * receivers and handling items with old data. Pickup checks ownership and the configured limits
 * through isPickable, then builds a pet item whose pet_info tag holds the entity's saved data.
 * Once that item fits in the player's inventory, it schedules a server task that registers the pet
 * in CachedPets, tells the level's players, removes the entity and charges the configured cost.
 * renderPet draws an entity scaled to a given height, and convertOldPet asks the server to convert
 * items whose version isn't current.
 */
package com.lansavik.pickablepets.utils;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.network.ConvertPacket;

import dev.architectury.networking.NetworkManager;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Helper {

    /**
     * Packets arrive on the network thread, which may free their bytes once the receiver returns.
     * This runs the receiver on the game thread instead, with its own copy of the bytes.
     */
    public static NetworkManager.NetworkReceiver onGameThread(NetworkManager.NetworkReceiver receiver) {
        return (buffer, context) -> {
            FriendlyByteBuf copy = new FriendlyByteBuf(buffer.copy());
            context.queue(() -> receiver.receive(copy, context));
        };
    }

    /**
     * Returns true once the item is in the inventory and the server task is queued; the entity
     * itself is removed later by that task, not before this returns.
     */
    public static boolean Pickup(LivingEntity entity, LivingEntity player) {

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return false;
        }

        if (!(entity instanceof OwnableEntity ownableEntity)) {
            return false;
        }

        // A horse with no owner UUID may be given the player as owner here, before the owner
        // checks, so such a horse can pass them.
        if (entity instanceof AbstractHorse horse) {
            fixHorse(horse, serverPlayer);
        }

        // Pickup needs both a resolved owner and an owner UUID that equals the player's.
        if (ownableEntity.m_269323_() == null) {
            return false;
        }

        if (!ownableEntity.m_21805_().equals(serverPlayer.m_20148_())) {
            return false;
        }

        if (isPickable(entity, serverPlayer)) {
            var petItem = new ItemStack(PPRegistry.PET_ITEM.get());
            var tag = petItem.m_41698_("pet_info");
            // The entity's saved data becomes the pet_info tag, and pet_type is added from the
            // entity type's registry key.
            tag = entity.m_20240_(tag);
            tag.m_128359_("pet_type", EntityType.m_20613_(entity.m_6095_()).toString());

            // Otherwise a translation key is built from the type id; for example, minecraft:wolf
            // gives entity.minecraft.wolf.
            if (entity.m_8077_()) {
                petItem.m_41714_(entity.m_5446_());
            } else {
                tag.m_128359_("pet_default_name", "entity." + tag.m_128461_("pet_type").replace(':', '.'));
            }
            tag.m_128405_("VERSION", PetItem.VERSION);
            // If the item doesn't fit, the player sees inventory_nospace and the pet stays in the
            // world.
            if (!serverPlayer.m_36356_(petItem)) {
                serverPlayer.m_5661_(Component.m_237115_("message.pickablepets.inventory_nospace"), true);
                return false;
            } else {
                // The order inside the task matters: setPetItem and setUpdated ignore UUIDs that
                // aren't in CachedPets, so addPet has to come first, and the broadcast carries the
                // item flag set just before it.
                player.m_9236_().m_7654_().execute(() -> {
                    CachedPets.addPet(entity);
                    CachedPets.setPetItem(entity.m_20148_(), true);
                    CachedPets.sendPetsToPlayers(player.m_9236_(), entity.m_20148_());
                    CachedPets.setUpdated(entity.m_20148_());
                    entity.m_142687_(Entity.RemovalReason.DISCARDED);
                    serverPlayer.m_6749_(-PickablePets.CONFIG.PickupCost);
                    serverPlayer.m_5496_(SoundEvents.f_12509_, 1.0F, serverPlayer.m_6100_());
                });
            }
        } else
            return false;

        return true;
    }

    /**
     * Sets an owner only when no owner UUID is stored and m_30614_ is true; horses that already
     * have an owner are left alone.
     */
    public static void fixHorse(AbstractHorse entity, ServerPlayer player) {
        if (entity.m_21805_() != null) return;
        if (!entity.m_30614_()) return;
        entity.m_30586_(player.m_20148_());
    }

    /**
     * Checks run in a fixed order, and the first one that fails sends its own message and stops,
     * so the player sees one reason at a time.
     */
    private static boolean isPickable(LivingEntity entity, Player player) {
        // A MaxPetsInInventory of zero or less turns the limit off. With 3, a player already
        // holding pet items in 3 slots is refused.
        if (PickablePets.CONFIG.MaxPetsInInventory > 0) {
            if (countSlotMatchingItem(player) >= PickablePets.CONFIG.MaxPetsInInventory) {
                player.m_5661_(Component.m_237115_("message.pickablepets.inventory_full"), true);
                return false;
            }
        }

        if (!entity.m_6084_()) {
            player.m_5661_(Component.m_237115_("message.pickablepets.dead"), true);
            return false;
        }
        if (entity.m_6162_() && PickablePets.CONFIG.OnlyAdults) {
            player.m_5661_(Component.m_237115_("message.pickablepets.baby"), true);
            return false;
        }
        if (entity.m_5803_()) {
            player.m_5661_(Component.m_237115_("message.pickablepets.sleep"), true);
            return false;
        }
        double distance = player.m_20270_(entity);
        if (distance > PickablePets.CONFIG.PickupDistance) {
            player.m_5661_(Component.m_237115_("message.pickablepets.far"), true);
            return false;
        }
        // The cost check is skipped when m_7500_ is true, and otherwise f_36078_ must be at least
        // PickupCost; this matches what the pickup task later charges.
        if ((!player.m_7500_()) && player.f_36078_ < PickablePets.CONFIG.PickupCost) {
            player.m_5661_(Component.m_237115_("message.pickablepets.noxp"), true);
            return false;
        }
        return true;
    }

    /**
     * Counts the slots of f_35974_ that hold a pet item, so a stack in one slot counts once.
     */
    private static int countSlotMatchingItem(Player player) {
        Inventory inv = player.m_150109_();
        int count = 0;
        for (int i = 0; i < inv.f_35974_.size(); i++) {
            if (!inv.f_35974_.get(i).m_41619_()
                    && PPRegistry.PET_ITEM.get().equals(inv.f_35974_.get(i).m_41720_())) {
                count++;
            }
        }
        return count;
    }

    /**
     * A null entity draws nothing. Two pose levels are pushed and both are popped, so the caller's
     * stack ends as it started.
     */
    public static void renderPet(LivingEntity entity, PoseStack stack, MultiBufferSource buffer, int light, EntityRenderDispatcher dispatcher, float rotation, float size) {
        if (entity != null) {
            stack.m_85836_();
            // Scales the model so its height becomes size. For example, size 0.5 and height 2 give
            // a scale of 0.25.
            float scale = size / entity.m_20206_();
            // Offsets by half a unit on x and z and by an eighth on y before rotating, so the
            // rotation turns around that point.
            stack.m_85837_(0.5D, 0.125D, 0.5D);
            stack.m_252781_(Axis.f_252392_.m_252977_(rotation));
            // When f_20919_ is 20 the model is also turned by -90 degrees; setupPose sets this
            // field to 0.
            if (entity.f_20919_ == 20)
                stack.m_252781_(Axis.f_252393_.m_252977_(-90f));
            stack.m_85836_();
            stack.m_85841_(scale, scale, scale);
            // The dispatcher toggle is switched off only for this render call and switched back on
            // afterwards.
            dispatcher.m_114468_(false);
            dispatcher.m_114384_(entity, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F, stack, buffer, light);
            dispatcher.m_114468_(true);
            stack.m_85849_();
            stack.m_85849_();
        }
    }

    /**
     * Same version handling as CachedPets.getItemRender, without the render: an item already at
     * PetItem.VERSION sends nothing, and any other item sends one conversion request and is
     * stamped locally.
     */
    public static void convertOldPet(ItemStack petItem) {
        var petTag = petItem.m_41698_("pet_info");
        if (petTag.m_128441_("VERSION")) {
            if (petTag.m_128451_("VERSION") == PetItem.VERSION) {
                return;
            }
        }
        ConvertPacket.sendToServer(petItem);
        petTag.m_128405_("VERSION", PetItem.VERSION);
    }
}

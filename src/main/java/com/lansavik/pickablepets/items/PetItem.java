/*
 * An item that stands for a picked-up pet and puts it back into the world when used on a block.
 * The stack's pet_info compound holds the pet's UUID, and the entity, attributes, name and owner
 * are all looked up from CachedPets by that UUID. Placement runs only for a server player using
 * the main hand and checks ownership. It then spawns a copy of the cached entity at the clicked
 * block, consumes the item, and updates and syncs the cache.
 */
package com.lansavik.pickablepets.items;

import com.lansavik.pickablepets.utils.CachedPets;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class PetItem extends Item {

    public final static int VERSION = 2;

    public PetItem(Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        // Clients and any other non-server player get SUCCESS without placing anything, so the
        // placement happens only in the server-side call.
        if (ctx.m_43723_() instanceof ServerPlayer player) {
            Level level = ctx.m_43725_();

            if (ctx.m_43724_() != InteractionHand.MAIN_HAND) {
                return InteractionResult.FAIL;
            }

            ItemStack itemStack = ctx.m_43722_();
            CompoundTag tag = itemStack.m_41698_("pet_info");

            BlockPos blockPos = ctx.m_8083_();
            Direction direction = ctx.m_43719_();
            BlockState blockState = level.m_8055_(blockPos);

            return placePet(ctx.m_43723_(), level, blockState, blockPos, direction, itemStack, tag);
        }

        return InteractionResult.SUCCESS;
    }

    private InteractionResult placePet(Player player, Level level, BlockState blockState, BlockPos blockPos, Direction direction, ItemStack itemStack, CompoundTag tag) {

        // The UUID in pet_info is the key for every CachedPets lookup. An item without one, or a
        // pet missing from the cache, fails the placement.
        if (!tag.m_128441_("UUID")) {
            return InteractionResult.FAIL;
        }
        UUID id = tag.m_128342_("UUID");
        Entity entity = CachedPets.getPet(id);

        if (entity == null) {
            return InteractionResult.FAIL;
        }

        // Allays are not ownable entities, so they skip the owner check; any other pet must belong
        // to the player using the item.
        if (!(entity instanceof Allay)) {
            if (!player.m_20148_().equals(((OwnableEntity) entity).m_21805_())) {
                return InteractionResult.FAIL;
            }
        }

        // Spawn next to the clicked block when it is solid
        if (!blockState.m_60812_(level, blockPos).m_83281_()) {
            if (direction == Direction.DOWN) {
                blockPos = blockPos.m_5484_(direction, 2);
            } else {
                blockPos = blockPos.m_121945_(direction);
            }
        }

        // A new entity of the same type is built and filled from the cached one, then given the
        // cached attributes and placed at the bottom centre of the target block.
        LivingEntity newPet = (LivingEntity) entity.m_6095_().m_20615_(level);
        if (newPet == null) {
            return InteractionResult.FAIL;
        }
        newPet.m_20361_(entity);
        newPet.m_21204_().m_22168_(CachedPets.getPetAttributes(id));
        newPet.m_146884_(Vec3.m_82512_(blockPos));

        // The item is used up only after the spawn succeeds, so a failed spawn leaves it in the
        // inventory.
        if (!level.m_7967_(newPet)) {
            return InteractionResult.FAIL;
        }

        level.m_46473_().m_6180_("pickablepets:place");
        // A creative player loses the stack by having it removed from the inventory; any other
        // player has its count set to 0.
        if (player.m_7500_()) {
            player.m_150109_().m_36057_(itemStack);
        } else {
            itemStack.m_41764_(0);
        }
        // Marks the pet as no longer held as an item, caches the new entity, then pushes the
        // updated entry to players.
        CachedPets.setPetItem(id, false);
        CachedPets.addPet(newPet);
        CachedPets.sendPetsToPlayers(level, id);

        level.m_46473_().m_7238_();

        return InteractionResult.SUCCESS;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // A renamed stack shows its custom name ahead of any pet name.
        if (stack.m_41788_()) {
            return stack.m_41786_();
        }

        // An item without a pet keeps the item's own name.
        CompoundTag tag = stack.m_41698_("pet_info");
        if (!tag.m_128441_("UUID")) {
            return super.m_7626_(stack);
        }
        return CachedPets.getPetName(tag.m_128342_("UUID"));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        CompoundTag tag = stack.m_41698_("pet_info");

        if (!tag.m_128441_("UUID")) {
            tooltip.add(Component.m_237115_("tooltip.pickablepets.empty"));
            return;
        }
        // The owner shown is looked up in CachedPets by the stored UUID.
        tooltip.add(Component.m_237110_("tooltip.pickablepets.owner", CachedPets.getOwner(tag.m_128342_("UUID"))));
    }
}

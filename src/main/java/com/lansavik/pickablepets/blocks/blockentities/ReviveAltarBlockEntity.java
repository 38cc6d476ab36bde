/*
 * Holds a single revive item for the altar block, lets a player's menu or an automated inserter
 * fill it, and keeps clients in step with the server. Insertion through the top face is checked
 * against the configured revive item, and automation can never pull the item back out. Writing the
 * slot clamps the stack, marks the entity changed and, on the server, pushes a block update and a
 * data sync so client renderers and screens see the new contents. The same tag written for saving
 * is used for the client update tag and packet. A per-entity tick counter runs only on the client
 * and drives the renderer's spin and bob.
 */
package com.lansavik.pickablepets.blocks.blockentities;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;

import dev.architectury.hooks.block.BlockEntityHooks;
import dev.architectury.registry.menu.ExtendedMenuProvider;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ReviveAltarBlockEntity extends BlockEntity implements WorldlyContainer, ExtendedMenuProvider {
    private ItemStack reviveStack = ItemStack.f_41583_;

    /**
     * Starting from a random value gives each altar a different animation phase; only clientTick
     * advances it.
     */
    public int time = new Random().nextInt(100000);

    public ReviveAltarBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), blockPos, blockState);
    }

    public static void clientTick(Level level, BlockPos blockPos, BlockState blockState, ReviveAltarBlockEntity reviveAltarBlockEntity) {
        if (level.f_46443_) {
            reviveAltarBlockEntity.time++;
        }
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return reviveStack;
    }

    @Override
    public boolean m_7983_() {
        return reviveStack.m_41619_();
    }

    private static final int[] SLOTS_FOR_UP = new int[]{0};

    @Override
    public int[] m_7071_(Direction direction) {
        // Only the top face exposes slot 0, so inserters can only feed the altar from above.
        if(direction == Direction.UP) return SLOTS_FOR_UP;
        // Other faces expose no slots
        return new int[0];
    }

    @Override
    public boolean m_7155_(int slot, ItemStack itemStack, @Nullable Direction arg) {
        // The item's registry name must be non-null before it is turned into a string and compared
        // with the configured item id.
        return slot == 0 && itemStack.m_41720_().arch$registryName() != null && itemStack.m_41720_().arch$registryName().toString().equals(PickablePets.CONFIG.ReviveAltarReviveItem);
    }

    @Override
    public boolean m_7157_(int slot, ItemStack itemStack, Direction direction) {
        // Refusing every extraction means automation can only insert.
        return false;
    }

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // A non-positive amount or an empty slot yields an empty stack; otherwise split takes up
        // to that many items off the stored stack and leaves the rest in place.
        return amount <= 0 || this.reviveStack.m_41619_() ? ItemStack.f_41583_ : this.reviveStack.m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // The whole stored stack is handed back and the slot becomes empty.
        ItemStack stack = reviveStack;
        reviveStack = ItemStack.f_41583_;
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack itemStack) {
        // The given stack is cut down in place to the container's size limit; with a limit of 64,
        // a stack of 80 becomes 64.
        if(itemStack.m_41613_() > m_6893_()){
            itemStack.m_41764_(m_6893_());
        }

        this.reviveStack = itemStack;
        // Sends the new contents to clients.
        markUpdated();
    }

    @Override
    public boolean m_6542_(Player player) {
        // Fails if the entity has no level or is no longer the block entity at its position.
        if(this.f_58857_ == null) return false;
        if(this.f_58857_.m_7702_(this.f_58858_) != this) return false;

        // The squared distance to the block centre must be at most 64, so the player must be
        // within 8 blocks.
        return player.m_20275_(this.f_58858_.m_123341_() + 0.5D, this.f_58858_.m_123342_() + 0.5D, this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        reviveStack = ItemStack.f_41583_;
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);

        if(compound == null) return;
        // A tag without the key leaves the current stack unchanged.
        if(!compound.m_128441_("revive_stack")) return;
        this.reviveStack = ItemStack.m_41712_(compound.m_128469_("revive_stack"));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);

        // An empty slot writes no key at all.
        if(!reviveStack.m_41619_()) tag.m_128365_("revive_stack", reviveStack.m_41739_(new CompoundTag()));
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // The client update tag carries the same data as a save.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);

        return tag;
    }

    private void markUpdated() {
        this.m_6596_();

        // Flag 3 both notifies neighbours and sends the change to clients.
        this.m_58904_().m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
        assert this.f_58857_ != null;
        // Only the server syncs, inside a named profiler section that is closed right after.
        if (!this.f_58857_.f_46443_) {
            this.f_58857_.m_46473_().m_6180_("pickablepets:altar");
            BlockEntityHooks.syncData(this);
            this.f_58857_.m_46473_().m_7238_();
        }
    }

    @Override
    public void saveExtraData(FriendlyByteBuf buf) {
        // The block position goes to the client so its menu can find this altar.
        buf.m_130064_(this.m_58899_());
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.pickablepets.altar");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new ReviveAltarContainer(id, this.f_58857_, this.f_58858_, player.m_150109_(), player);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }
}

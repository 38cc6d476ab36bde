/*
 * Builds the altar's menu: 36 player inventory slots, then one slot backed by the altar block
 * entity that accepts only the configured revive item. Shift-clicks move stacks between the
 * player's main inventory, the hotbar and that revive slot. The screen can ask whether currency is
 * present. The menu is tied to the block entity at the given position and stays valid only while
 * that block entity's own check passes for the player.
 */
package com.lansavik.pickablepets.containers;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ReviveAltarContainer extends AbstractContainerMenu {

    private final Level level;
    private final ReviveAltarBlockEntity reviveAltarBlockEntity;
    private Slot reviveSlot;

    /**
     * The block entity at worldPosition is fetched before the slots are built, because the revive
     * slot is backed by it.
     */
    public ReviveAltarContainer(int id, Level level, BlockPos worldPosition, Inventory inventory, Player player) {
        super(PPRegistry.REVIVE_ALTAR_MENU.get(), id);
        this.level = level;
        this.reviveAltarBlockEntity = (ReviveAltarBlockEntity) this.level.m_7702_(worldPosition);
        initSlots(inventory);
    }

    private void initSlots(Inventory inventory) {

        // Top-left pixel of the player grid, with slots 18 pixels apart; the hotbar sits 58 pixels
        // below, at y 140.
        int initx = 107;
        int inity = 82;

        // Add player Viewable Inventory Slots.
        for(int row = 0; row < 3; ++row) {
            for(int column = 0; column < 9; ++column) {
                // Menu slots 0 to 26 map to inventory indices 9 to 35; e.g. row 1, column 2 gives
                // 2 + 9 + 9 = 20.
                this.m_38897_(new Slot(inventory, column + row * 9 + 9, initx + column * 18, inity + row * 18));
            }
        }

        // Add player hot bar Slots.
        for(int slot = 0; slot < 9; ++slot) {
            // The hotbar becomes menu slots 27 to 35, backed by inventory indices 0 to 8.
            this.m_38897_(new Slot(inventory, slot, initx + slot * 18, inity + 58));
        }

        // Add BlockEntity Slots.
        this.reviveSlot = this.m_38897_(new ReviveSlot(reviveAltarBlockEntity, 0, 171, 52));
    }

    public BlockPos getBlockPosition() {
        return reviveAltarBlockEntity.m_58899_();
    }

    public boolean hasReviveCurrency() {
        // True only when the revive slot holds a non-empty stack.
        return this.reviveSlot.m_6657_() && !this.reviveSlot.m_7993_().m_41619_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            itemStack = slotStack.m_41777_();
            // Player inventory items go to the revive slot first
            if (index >= 0 && index < 36 && this.m_38903_(slotStack, 36, 37, false)) {
                // What did not fit stays where it was: an empty result ends the repeated move.
                slot.m_6654_();
                return slotStack.m_41619_() ? itemStack : ItemStack.f_41583_;
            }

            // If the revive slot refused the stack, the usual swap applies: main inventory (0-26)
            // goes to the hotbar (27-35), the hotbar goes to the main inventory, and the revive
            // slot (36) goes anywhere in 0-35; e.g. a stick at index 30 moves into 0-26.
            if ((index < 0 || index >= 27) ? (index >= 27 && index < 36) ? !this.m_38903_(slotStack, 0, 27,
                    false) : !this.m_38903_(slotStack, 0, 36, false) : !this.m_38903_(slotStack, 27, 36,
                    false)) {
                return ItemStack.f_41583_;
            }

            // An emptied slot is set to the empty stack, while a partly moved one is only marked
            // changed.
            if (slotStack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            }
            else {
                slot.m_6654_();
            }

            // If nothing moved, returning empty stops the caller from repeating the shift-click.
            if (slotStack.m_41613_() == itemStack.m_41613_()) {
                return ItemStack.f_41583_;
            }

            slot.m_142406_(player, slotStack);
        }

        return itemStack;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays open only while the block entity's own usability check passes.
        return this.reviveAltarBlockEntity.m_6542_(player);
    }

}

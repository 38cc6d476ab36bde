// Stand-in for Minecraft's CreativeModeInventoryScreen (not the real API): only the members this mod calls.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen {
    public static class ItemPickerMenu extends AbstractContainerMenu {
        private final AbstractContainerMenu f_169749_; // inventoryMenu

        /**
         * Only hotbar slots exist here; Minecraft's picker menu puts its grid of item slots before
         * them.
         */
        public ItemPickerMenu(Player player) {
            super(null, 0);
            f_169749_ = player.f_36095_;
            // the hotbar, as slots 0..8
            for (int i = 0; i < 9; i++) m_38897_(new Slot(player.m_150109_(), i, 9 + i * 18, 112));
        }

        @Override
        public void m_142503_(ItemStack stack) { // setCarried
            f_169749_.m_142503_(stack);
        }

        @Override
        public ItemStack m_142621_() { // getCarried
            return f_169749_.m_142621_();
        }

        @Override
        public ItemStack m_7648_(Player player, int index) { // quickMoveStack
            Slot slot = f_38839_.get(index);
            if (slot.m_6657_()) slot.m_269060_(ItemStack.f_41583_);
            return ItemStack.f_41583_;
        }

        @Override
        public boolean m_6875_(Player player) { // stillValid
            return true;
        }
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface WorldlyContainer extends Container {
    int[] m_7071_(Direction direction); // getSlotsForFace

    boolean m_7155_(int slot, ItemStack stack, Direction direction); // canPlaceItemThroughFace

    boolean m_7157_(int slot, ItemStack stack, Direction direction); // canTakeItemThroughFace
}

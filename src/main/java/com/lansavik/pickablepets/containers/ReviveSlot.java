/*
 * A menu slot that admits only the item named by the config's revive-item setting, and that
 * refreshes the open screen on the client whenever its contents change.
 */
package com.lansavik.pickablepets.containers;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.client.ScreenHelper;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class ReviveSlot extends Slot {

    public ReviveSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        ResourceLocation item = stack.m_41720_().arch$registryName();
        // An item with no registry name is rejected; any other must match the config string
        // exactly, e.g. "minecraft:diamond".
        return item != null && item.toString().equals(PickablePets.CONFIG.ReviveAltarReviveItem);
    }

    @Override
    public void m_6654_() {
        super.m_6654_();
        // A screen exists only in the client environment.
        if(Platform.getEnvironment() == Env.CLIENT) {
            ScreenHelper.tryUpdateScreen();
        }
    }
}

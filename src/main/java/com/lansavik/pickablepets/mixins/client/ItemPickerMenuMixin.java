/*
 * Hooks two paths in the creative item picker menu so that moving a PetItem sends a
 * RemovePetPacket to the server. setCarried is checked at its start, against the stack returned by
 * the shadowed f_169749_ menu's m_142621_, when the incoming stack's m_41619_ is true.
 * quickMoveStack is checked just before it invokes Slot.setByPlayer, against the stack in the slot
 * at the given index. In both cases the UUID under "UUID" in the stack's "pet_info" tag is sent
 * through RemovePetPacket.sendToServer.
 */
package com.lansavik.pickablepets.mixins.client;

import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.network.RemovePetPacket;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreativeModeInventoryScreen.ItemPickerMenu.class)
public abstract class ItemPickerMenuMixin extends AbstractContainerMenu {

    /**
     * Shadowed field of the target class; its m_142621_ result is read as the stack held before
     * setCarried replaces it.
     */
    @Shadow @Final private AbstractContainerMenu f_169749_;

    /**
     * Needed only to satisfy the AbstractContainerMenu constructor in Java.
     */
    protected ItemPickerMenuMixin(@Nullable MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    /**
     * At HEAD, f_169749_ still holds the previous stack; a later injection point would read the
     * new one.
     */
    @Inject(method = "setCarried",at = @At(value = "HEAD"))
    private void setCarriedImpl(ItemStack itemStack, CallbackInfo ci){
        if(f_169749_.m_142621_().m_41720_() instanceof PetItem && itemStack.m_41619_()){
            CompoundTag tag = f_169749_.m_142621_().m_41698_("pet_info");
            // The m_128403_ check on "UUID" means a pet stack with no stored id sends nothing.
            if(tag.m_128403_("UUID"))
                RemovePetPacket.sendToServer(tag.m_128342_("UUID"));
        }
    }
    /**
     * With Shift.BEFORE the slot is read before setByPlayer is invoked on it.
     */
    @Inject(method = "quickMoveStack",at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/Slot;setByPlayer(Lnet/minecraft/world/item/ItemStack;)V", shift = At.Shift.BEFORE))
    private void quickMoveStackImpl(Player player, int index, CallbackInfoReturnable<ItemStack> cir){
        if(f_38839_.get(index).m_7993_().m_41720_() instanceof PetItem){
            CompoundTag tag = f_38839_.get(index).m_7993_().m_41698_("pet_info");
            if(tag.m_128403_("UUID"))
                RemovePetPacket.sendToServer(tag.m_128342_("UUID"));
        }
    }
}

/*
 * Before an ItemStack is built from a saved compound, looks for a pet_info compound under tag.
 * When it has an Owner, it goes to CachedPets.addOldPet if its VERSION is missing or differs from
 * PetItem.VERSION.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.utils.CachedPets;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {


    @Inject(method = "of", at = @At("HEAD"))
    private static void ofImpl(CompoundTag compoundTag, CallbackInfoReturnable<ItemStack> cir) {
        // Both the tag and pet_info entries must exist; otherwise the stack is built as usual.
        if (compoundTag.m_128441_("tag") && compoundTag.m_128469_("tag").m_128441_("pet_info")) {
            CompoundTag petTag = compoundTag.m_128469_("tag").m_128469_("pet_info");
            if (petTag.m_128441_("Owner")) {
                if (petTag.m_128441_("VERSION")) {
                    // Example: a stack saved with VERSION 1 while PetItem.VERSION is 2 is passed
                    // on, while a matching version is skipped.
                    if (petTag.m_128451_("VERSION") != PetItem.VERSION)
                        CachedPets.addOldPet(petTag);
                } else CachedPets.addOldPet(petTag);

                compoundTag.m_128365_("pet_info", petTag); //Update the data
            }
        }
    }

}

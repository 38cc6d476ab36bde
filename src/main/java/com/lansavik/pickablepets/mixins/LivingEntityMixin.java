/*
 * Stops death loot for a living entity whose UUID CachedPets reports as revived, by cancelling
 * dropAllDeathLoot at its start.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.utils.CachedPets;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LivingEntity.class, priority = 0)
public abstract class LivingEntityMixin extends Entity {

    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(
            method = "dropAllDeathLoot",
            at = @At("HEAD"),
            cancellable = true
    )
    private void dropAllDeathLoot_pets(DamageSource damageSource, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method, so no drops are made. Entities that were not
        // revived drop loot as normal.
        if (CachedPets.wasPetRevived(this.m_20148_())) {
            ci.cancel();
        }
    }

}

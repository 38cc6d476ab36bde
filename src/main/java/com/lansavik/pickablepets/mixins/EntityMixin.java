/*
 * Hooks every entity removal: on the server, when the reason is KILLED, CachedPets.killPet gets
 * the entity's UUID and then sendPetsToPlayers gets the level and that UUID.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.utils.CachedPets;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin {

    @Shadow public Level f_19853_;
    @Shadow public abstract UUID m_20148_();
    @Shadow public abstract EntityType<?> m_6095_();

    @Inject(
            method = "remove",
            at = @At("HEAD")
    )
    private void remove_Impl(Entity.RemovalReason removalReason, CallbackInfo ci) {
        // This runs for any entity type, so the UUID passed on may belong to a non-pet. Other
        // removal reasons leave the cache alone.
        if (!this.f_19853_.f_46443_ && removalReason == Entity.RemovalReason.KILLED) {
            CachedPets.killPet(this.m_20148_());
            CachedPets.sendPetsToPlayers(this.f_19853_, this.m_20148_());
        }
    }

}

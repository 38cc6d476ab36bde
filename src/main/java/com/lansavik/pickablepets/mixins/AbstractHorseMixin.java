/*
 * Registers horses as pets and hands them to Helper.fixHorse whenever a server player rides one,
 * opens its inventory or is passed to the m_21463_ override. On taming, the UUID from m_21805_
 * names a per-owner file under the world's data/pets folder. The horse's UUID is appended to that
 * file through PlayerPets.addPetAsync, and CachedPets records the horse and marks it updated. On
 * load, a horse whose tag has an Owner and which CachedPets has not marked updated goes through
 * the same steps using PlayerPets.saveOldPet.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;
import com.lansavik.pickablepets.utils.PlayerPets;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractHorse.class)
public abstract class AbstractHorseMixin extends Animal {

    @Shadow @Nullable public abstract UUID m_21805_();

    protected AbstractHorseMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }


    @Inject(method = "doPlayerRide", at = @At("RETURN"))
    private void doPlayerRide_fixOwner(Player player, CallbackInfo ci) {
        // Only a ServerPlayer is passed on, so any other Player does nothing here.
        if (player instanceof ServerPlayer serverPlayer)
            Helper.fixHorse((AbstractHorse) (Object) this, serverPlayer);
    }


    /**
     * Runs just before openHorseInventory is called, so the fix is applied before the container
     * opens.
     */
    @Inject(method = "openCustomInventoryScreen", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;openHorseInventory(Lnet/minecraft/world/entity/animal/horse/AbstractHorse;Lnet/minecraft/world/Container;)V"))
    private void openInventory_fixOwner(Player player, CallbackInfo ci) {
        if (player instanceof ServerPlayer serverPlayer) Helper.fixHorse((AbstractHorse) (Object) this, serverPlayer);
    }


    /**
     * Placed right after the advancement trigger call, so it runs only when tameWithName reaches
     * that call.
     */
    @Inject(method = "tameWithName", at = @At(value = "INVOKE", target = "Lnet/minecraft/advancements/critereon/TameAnimalTrigger;trigger(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/entity/animal/Animal;)V", shift = At.Shift.AFTER))
    private void tameWithName_pets(Player player, CallbackInfoReturnable<Boolean> cir) {
        if (!this.m_9236_().f_46443_) {
            UUID owner = this.m_21805_();
            // With no owner UUID there is no file to name, so nothing is recorded.
            if (owner == null) return;
            Path path = ((ServerLevel)this.m_9236_()).m_7654_().m_129843_(new LevelResource("data/pets"));
            // One file per owner, for example data/pets/<owner-uuid>.pets.
            path = path.resolve(owner + ".pets");
            PlayerPets.addPetAsync(path, this.m_20148_());
            CachedPets.addPet((AbstractHorse) (Object) this);
            // The updated mark makes readAdditionalSaveData_pets skip this horse later, so it is
            // not saved again as an old pet.
            CachedPets.setUpdated(this.m_20148_());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void readAdditionalSaveData_pets(CompoundTag compoundTag, CallbackInfo ci) {
        // Running at HEAD means the owner comes from the incoming tag, not from entity state that
        // the load has not yet applied.
        if (!this.m_9236_().f_46443_ && !CachedPets.isPetUpdated(m_20148_()) && compoundTag.m_128403_("Owner")) {
            Path path = ((ServerLevel)this.m_9236_()).m_7654_().m_129843_(new LevelResource("data/pets"));
            path = path.resolve(compoundTag.m_128342_("Owner") + ".pets");
            // saveOldPet takes the horse UUID as text, unlike the addPetAsync call used on taming.
            PlayerPets.saveOldPet(path, this.m_20148_().toString());
            CachedPets.addPet((AbstractHorse) (Object) this);
            CachedPets.setUpdated(this.m_20148_());
        }
    }

    @Override
    public void m_21463_(Entity entity, boolean dropLeash) {
        // The super call runs first, so fixHorse sees the horse after its own handling has
        // finished.
        super.m_21463_(entity, dropLeash);
        if (entity instanceof ServerPlayer serverPlayer) Helper.fixHorse((AbstractHorse) (Object) this, serverPlayer);
    }

}

/*
 * Registers tamable animals as pets in the same way as the horse hooks. After tame fires the
 * advancement trigger, the UUID from m_21805_ names a file under the world's data/pets folder. The
 * animal's UUID is added to that file asynchronously, and CachedPets records the animal and marks
 * it updated. When an animal is loaded from a tag that has an Owner, and CachedPets has not marked
 * it updated, the UUID is written through PlayerPets.saveOldPet and cached the same way.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.PlayerPets;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TamableAnimal.class)
public abstract class TamableAnimalMixin extends Animal implements OwnableEntity {

    @Override
    @Shadow @Nullable public abstract UUID m_21805_();

    protected TamableAnimalMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Placed after the trigger call, so it runs only when tame reaches that call.
     */
    @Inject(method = "tame", at = @At(value = "INVOKE", target = "Lnet/minecraft/advancements/critereon/TameAnimalTrigger;trigger(Lnet/minecraft/server/level/ServerPlayer;Lnet/minecraft/world/entity/animal/Animal;)V", shift = At.Shift.AFTER))
    private void tame_pets(Player player, CallbackInfo ci) {
        if (!this.m_9236_().f_46443_) {
            UUID owner = this.m_21805_();
            // Without an owner UUID there is no file name, so the animal is not recorded.
            if (owner == null) return;
            Path path = ((ServerLevel)this.m_9236_()).m_7654_().m_129843_(new LevelResource("data/pets"));
            // Example: an owner UUID u gives data/pets/u.pets, one file per owner shared by all of
            // that owner's pets.
            path = path.resolve(owner + ".pets");
            PlayerPets.addPetAsync(path, this.m_20148_());
            CachedPets.addPet((TamableAnimal) (Object) this);
            // Without this mark, the next readAdditionalSaveData for this animal would save it
            // again through saveOldPet.
            CachedPets.setUpdated(this.m_20148_());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void readAdditionalSaveData_pets(CompoundTag compoundTag, CallbackInfo ci) {
        // At HEAD the owner is read from the incoming tag, since the entity's own fields are not
        // yet loaded from it. Animals already marked updated are skipped.
        if (!this.m_9236_().f_46443_ && !CachedPets.isPetUpdated(m_20148_()) && compoundTag.m_128403_("Owner")) {
            Path path = ((ServerLevel)this.m_9236_()).m_7654_().m_129843_(new LevelResource("data/pets"));
            path = path.resolve(compoundTag.m_128342_("Owner") + ".pets");
            // The UUID is passed as a string here, while the taming path passes the UUID object to
            // addPetAsync.
            PlayerPets.saveOldPet(path, this.m_20148_().toString());
            CachedPets.addPet((TamableAnimal) (Object) this);
            CachedPets.setUpdated(this.m_20148_());
        }
    }

}

/*
 * Lets a player pick up a living entity by interacting with it when SneakRightClick is on. The
 * hand must be the main hand, its item must pass m_41619_, the level's f_46443_ must be false and
 * m_6047_ must hold. The entity type's registry key is checked against BlacklistedPets, and its
 * namespace against BlacklistedMods. A listed entity gets a translated message with actionBar set
 * instead. Otherwise Helper.Pickup is tried, and only a true result ends interactOn with SUCCESS.
 */
package com.lansavik.pickablepets.mixins;

import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.utils.Helper;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity {

    @Shadow public abstract void m_5661_(Component component, boolean actionBar);

    protected PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Placed just before interactOn calls getItemInHand, so cancelling here ends interactOn before
     * that call.
     */
    @Inject(method = "interactOn", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;getItemInHand(Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/item/ItemStack;", shift = At.Shift.BEFORE), cancellable = true)
    private void interactImpl(Entity entity, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> cir) {
        if (PickablePets.CONFIG.SneakRightClick && entity instanceof LivingEntity livingEntity && interactionHand == InteractionHand.MAIN_HAND && this.m_21120_(interactionHand).m_41619_() && !this.m_9236_().f_46443_ && this.m_6047_()) {
            String entityKey = EntityType.m_20613_(entity.m_6095_()).toString();
            // Example: key minecraft:wolf is tested whole against BlacklistedPets, and its part
            // before the colon, minecraft, against BlacklistedMods.
            if (!PickablePets.CONFIG.BlacklistedPets.contains(entityKey) && !PickablePets.CONFIG.BlacklistedMods.contains(entityKey.split(":")[0])) {
                // A failed pickup returns without setting a result, so interactOn carries on
                // normally.
                if (!Helper.Pickup(livingEntity, (Player) (Object) this)) return;
                cir.setReturnValue(InteractionResult.SUCCESS);
                cir.cancel();
            } else
                this.m_5661_(Component.m_237115_("message.pickablepets.blacklist"), true);
        }
    }



}

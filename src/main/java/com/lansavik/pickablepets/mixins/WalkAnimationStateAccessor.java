package com.lansavik.pickablepets.mixins;

import net.minecraft.world.entity.WalkAnimationState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Setters for the private walk animation fields, used to reset a cached pet's pose.
 */
@Mixin(WalkAnimationState.class)
public interface WalkAnimationStateAccessor {

    /**
     * Mixin generates a setter that writes the named private field. The string must match that
     * field name exactly.
     */
    @Accessor("speedOld")
    void setSpeedOld(float speedOld);

    @Accessor("position")
    void setPosition(float position);

}

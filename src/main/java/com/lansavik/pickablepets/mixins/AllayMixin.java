/*
 * Gives an allay an owner: both overrides ask AllayAi.m_218410_ for a player and return that
 * player or its UUID, or null when the Optional is empty.
 */
package com.lansavik.pickablepets.mixins;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.allay.AllayAi;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(Allay.class)
public abstract class AllayMixin extends PathfinderMob implements OwnableEntity {

    protected AllayMixin(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public @Nullable LivingEntity m_269323_() {
        // Nothing is cached, so each call repeats the lookup and the answer can change between
        // calls.
        Optional<ServerPlayer> likedPlayer = AllayAi.m_218410_(this);
        if (likedPlayer.isPresent()) return likedPlayer.get();
        return null;
    }

    @Override
    @Nullable
    public UUID m_21805_() {
        Optional<ServerPlayer> likedPlayer = AllayAi.m_218410_(this);
        if (likedPlayer.isPresent()) return likedPlayer.get().m_20148_();
        return null;
    }

}

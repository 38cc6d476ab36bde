// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity.animal.allay;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class AllayAi {
    public static Optional<ServerPlayer> m_218410_(LivingEntity entity) { // getLikedPlayer
        if (!(entity instanceof Allay allay) || allay.likedPlayer == null || entity.m_9236_().f_46443_) return Optional.empty();
        return entity.m_9236_().m_46003_(allay.likedPlayer) instanceof ServerPlayer player ? Optional.of(player) : Optional.empty();
    }
}

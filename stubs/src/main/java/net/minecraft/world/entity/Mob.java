// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private Entity leashHolder;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /**
     * Ignores broadcast; Minecraft sends a link packet when it is true.
     */
    public void m_21463_(Entity holder, boolean broadcast) { // setLeashedTo
        this.leashHolder = holder;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        return InteractionResult.PASS;
    }
}

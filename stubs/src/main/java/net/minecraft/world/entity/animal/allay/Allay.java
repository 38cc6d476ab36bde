// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity.animal.allay;

import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Allay extends PathfinderMob {
    UUID likedPlayer;

    public Allay(EntityType<? extends Allay> type, Level level) {
        super(type, level);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract: takes one of the item and likes the giver
        ItemStack held = player.m_21120_(hand);
        // An empty player hand gets nothing back here; Minecraft hands the allay's item back.
        if (held.m_41619_() || !m_21120_(InteractionHand.MAIN_HAND).m_41619_()) return InteractionResult.PASS;
        m_21008_(InteractionHand.MAIN_HAND, held.m_41620_(1));
        likedPlayer = player.m_20148_();
        return InteractionResult.SUCCESS;
    }
}

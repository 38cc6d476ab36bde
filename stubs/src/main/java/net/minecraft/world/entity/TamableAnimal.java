// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// Stands for the tamable animals (wolf, cat) too.
public class TamableAnimal extends Animal implements OwnableEntity {
    private UUID owner;
    private boolean sitting;

    public TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public UUID m_21805_() { // getOwnerUUID
        return owner;
    }

    public void m_21816_(UUID owner) { // setOwnerUUID
        this.owner = owner;
    }

    public boolean m_21827_() { // isOrderedToSit
        return sitting;
    }

    public void m_21839_(boolean sitting) { // setOrderedToSit
        this.sitting = sitting;
    }

    /**
     * This stub sets only the owner UUID and has no tamed flag, whereas Minecraft's tame also
     * marks the animal as tamed.
     */
    public void m_21828_(Player player) { // tame
        m_21816_(player.m_20148_());
        if (player instanceof ServerPlayer serverPlayer) CriteriaTriggers.TAME_ANIMAL.m_68829_(serverPlayer, this);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (owner != null) tag.m_128362_("Owner", owner);
        tag.m_128379_("Sitting", sitting);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            owner = tag.m_128342_("Owner");
        }
        sitting = tag.m_128471_("Sitting");
    }
}

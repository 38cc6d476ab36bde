// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

// Stands for the horse too.
public class AbstractHorse extends Animal implements OwnableEntity {
    private UUID owner;
    private boolean tamed;

    public AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    @Override
    public UUID m_21805_() { // getOwnerUUID
        return owner;
    }

    public void m_30586_(UUID owner) { // setOwnerUUID
        this.owner = owner;
    }

    public boolean m_30614_() { // isTamed
        return tamed;
    }

    public void m_30651_(boolean tamed) { // setTamed
        this.tamed = tamed;
    }

    public boolean m_30637_(Player player) { // tameWithName
        m_30586_(player.m_20148_());
        m_30651_(true);
        if (player instanceof ServerPlayer serverPlayer) CriteriaTriggers.TAME_ANIMAL.m_68829_(serverPlayer, this);
        return true;
    }

    public void m_6835_(Player player) { // doPlayerRide
        player.m_20329_(this);
    }

    public void m_213583_(Player player) { // openCustomInventoryScreen
        // This stub makes no side, tamed or rider checks and passes a null container, whereas
        // Minecraft opens the horse's own inventory, server side, only for a tamed horse.
        player.m_6658_(this, null);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tame", tamed);
        if (owner != null) tag.m_128362_("Owner", owner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        super.m_7378_(tag);
        tamed = tag.m_128471_("Tame");
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
    }
}

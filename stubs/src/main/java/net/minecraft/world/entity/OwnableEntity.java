// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public interface OwnableEntity {
    UUID m_21805_(); // getOwnerUUID

    Level m_9236_(); // level

    default LivingEntity m_269323_() { // getOwner
        UUID owner = m_21805_();
        return owner == null ? null : m_9236_().m_46003_(owner);
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Animal;

public class TameAnimalTrigger {
    public void m_68829_(ServerPlayer player, Animal animal) { // trigger: advancements are not modelled
    }
}

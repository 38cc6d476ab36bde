// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.TameAnimalTrigger;

public class CriteriaTriggers {
    public static final TameAnimalTrigger TAME_ANIMAL = new TameAnimalTrigger();
}

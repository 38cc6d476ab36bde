// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12509_ = new SoundEvent(); // VILLAGER_YES
}

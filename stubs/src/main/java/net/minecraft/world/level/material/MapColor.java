// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283927_ = new MapColor(); // COLOR_BLACK
}

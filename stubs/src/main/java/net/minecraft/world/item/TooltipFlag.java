// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
}

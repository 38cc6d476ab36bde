// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float f_267406_; // speedOld
    private float f_267371_; // speed
    private float f_267358_; // position
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class VoxelShape {
    final AABB box;

    VoxelShape(AABB box) {
        this.box = box;
    }

    public boolean m_83281_() { // isEmpty
        return box == null;
    }

    public boolean intersects(AABB area, double x, double y, double z) {
        return box != null && box.m_82386_(x, y, z).m_82381_(area);
    }
}

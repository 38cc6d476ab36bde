// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public class Shapes {
    public static VoxelShape m_166049_(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) { // box
        return new VoxelShape(new AABB(minX, minY, minZ, maxX, maxY, maxZ));
    }

    public static VoxelShape m_83144_() { // block
        return m_166049_(0, 0, 0, 1, 1, 1);
    }

    public static VoxelShape m_83040_() { // empty
        return new VoxelShape(null);
    }
}

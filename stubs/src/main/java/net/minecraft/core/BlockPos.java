// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos m_121945_(Direction direction) { // relative
        return m_5484_(direction, 1);
    }

    public BlockPos m_5484_(Direction d, int n) { // relative
        return new BlockPos(m_123341_() + d.x * n, m_123342_() + d.y * n, m_123343_() + d.z * n);
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    /**
     * Location and inside are dropped.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.direction = direction;
        this.blockPos = blockPos;
    }

    public BlockPos m_82425_() { // getBlockPos
        return blockPos;
    }

    public Direction m_82434_() { // getDirection
        return direction;
    }
}

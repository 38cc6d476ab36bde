// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() { // getBlock
        return block;
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { // getCollisionShape
        return block.hasCollision() ? block.m_5940_(this, level, pos, null) : Shapes.m_83040_();
    }
}

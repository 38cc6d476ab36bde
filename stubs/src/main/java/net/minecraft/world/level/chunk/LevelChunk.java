// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk {
    private final Level level;

    public LevelChunk(Level level) {
        this.level = level;
    }

    /**
     * The creation type is ignored here.
     */
    public BlockEntity m_5685_(BlockPos pos, EntityCreationType type) { // getBlockEntity
        return level.m_7702_(pos);
    }

    public enum EntityCreationType {
        IMMEDIATE, QUEUED, CHECK
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    private final BlockState blockState;
    private boolean changed;

    /**
     * The type argument is ignored here, unlike Minecraft, which keeps it.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public void m_142339_(Level level) { // setLevel
        this.f_58857_ = level;
    }

    public Level m_58904_() { // getLevel
        return f_58857_;
    }

    public BlockPos m_58899_() { // getBlockPos
        return f_58858_;
    }

    public BlockState m_58900_() { // getBlockState
        return blockState;
    }

    /**
     * Only sets a flag here; Minecraft also tells its level, if one is set, that this block entity
     * changed.
     */
    public void m_6596_() { // setChanged
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    public void m_142466_(CompoundTag tag) { // load
    }

    protected void m_183515_(CompoundTag tag) { // saveAdditional
    }

    public CompoundTag m_5995_() { // getUpdateTag
        return new CompoundTag();
    }

    public Packet<ClientGamePacketListener> m_58483_() { // getUpdatePacket
        return null;
    }
}

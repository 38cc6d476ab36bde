// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

public record ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) implements Packet<ClientGamePacketListener> {
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) { // create
        return new ClientboundBlockEntityDataPacket(blockEntity.m_58899_(), blockEntity.m_5995_());
    }
}

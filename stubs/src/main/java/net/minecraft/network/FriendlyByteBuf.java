// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public FriendlyByteBuf m_130077_(UUID uuid) { // writeUUID
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { // readUUID
        return new UUID(readLong(), readLong());
    }

    /**
     * The length goes as a fixed four-byte int, where Minecraft writes a VarInt.
     */
    public FriendlyByteBuf m_130087_(byte[] bytes) { // writeByteArray
        writeInt(bytes.length);
        writeBytes(bytes);
        return this;
    }

    public byte[] m_130052_() { // readByteArray
        byte[] bytes = new byte[readInt()];
        readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf m_130070_(String text) { // writeUtf
        return m_130087_(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * No length cap is checked, unlike Minecraft, which throws past its limit.
     */
    public String m_130277_() { // readUtf
        return new String(m_130052_(), StandardCharsets.UTF_8);
    }

    /**
     * Three ints, twelve bytes, where Minecraft packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) { // writeBlockPos
        writeInt(pos.m_123341_());
        writeInt(pos.m_123342_());
        writeInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() { // readBlockPos
        return new BlockPos(readInt(), readInt(), readInt());
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) { // writeNbt
        return m_130087_(tag == null ? new byte[0] : NbtIo.toBytes(tag));
    }

    public CompoundTag m_130260_() { // readNbt
        byte[] bytes = m_130052_();
        return bytes.length == 0 ? null : NbtIo.fromBytes(bytes);
    }

    /**
     * The item goes by its id string and an int count, where Minecraft writes a numeric id and a
     * byte count.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) { // writeItem
        writeBoolean(!stack.m_41619_());
        if (!stack.m_41619_()) {
            m_130070_(BuiltInRegistries.ITEM.getKey(stack.m_41720_()).toString());
            writeInt(stack.m_41613_());
            m_130079_(stack.m_41783_());
        }
        return this;
    }

    public ItemStack m_130267_() { // readItem
        if (!readBoolean()) return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(new ResourceLocation(m_130277_())), readInt());
        stack.m_41751_(m_130260_());
        return stack;
    }
}

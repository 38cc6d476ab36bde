// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    public static void m_128944_(CompoundTag tag, Path file) throws IOException { // writeCompressed
        try (OutputStream out = new GZIPOutputStream(Files.newOutputStream(file))) {
            write(tag, out);
        }
    }

    /**
     * The accounter is ignored, where Minecraft uses it to cap how much is read.
     */
    public static CompoundTag m_128939_(Path file, NbtAccounter accounter) throws IOException { // readCompressed
        try (InputStream in = new GZIPInputStream(Files.newInputStream(file))) {
            return read(in);
        }
    }

    /**
     * Tags go through Java object serialization, not the NBT binary format, so these bytes and
     * files don't match Minecraft's.
     */
    public static void write(CompoundTag tag, OutputStream out) throws IOException {
        ObjectOutputStream objects = new ObjectOutputStream(out);
        objects.writeObject(tag);
        objects.flush();
    }

    public static byte[] toBytes(CompoundTag tag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(tag, bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static CompoundTag fromBytes(byte[] bytes) {
        try {
            return read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static CompoundTag read(InputStream in) throws IOException {
        try {
            return (CompoundTag) new ObjectInputStream(in).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}

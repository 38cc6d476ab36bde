// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
    public byte m_7060_() {
        return 6;
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.nbt;

public class NbtAccounter {
    public static NbtAccounter m_301669_() { // unlimitedHeap
        return new NbtAccounter();
    }
}

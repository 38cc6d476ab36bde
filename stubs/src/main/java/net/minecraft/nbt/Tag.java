// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    byte m_7060_(); // getId
}

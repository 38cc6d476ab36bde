// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world;

public interface Clearable {
    void m_6211_(); // clearContent
}

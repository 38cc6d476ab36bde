// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    void m_7238_(); // pop
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.util.profiling;

// Nothing is measured here, so sections are not recorded.
public interface ProfilerFiller {
    default void m_6180_(String name) { // push
    }

    default void m_7238_() { // pop
    }
}

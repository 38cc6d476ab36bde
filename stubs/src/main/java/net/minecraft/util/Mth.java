// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.util;

public class Mth {
    /**
     * Uses exact Math.sin, whereas Minecraft reads a lookup table, so results differ slightly.
     */
    public static float m_14031_(float value) { // sin
        return (float) Math.sin(value);
    }

    public static int m_14045_(int value, int min, int max) { // clamp
        return Math.min(Math.max(value, min), max);
    }

    public static int m_14167_(float value) { // ceil
        return (int) Math.ceil(value);
    }
}

// Stand-in for Minecraft's RenderType (not the real API): only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    public static RenderType m_110458_(ResourceLocation texture) { // entityCutoutNoCull
        return new RenderType();
    }
}

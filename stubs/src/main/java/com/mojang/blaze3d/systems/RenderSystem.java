// Stand-in for Blaze3D's RenderSystem (not the real API): only the members this mod calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    /**
     * Every method here does nothing, unlike Blaze3D's RenderSystem, which changes render state.
     */
    public static void enableBlend() {
    }

    public static void enableDepthTest() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<ShaderInstance> shader) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }
}

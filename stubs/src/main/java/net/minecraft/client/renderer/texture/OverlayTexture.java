// Stand-in for Minecraft's OverlayTexture (not the real API): only the members this mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 655360; // NO_OVERLAY
}

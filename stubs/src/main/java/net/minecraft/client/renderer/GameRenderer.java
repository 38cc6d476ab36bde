// Stand-in for Minecraft's GameRenderer (not the real API): only the members this mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Always null here.
     */
    public static ShaderInstance m_172817_() { // getPositionTexShader
        return null;
    }
}

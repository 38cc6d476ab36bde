// Stand-in for Minecraft's CubeListBuilder (not the real API): only the members this mod calls.
package net.minecraft.client.model.geom.builders;

public class CubeListBuilder {
    public static CubeListBuilder m_171558_() { // create
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) { // texOffs
        return this;
    }

    /**
     * Cubes are not kept.
     */
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { // addBox
        return this;
    }
}

// Stand-in for Minecraft's ModelPart (not the real API): only the members this mod calls.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import java.util.NoSuchElementException;

public class ModelPart {
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart m_171324_(String name) { // getChild
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * Draws nothing here.
     */
    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) { // render
    }
}

// Stand-in for Minecraft's EntityRenderDispatcher (not the real API): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public Entity lastRendered;
    public boolean renderShadow = true;

    /**
     * Only records the entity; draws nothing.
     */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yRot, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) { // render
        lastRendered = entity;
    }

    public void m_114468_(boolean renderShadow) { // setRenderShadow
        this.renderShadow = renderShadow;
    }
}

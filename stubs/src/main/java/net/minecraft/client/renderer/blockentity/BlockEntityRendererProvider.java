// Stand-in for Minecraft's BlockEntityRendererProvider (not the real API): only the members this mod calls.
package net.minecraft.client.renderer.blockentity;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.ForgeHooksClient;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context); // create

    class Context {
        public ModelPart m_173582_(ModelLayerLocation layer) { // bakeLayer
            Supplier<LayerDefinition> definition = ForgeHooksClient.LAYER_DEFINITIONS.get(layer);
            if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
            return definition.get().m_171564_();
        }
    }
}

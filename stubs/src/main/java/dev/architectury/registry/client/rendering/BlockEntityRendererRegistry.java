// Stand-in for Architectury's BlockEntityRendererRegistry (not the real API): only the members this mod calls.
package dev.architectury.registry.client.rendering;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRendererRegistry {
    public static <T extends BlockEntity> void register(BlockEntityType<T> type, BlockEntityRendererProvider<? super T> provider) {
        BlockEntityRenderers.m_173590_(type, provider);
    }
}

// Stand-in for Minecraft's BlockEntityRenderers (not the real API): only the members this mod calls.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) { // register
        PROVIDERS.put(type, provider);
    }

    /**
     * Minecraft's class has no such lookup, only a method building all renderers.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRendererProvider<T> get(BlockEntityType<T> type) {
        return (BlockEntityRendererProvider<T>) PROVIDERS.get(type);
    }
}

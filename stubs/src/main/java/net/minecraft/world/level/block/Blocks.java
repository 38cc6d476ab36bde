// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register(new ResourceLocation("air"), new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final Block STONE = BuiltInRegistries.BLOCK.register(new ResourceLocation("stone"), new Block(BlockBehaviour.Properties.m_284310_()));
}

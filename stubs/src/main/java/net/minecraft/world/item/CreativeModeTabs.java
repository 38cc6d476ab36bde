// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256791_ = new ResourceKey<>(new ResourceLocation("functional_blocks")); // FUNCTIONAL_BLOCKS
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.register(new ResourceLocation("air"), new Item(new Item.Properties()));
    public static final Item DIAMOND = BuiltInRegistries.ITEM.register(new ResourceLocation("diamond"), new Item(new Item.Properties()));
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() { // asItem
        return this;
    }

    public int m_41459_() { // getMaxStackSize
        return maxStackSize;
    }

    public ResourceLocation arch$registryName() {
        return BuiltInRegistries.ITEM.getKey(this);
    }

    public InteractionResult m_6225_(UseOnContext context) { // useOn
        return InteractionResult.PASS;
    }

    public Component m_7626_(ItemStack stack) { // getName
        // This stub always builds an item key, even for a BlockItem, which in Minecraft uses the
        // block's key; a slash in the path is also left as it is.
        return Component.m_237115_("item." + String.valueOf(arch$registryName()).replace(':', '.'));
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { // appendHoverText
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize) { // stacksTo
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties arch$tab(ResourceKey<CreativeModeTab> tab) {
            return this;
        }
    }
}

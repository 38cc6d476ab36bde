/*
 * Keeps the registered item renderers in one HashMap inside the shared INSTANCE. register stores a
 * callback under its Item and replaces any earlier callback for that same item. get returns the
 * stored callback, or null when none was registered.
 */
package com.lansavik.pickablepets.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

@OnlyIn(Dist.CLIENT)
public class ItemRendererRegistryImpl implements ItemRendererRegistry {
    public static final ItemRendererRegistryImpl INSTANCE = new ItemRendererRegistryImpl();

    private final Map<Item, DynamicItemRenderer> renderers = new HashMap<>();

    @Override
    public void register(Item item, DynamicItemRenderer renderer) {
        renderers.put(item, renderer);
    }

    @Nullable
    public DynamicItemRenderer get(Item item) {
        return renderers.get(item);
    }
}

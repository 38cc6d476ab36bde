/*
 * Maps items to client-side draw callbacks. Callers register one DynamicItemRenderer per Item
 * through INSTANCE, the single shared ItemRendererRegistryImpl object. Each callback is given the
 * stack, display context, pose stack, buffer source and packed light to draw with.
 */
package com.lansavik.pickablepets.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface ItemRendererRegistry {
    ItemRendererRegistry INSTANCE = ItemRendererRegistryImpl.INSTANCE;

    void register(Item item, DynamicItemRenderer renderer);

    @FunctionalInterface
    interface DynamicItemRenderer {
        void render(ItemStack stack, ItemDisplayContext mode, PoseStack matrices, MultiBufferSource vertexConsumers, int light);
    }
}

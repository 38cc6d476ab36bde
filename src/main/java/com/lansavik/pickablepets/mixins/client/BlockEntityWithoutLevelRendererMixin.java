/*
 * Intercepts renderByItem on BlockEntityWithoutLevelRenderer at its start. When
 * ItemRendererRegistryImpl holds a dynamic renderer for the stack's m_41720_ value, that renderer
 * draws the stack and the original method is cancelled. Otherwise vanilla rendering runs
 * unchanged.
 */
package com.lansavik.pickablepets.mixins.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lansavik.pickablepets.client.ItemRendererRegistry;
import com.lansavik.pickablepets.client.ItemRendererRegistryImpl;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockEntityWithoutLevelRenderer.class)
public abstract class BlockEntityWithoutLevelRendererMixin {
    @Inject(method = "renderByItem",at = @At(value = "HEAD"),cancellable = true)
    private void renderByItemImpl(ItemStack stack, ItemDisplayContext itemDisplayContext, PoseStack matrixStack, MultiBufferSource buffer, int lightTexture, int overlayTexture, CallbackInfo ci){
        // A null result means nothing is registered for this key, so the vanilla path must
        // continue.
        ItemRendererRegistry.@Nullable DynamicItemRenderer renderer = ItemRendererRegistryImpl.INSTANCE.get(stack.m_41720_());
        if (renderer == null) {
            return;
        }

        // overlayTexture is not passed on; the registered renderer receives only the light value.
        renderer.render(stack,itemDisplayContext,matrixStack,buffer,lightTexture);

        // Cancelling after drawing stops the original method from drawing the item a second time.
        ci.cancel();
    }
}

/*
 * Draws a pet item from the cache. It looks up the pet entity for the stack with
 * CachedPets.getItemRender, then passes it to Helper.renderPet along with the client's m_91290_
 * object and the fixed ROTATION and SIZE constants.
 */
package com.lansavik.pickablepets.items;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lansavik.pickablepets.client.ItemRendererRegistry;
import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.Helper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Draws the pet item as its pet, turned to face the viewer and scaled to fit the item's box.
 */
@OnlyIn(Dist.CLIENT)
public class PetItemRenderer implements ItemRendererRegistry.DynamicItemRenderer {
    private static final float ROTATION = 180.0F;
    private static final float SIZE = 0.75F;

    @Override
    public void render(ItemStack stack, ItemDisplayContext mode, PoseStack matrices, MultiBufferSource vertexConsumers, int light) {
        // The display context is never read, so the pet is drawn with the same turn and scale in
        // every context, whether GUI, hand or ground.
        Helper.renderPet(CachedPets.getItemRender(stack), matrices, vertexConsumers, light, Minecraft.m_91087_().m_91290_(), ROTATION, SIZE);
    }
}

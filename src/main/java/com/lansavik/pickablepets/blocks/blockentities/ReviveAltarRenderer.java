/*
 * Draws a spinning, bobbing orb above the altar from two nested glass shells around an inner cube,
 * using the end crystal texture. Each frame takes the block entity's client tick counter plus the
 * partial tick to get a rotation angle and, through getY, a vertical offset. The pose stack is
 * moved to the block centre, scaled by half and raised, and then each layer is drawn after a
 * further tilt, spin and shrink, so the layers turn against one another. createBallLayer defines
 * the geometry that the constructor reads back by part name.
 */
package com.lansavik.pickablepets.blocks.blockentities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lansavik.pickablepets.PickablePetsClient;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;

@OnlyIn(Dist.CLIENT)
public class ReviveAltarRenderer implements BlockEntityRenderer<ReviveAltarBlockEntity> {
    /**
     * Uses the vanilla end crystal texture.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/end_crystal/end_crystal.png");
    private static final RenderType RENDER_TYPE = RenderType.m_110458_(TEXTURE);
    /**
     * Paired as (SIN_45, 0, SIN_45), this makes a unit-length diagonal axis in the horizontal
     * plane.
     */
    private static final float SIN_45 = (float)Math.sin(Math.PI / 4.0D);
    private final ModelPart glass;
    private final ModelPart cube;

    public ReviveAltarRenderer(BlockEntityRendererProvider.Context context) {
        ModelPart modelpart = context.m_173582_(PickablePetsClient.ALTAR_BALL);
        this.glass = modelpart.m_171324_("glass");
        this.cube = modelpart.m_171324_("cube");
    }

    /**
     * Both parts are 8×8×8 cubes centred on the origin; they differ only in texture offset, 0 or
     * 32, on a 64×32 sheet.
     */
    public static LayerDefinition createBallLayer(){
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("glass", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        partdefinition.m_171599_("cube", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    @Override
    public void m_6922_(ReviveAltarBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource multiBufferSource, int light, int overlay) {
        poseStack.m_85836_();
        float y = getY(blockEntity, partialTick);
        // The orb turns 3 degrees per tick, and partialTick smooths the motion between ticks.
        float angle = (blockEntity.time + partialTick) * 3.0F;
        VertexConsumer vertexconsumer = multiBufferSource.m_6299_(RENDER_TYPE);
        // Two pushes here are matched by the two pops at the end.
        poseStack.m_85836_();
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);
        poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        int noOverlay = OverlayTexture.f_118083_;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        // With y in [-1.4,-0.6] this lifts by 0.8 to 1.2 units, which after the half scale and the
        // 0.5 centre offset puts the orb 0.9 to 1.1 blocks above the block's base.
        poseStack.m_85837_(0.0D, 1.5F + y / 2.0F, 0.0D);
        poseStack.m_252781_((new Quaternionf()).setAngleAxis(((float)Math.PI / 3F), SIN_45, 0.0F, SIN_45));
        this.glass.m_104301_(poseStack, vertexconsumer, light, noOverlay);
        // Each inner layer is shrunk by 0.875 and given another tilt and spin on top of the outer
        // one.
        poseStack.m_85841_(0.875F, 0.875F, 0.875F);
        poseStack.m_252781_((new Quaternionf()).setAngleAxis(((float)Math.PI / 3F), SIN_45, 0.0F, SIN_45));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        this.glass.m_104301_(poseStack, vertexconsumer, light, noOverlay);
        poseStack.m_85841_(0.875F, 0.875F, 0.875F);
        poseStack.m_252781_((new Quaternionf()).setAngleAxis(((float)Math.PI / 3F), SIN_45, 0.0F, SIN_45));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(angle));
        this.cube.m_104301_(poseStack, vertexconsumer, light, noOverlay);
        poseStack.m_85849_();
        poseStack.m_85849_();
    }

    /**
     * The partial tick is added so the bob moves smoothly between ticks.
     */
    public static float getY(ReviveAltarBlockEntity blockEntity, float partialTick) {
        float time = blockEntity.time + partialTick;
        // The sine of time*0.2 maps to bob in [0,1]. (bob²+bob)*0.4 then spans [0,0.8], and
        // subtracting 1.4 gives [-1.4,-0.6]. For example, bob = 0.5 gives 0.3 - 1.4 = -1.1.
        float bob = Mth.m_14031_(time * 0.2F) / 2.0F + 0.5F;
        bob = (bob * bob + bob) * 0.4F;
        return bob - 1.4F;
    }
}

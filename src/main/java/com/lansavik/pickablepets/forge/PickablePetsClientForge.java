/*
 * Runs the mod's Forge client setup from mod-bus events that fire only on the physical client.
 * Client setup registers the AutoConfig screen as the mod's config screen, runs the shared client
 * init, attaches the pet item renderer and, when the altar is enabled, creates the altar ball
 * model layer. Separate events register the altar's block entity renderer and the pickup key
 * mapping. Both altar steps read the ReviveAltar setting during startup, so toggling it has no
 * effect until a restart.
 */
package com.lansavik.pickablepets.forge;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.PickablePets;
import com.lansavik.pickablepets.PickablePetsClient;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarRenderer;
import com.lansavik.pickablepets.client.ItemRendererRegistry;
import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.items.PetItemRenderer;

import dev.architectury.platform.Platform;
import dev.architectury.utils.Env;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "pickablepets", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class PickablePetsClientForge {

    @SubscribeEvent
    public static void clientInit(FMLClientSetupEvent event) {
        if(Platform.getEnvironment() == Env.CLIENT) {
            // The factory builds a new AutoConfig screen each time it opens, with the current
            // screen as its parent.
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((mc, screen) -> AutoConfig.getConfigScreen(PPConfig.class, screen).get())
            );
        }
        PickablePetsClient.init();

        ItemRendererRegistry.INSTANCE.register(PPRegistry.PET_ITEM.get(), new PetItemRenderer());

        if(PickablePets.CONFIG.ReviveAltar) {
            // The layer location goes into a shared static field before its definition is
            // registered under it.
            PickablePetsClient.ALTAR_BALL = new ModelLayerLocation(new ResourceLocation("pickablepets", "altar_ball"), "main");
            ForgeHooksClient.registerLayerDefinition(PickablePetsClient.ALTAR_BALL, ReviveAltarRenderer::createBallLayer);
        }

    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Skipped under the same flag as the model layer, so the renderer and its layer are
        // registered together or not at all.
        if(PickablePets.CONFIG.ReviveAltar) {
            event.registerBlockEntityRenderer(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), ReviveAltarRenderer::new);
        }
    }

    @SubscribeEvent
    public static void registerKeyMapping(RegisterKeyMappingsEvent event) {
        event.register(PickablePetsClient.KEY);
    }


}

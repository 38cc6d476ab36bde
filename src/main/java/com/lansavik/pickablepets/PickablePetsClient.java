/*
 * Client setup. A key mapping with key code 71 asks the server to pick up the entity under the
 * crosshair. When the altar is enabled, its screen, model layer and block entity renderer are
 * hooked up. init(), registerKeyMapping() and registerRenderers() are separate entry points; the
 * last two read PPRegistry suppliers with get(), so those registries must already be filled. The
 * client-side packet handlers for chat, pet management and the altar are registered in init().
 */
package com.lansavik.pickablepets;

import com.mojang.blaze3d.platform.InputConstants;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarRenderer;
import com.lansavik.pickablepets.client.ItemRendererRegistry;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.items.PetItemRenderer;
import com.lansavik.pickablepets.network.AltarPacket;
import com.lansavik.pickablepets.network.ChatPacket;
import com.lansavik.pickablepets.network.ManagePetsPacket;
import com.lansavik.pickablepets.network.PickupPacket;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.registry.client.level.entity.EntityModelLayerRegistry;
import dev.architectury.registry.client.rendering.BlockEntityRendererRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class PickablePetsClient {

	/**
	 * Set only in registerRenderers and only when the altar is enabled; it stays null otherwise.
	 */
	public static ModelLayerLocation ALTAR_BALL;

	public static final KeyMapping KEY = new KeyMapping("key.pickablepets.pickup", InputConstants.Type.KEYSYM, 71, "category.pickablepets.mod");

	public static void init() {

		ClientRawInputEvent.KEY_PRESSED.register((client, keyCode, scanCode, action, modifiers) -> {

			// Ask the server to pick up the entity under the crosshair, sending its distance to the player.
			// Only a press counts (action 1, not a release or a repeat), and not while a screen such as the chat is open.
			if (action == 1 && client.f_91080_ == null && KEY.m_90832_(keyCode, scanCode) && client.f_91076_ != null) {
				// Sends the targeted entity's id together with its distance to the local player.
				PickupPacket.sendToServer(client.f_91076_.m_20148_(), client.f_91076_.m_20270_(client.f_91074_));
			}

			// Always passes, so the key press still reaches other handlers even after a pickup
			// request.
			return EventResult.pass();
		});

		// The menu type field is null when the altar is off, so this guard must match the flag
		// PPRegistry used.
		if (PickablePets.CONFIG.ReviveAltar)
			MenuRegistry.registerScreenFactory(PPRegistry.REVIVE_ALTAR_MENU.get(), (container, inventory, title) -> new ReviveAltarScreen(container, inventory, title));

		ChatPacket.Client.register();
		ManagePetsPacket.Client.register();
		AltarPacket.Client.register();
	}

	public static void registerKeyMapping() {
		KeyMappingRegistry.register(KEY);
	}

	public static void registerRenderers() {
		ItemRendererRegistry.INSTANCE.register(PPRegistry.PET_ITEM.get(), new PetItemRenderer());
		if (PickablePets.CONFIG.ReviveAltar) {
			ALTAR_BALL = new ModelLayerLocation(new ResourceLocation(PickablePets.MOD_ID, "altar_ball"), "main");
			EntityModelLayerRegistry.register(ALTAR_BALL, ReviveAltarRenderer::createBallLayer);
			BlockEntityRendererRegistry.register(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), ReviveAltarRenderer::new);
		}
	}
}

/*
 * Common entry point. It reads the config once when the class loads, then init() registers
 * content, the server-side handler of each packet, and the lifecycle hooks that persist
 * CachedPets. The cache is cleared before a server starts, loaded when a level loads and saved
 * when a level saves, each time using the server's "data" folder.
 */
package com.lansavik.pickablepets;

import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.network.AltarPacket;
import com.lansavik.pickablepets.network.ConvertPacket;
import com.lansavik.pickablepets.network.ManagePetsPacket;
import com.lansavik.pickablepets.network.PickupPacket;
import com.lansavik.pickablepets.network.RemovePetPacket;
import com.lansavik.pickablepets.network.RevivePacket;
import com.lansavik.pickablepets.utils.CachedPets;

import dev.architectury.event.events.common.LifecycleEvent;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.JanksonConfigSerializer;

import net.minecraft.world.level.storage.LevelResource;

public final class PickablePets {

	public static final String MOD_ID = "pickablepets";

	/**
	 * AutoConfig loads or creates the config with the Jankson serializer. PPRegistry's static
	 * fields read ReviveAltar while they initialise, so this value is in place before any of them
	 * is built.
	 */
	public static final PPConfig CONFIG = AutoConfig.register(PPConfig.class, JanksonConfigSerializer::new).getConfig();

	public static void init() {

		PPRegistry.register();

		ConvertPacket.Server.register();
		PickupPacket.Server.register();
		ManagePetsPacket.Server.register();
		RemovePetPacket.Server.register();
		AltarPacket.Server.register();
		RevivePacket.Server.register();

		LifecycleEvent.SERVER_LEVEL_LOAD.register(level -> CachedPets.load(level.m_7654_().m_129843_(new LevelResource("data")), level.m_7654_()));
		LifecycleEvent.SERVER_LEVEL_SAVE.register(level -> CachedPets.save(level.m_7654_().m_129843_(new LevelResource("data"))));
		LifecycleEvent.SERVER_BEFORE_START.register(server -> CachedPets.clearData());
	}
}

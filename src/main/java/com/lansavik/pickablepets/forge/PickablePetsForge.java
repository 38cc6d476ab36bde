package com.lansavik.pickablepets.forge;

import com.lansavik.pickablepets.PickablePets;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("pickablepets")
public final class PickablePetsForge {
    public PickablePetsForge() {
        // Submit our event bus to let Architectury API register our content on the right time.
        EventBuses.registerModEventBus("pickablepets", FMLJavaModLoadingContext.get().getModEventBus());
        PickablePets.init();
    }
}

/*
 * Checks that starting the host loads the mod completely. It covers the pet item, the altar block
 * item, block entity type and menu screen, and client- and server-bound receivers for each listed
 * id. It also checks that the pickup key matches code 71, that the altar renderer and model layer
 * are present, and that the config screen draws. The config test edits the written JSON5 file and
 * reloads it. A finally block restores the original text so later tests see the default cost
 * again.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.pickablepets.config.PPConfig;
import com.lansavik.pickablepets.items.PetItem;

import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;
import dev.architectury.registry.menu.MenuRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.Test;

class HostTest extends HostTestBase {

    @Test
    void loadingRegistersTheModsContent() {
        ResourceLocation altar = new ResourceLocation("pickablepets", "altar");
        assertInstanceOf(PetItem.class, BuiltInRegistries.ITEM.get(new ResourceLocation("pickablepets", "pet")));
        assertEquals(PPRegistry.REVIVE_ALTAR.get(), ((BlockItem) BuiltInRegistries.ITEM.get(altar)).m_40614_());
        assertEquals(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(altar));
        assertNotNull(MenuRegistry.getScreenFactory(BuiltInRegistries.MENU.get(new ResourceLocation("pickablepets", "revive_altar"))));
        // These ids must stay in step with the receivers' PACKET_ID values; manage is expected in
        // both directions, as ManagePetsPacket registers it twice.
        for (String id : List.of("input", "convert", "manage", "remove", "altar", "revive"))
            assertTrue(NetworkManager.receivers(NetworkManager.c2s()).containsKey(new ResourceLocation("pickablepets", id)), id);
        for (String id : List.of("chat", "manage", "altar"))
            assertTrue(NetworkManager.receivers(NetworkManager.s2c()).containsKey(new ResourceLocation("pickablepets", id)), id);
        // The key must both be registered with the client and match code 71 with scan code 0.
        assertTrue(host.client.keyMappings.contains(PickablePetsClient.KEY) && PickablePetsClient.KEY.m_90832_(71, 0));
        assertNotNull(BlockEntityRenderers.get(PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get()));
        assertTrue(ForgeHooksClient.LAYER_DEFINITIONS.containsKey(PickablePetsClient.ALTAR_BALL));

        GuiGraphics graphics = new GuiGraphics();
        // Opens the screen built by the mod's registered config screen factory, passing null as
        // the parent screen.
        host.client.m_91152_(ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(host.client, null));
        host.client.f_91080_.m_88315_(graphics, 0, 0, 0);
        // The PickupCost label is expected to show 2, the value the config file holds by default;
        // on failure the message lists every drawn text.
        assertTrue(graphics.texts.contains("text.autoconfig.pickablepets.option.PickupCost(2)"), graphics.texts.toString());
    }

    @Test
    void configIsWrittenWithItsCommentsAndReadBack() throws Exception {
        Path file = Platform.getConfigFolder().resolve("pickablepets.json5");
        String written = Files.readString(file);
        assertTrue(written.contains("// Enable / Disable key shortcut pickup ability."));
        var holder = AutoConfig.getConfigHolder(PPConfig.class);
        try {
            // Swaps the written 2 for 7 and reloads, so a value of 7 proves the holder reads the
            // file.
            Files.writeString(file, written.replace("\"PickupCost\": 2", "\"PickupCost\": 7"));
            holder.load();
            assertEquals(7, holder.getConfig().PickupCost);
        } finally {
            // Writing the saved text back and reloading restores a cost of 2 even when an
            // assertion failed.
            Files.writeString(file, written);
            holder.load();
        }
    }
}

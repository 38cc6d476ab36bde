/*
 * Checks CachedPets across world restarts, between client and server copies, and for pet items in
 * the older pet_info layout. The restart test stops the host and starts it again on the same
 * directory, first loading pets.dat and then the same data renamed to pets.shift. It then starts
 * on an empty directory that must know none of the pets. The conversion test shows that both
 * reading a stack and drawing it upgrade an old item to VERSION 2.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.pickablepets.network.ManagePetsPacket;
import com.lansavik.pickablepets.utils.CachedPets;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.fml.HostExample;

import org.junit.jupiter.api.Test;

class CacheTest extends HostTestBase {

    @Test
    void cacheIsSavedAndLoadedWithTheWorld() throws Exception {
        // One named wolf with 30 max health is carried in an item, and a second is tamed and
        // killed. The reloaded cache must therefore hold a living pet in an item as well as a dead
        // pet with its owner.
        TamableAnimal carried = spawnWolf(host.player.m_20148_(), 2.5);
        carried.m_6593_(Component.m_237113_("Rex"));
        carried.m_21204_().setBaseValue(AttributeMap.MAX_HEALTH, 30);
        sneakPickup(carried);
        TamableAnimal killed = spawnWolf(null, 3.5);
        killed.m_21828_(host.player);
        killed.m_6667_(new DamageSource());
        host.stop();

        // Each pass restarts the host. The first pass reads pets.dat as written and then renames
        // it, so the second pass must find the same pets under pets.shift.
        for (String file : new String[]{"pets.dat", "pets.shift"}) {
            host = HostExample.start(gameDir);
            assertTrue(CachedPets.isInItem(carried.m_20148_()), file);
            assertEquals("Rex", CachedPets.getPetName(carried.m_20148_()).getString());
            assertEquals(30, CachedPets.getPet(carried.m_20148_()).m_21233_());
            assertEquals("Steve", CachedPets.getOwner(carried.m_20148_()));
            assertTrue(CachedPets.isPetAlive(carried.m_20148_()));
            assertFalse(CachedPets.isPetAlive(killed.m_20148_()));
            assertEquals(host.player.m_20148_(), ((TamableAnimal) CachedPets.getPet(killed.m_20148_())).m_21805_());
            Path data = host.server.m_129843_(new LevelResource("data"));
            if (Files.exists(data.resolve("pets.dat"))) Files.move(data.resolve("pets.dat"), data.resolve("pets.shift"));
        }
        // A fresh directory has no saved cache, so lookups return null.
        host = HostExample.start(gameDir.resolve("empty"));
        assertEquals(null, CachedPets.getPet(carried.m_20148_()));
    }

    @Test
    void theClientHoldsTheServersCopyOfAPet() {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        sneakPickup(wolf);
        // The cached copy of a picked-up pet belongs to a level with f_46443_ set. That stays true
        // after the server-side wolf is added again and the client requests it: the cache then
        // holds a different object from the wolf itself.
        assertTrue(CachedPets.getPet(wolf.m_20148_()).m_9236_().f_46443_);

        CachedPets.addPet(wolf);
        ManagePetsPacket.sendToServer(wolf.m_20148_());
        assertNotSame(wolf, CachedPets.getPet(wolf.m_20148_()));
        assertTrue(CachedPets.getPet(wolf.m_20148_()).m_9236_().f_46443_);
        assertTrue(CachedPets.isInItem(wolf.m_20148_()));
    }

    /**
     * Builds an item in the older layout. It takes the saved NBT of a discarded owned wolf, sets
     * the given UUID, a pet_type string and an owner_name, and stores the result under pet_info
     * without setting VERSION.
     */
    private ItemStack oldPetItem(UUID pet) {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        wolf.m_142687_(Entity.RemovalReason.DISCARDED);
        CompoundTag info = wolf.m_20240_(new CompoundTag());
        info.m_128362_("UUID", pet);
        info.m_128359_("pet_type", "minecraft:wolf");
        info.m_128359_("owner_name", "Steve");
        ItemStack stack = new ItemStack(PPRegistry.PET_ITEM.get());
        stack.m_41698_("pet_info");
        stack.m_41783_().m_128365_("pet_info", info);
        return stack;
    }

    @Test
    void oldPetItemsAreConvertedWhenReadAndWhenDrawn() {
        UUID read = UUID.randomUUID();
        // Writing the stack to NBT and reading it back with m_41712_ must register the pet in the
        // cache and rewrite pet_info to VERSION 2.
        ItemStack loaded = ItemStack.m_41712_(oldPetItem(read).m_41739_(new CompoundTag()));
        assertTrue(CachedPets.isInItem(read));
        assertEquals(2, loaded.m_41698_("pet_info").m_128451_("VERSION"));

        UUID drawn = UUID.randomUUID();
        ItemStack item = oldPetItem(drawn);
        // Drawing the item through the built-in renderer with a null buffer source converts it as
        // well, and keeps the owner name.
        new BlockEntityWithoutLevelRenderer().m_108829_(item, ItemDisplayContext.GUI, new PoseStack(), null, 0, 0);
        assertTrue(CachedPets.isInItem(drawn));
        assertEquals("Steve", CachedPets.getOwner(drawn));
        assertEquals(2, item.m_41698_("pet_info").m_128451_("VERSION"));
    }
}

/*
 * Drives pet pickup through sneak right-click and through the key with code 71. It checks the
 * item's pet_info, the level cost and each refusal. assertRefused spawns an owned wolf, applies
 * one setup and tries both routes. It then runs the undo in a finally block, so config and player
 * state are restored even on failure. The wolf must remain in the level, and the last chat message
 * must equal the expected key.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.pickablepets.utils.CachedPets;

import dev.architectury.event.events.client.ClientRawInputEvent;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class PickupTest extends HostTestBase {

    @Test
    void sneakRightClickPicksUpOwnedWolf() {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        ItemStack item = sneakPickup(wolf);

        CompoundTag info = item.m_41698_("pet_info");
        assertEquals(wolf.m_20148_(), info.m_128342_("UUID"));
        assertEquals("minecraft:wolf", info.m_128461_("pet_type"));
        assertEquals(2, info.m_128451_("VERSION"));
        assertFalse(inLevel(wolf.m_20148_()));
        // f_36078_ starts at 10 and PickupCost defaults to 2, so it ends at 8.
        assertEquals(10 - PickablePets.CONFIG.PickupCost, host.player.f_36078_);
        assertTrue(CachedPets.isInItem(wolf.m_20148_()));
    }

    private void assertRefused(String message, Consumer<TamableAnimal> setup, Runnable undo) {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        // Cleared first so that a refusal with no message reads as null.
        host.localPlayer.lastMessage = null;
        setup.accept(wolf);
        try {
            host.player.m_20260_(true);
            host.player.m_36157_(wolf, InteractionHand.MAIN_HAND);
            // The key route acts on the entity in f_91076_, so the wolf is targeted here.
            host.client.f_91076_ = wolf;
            host.pressKey(71);
        } finally {
            undo.run();
        }
        assertTrue(inLevel(wolf.m_20148_()), message);
        assertEquals(message, host.localPlayer.lastMessage == null ? null : host.localPlayer.lastMessage.getString());
        // Discards the wolf so it is not left in the level for the next case.
        wolf.m_142687_(net.minecraft.world.entity.Entity.RemovalReason.DISCARDED);
    }

    @Test
    void refusalsLeaveThePetAndSayWhy() {
        var config = PickablePets.CONFIG;
        // Each case gives the message key it expects and undoes its setting. A wolf owned by
        // someone else is refused with no message at all.
        assertRefused("message.pickablepets.blacklist", w -> config.BlacklistedPets.add("minecraft:wolf"), config.BlacklistedPets::clear);
        assertRefused("message.pickablepets.blacklist", w -> config.BlacklistedMods.add("minecraft"), config.BlacklistedMods::clear);
        assertRefused("message.pickablepets.baby", w -> w.m_6863_(true), () -> {});
        assertRefused("message.pickablepets.sleep", w -> w.m_5802_(w.m_20183_()), () -> {});
        assertRefused("message.pickablepets.far", w -> w.m_146884_(new net.minecraft.world.phys.Vec3(60, 1, 0)), () -> {});
        assertRefused("message.pickablepets.noxp", w -> host.player.f_36078_ = 1, () -> host.player.f_36078_ = 10);
        assertRefused(null, w -> w.m_21816_(UUID.randomUUID()), () -> {});
        assertRefused("message.pickablepets.inventory_full", w -> {
            // A limit of 1 with one pet already carried refuses the next. The undo sets 0, the
            // value the other cases run with, and f_35977_ goes back to 0 after both inventory
            // cases.
            config.MaxPetsInInventory = 1;
            sneakPickup(spawnWolf(host.player.m_20148_(), 1.5));
            host.player.m_150109_().f_35977_ = 1;
        }, () -> config.MaxPetsInInventory = 0);
        assertRefused("message.pickablepets.inventory_nospace", w -> {
            // Fills all 36 f_35974_ entries with diamonds so there is no room for a pet item.
            for (int i = 0; i < 36; i++) host.player.m_150109_().f_35974_.set(i, new ItemStack(Items.DIAMOND));
        }, () -> host.player.m_150109_().m_6211_());
        host.player.m_150109_().f_35977_ = 0;

        // A cost of 1 is below the default 2, yet creative mode still picks the pet up.
        host.player.f_36078_ = 1;
        host.player.m_143403_(GameType.CREATIVE);
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        assertFalse(sneakPickup(wolf).m_41619_(), "creative skips the level cost");
    }

    @Test
    void withoutSneakingOrWithFullHandTheVanillaInteractionGoesOn() {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        // Without sneaking the interaction passes and nothing is taken; sneaking with a diamond in
        // hand passes as well.
        assertEquals(InteractionResult.PASS, host.player.m_36157_(wolf, InteractionHand.MAIN_HAND));
        host.player.m_20260_(true);
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        assertEquals(InteractionResult.PASS, host.player.m_36157_(wolf, InteractionHand.MAIN_HAND));
        assertTrue(inLevel(wolf.m_20148_()));
    }

    @Test
    void pickupKeyPicksUpTheWolfUnderTheCrosshair() {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        host.client.f_91076_ = wolf;
        // None of the first three presses may pick the wolf up: first the shortcut is off, then
        // the raw event reports the key with action 0, then a screen is open.
        PickablePets.CONFIG.KeyShortcut = false;
        host.pressKey(71);
        PickablePets.CONFIG.KeyShortcut = true;
        ClientRawInputEvent.KEY_PRESSED.invoker().keyPressed(host.client, 71, 0, 0, 0); // released
        host.client.f_91080_ = new Screen(Component.m_237119_()) {}; // typing in chat
        host.pressKey(71);
        host.client.f_91080_ = null;
        assertTrue(inLevel(wolf.m_20148_()));

        // With the shortcut on, no screen open and the wolf targeted, one press stores it in an
        // item.
        host.pressKey(71);
        assertFalse(inLevel(wolf.m_20148_()));
        assertTrue(CachedPets.isInItem(wolf.m_20148_()));
    }
}

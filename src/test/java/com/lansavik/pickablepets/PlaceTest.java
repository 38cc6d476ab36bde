/*
 * Tests the pet item made from a tamed wolf: putting the pet back by using the item on a block,
 * the item's name and tooltip, how it is drawn, and deleting it in the creative picker. Each test
 * takes the host player, level and client from HostTestBase and turns a wolf into a stack with
 * sneakPickup. The pet is read back through CachedPets by the wolf's UUID, the same id used to
 * find the placed entity. Expected texts are translation keys, so renaming a key in the item code
 * means changing it here too.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lansavik.pickablepets.utils.CachedPets;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PlaceTest extends HostTestBase {

    /**
     * Builds a hit on the top face of block (0,0,0) at (0.5, 1, 0.5), then passes it with the
     * given hand to m_41661_ of the stack in that hand and returns the result.
     */
    private InteractionResult useOnStone(InteractionHand hand) {
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 1, 0.5), Direction.UP, new BlockPos(0, 0, 0), false);
        return host.player.m_21120_(hand).m_41661_(new UseOnContext(host.player, hand, hit));
    }

    @Test
    void usingThePetItemOnABlockPutsThePetBack() {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        // Max health is set to 30 before the pickup, so the later check on the placed wolf shows
        // the attribute went into the item and came back out.
        wolf.m_21204_().setBaseValue(AttributeMap.MAX_HEALTH, 30);
        ItemStack item = sneakPickup(wolf);

        // The same stack goes to the off hand and slot 0 of the item list is emptied. Used from
        // the off hand it must FAIL, while the later main-hand use of the same stack must SUCCEED,
        // so only the hand differs between the two calls.
        host.player.m_21008_(InteractionHand.OFF_HAND, item);
        host.player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        assertEquals(InteractionResult.FAIL, useOnStone(InteractionHand.OFF_HAND));
        host.player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        host.player.m_21008_(InteractionHand.MAIN_HAND, item);

        assertEquals(InteractionResult.SUCCESS, useOnStone(InteractionHand.MAIN_HAND));
        // orElseThrow fails the test if no entity with the wolf's UUID is in the level, so placing
        // must keep the pet's id.
        Entity placed = host.level.getAllEntities().stream().filter(e -> e.m_20148_().equals(wolf.m_20148_())).findFirst().orElseThrow();
        // The hit was on block (0,0,0) with face UP, so the pet lands one block higher at (0,1,0).
        assertEquals(new BlockPos(0, 1, 0), placed.m_20183_());
        assertEquals(30, ((TamableAnimal) placed).m_21233_());
        assertTrue(item.m_41619_());
        assertFalse(CachedPets.isInItem(wolf.m_20148_()));
    }

    @Test
    void anotherPlayersPetItemStaysInTheHand() {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        ItemStack item = sneakPickup(wolf);
        ((TamableAnimal) CachedPets.getPet(wolf.m_20148_())).m_21816_(UUID.randomUUID());
        assertEquals(InteractionResult.FAIL, useOnStone(InteractionHand.MAIN_HAND));
        assertEquals(1, item.m_41613_());
        assertFalse(inLevel(wolf.m_20148_()));
    }

    @Test
    void petItemIsNamedAfterItsPetAndNamesTheOwner() {
        TamableAnimal named = spawnWolf(host.player.m_20148_(), 2.5);
        named.m_6593_(Component.m_237113_("Rex"));
        assertEquals("Rex", sneakPickup(named).m_41786_().getString());
        // Empties the inventory so the first stack is gone before the unnamed wolf is picked up.
        host.player.m_150109_().m_6211_();

        ItemStack item = sneakPickup(spawnWolf(host.player.m_20148_(), 2.5));
        assertEquals("entity.minecraft.wolf", item.m_41786_().getString());
        List<Component> tooltip = new ArrayList<>();
        item.m_41720_().m_7373_(item, host.level, tooltip, null);
        assertEquals("tooltip.pickablepets.owner(Steve)", tooltip.get(0).getString());

        // A stack made straight from the registry holds no pet, so it shows the empty tooltip and
        // the item's own name, and using it fails.
        ItemStack blank = new ItemStack(PPRegistry.PET_ITEM.get());
        tooltip.clear();
        blank.m_41720_().m_7373_(blank, host.level, tooltip, null);
        assertEquals("tooltip.pickablepets.empty", tooltip.get(0).getString());
        assertEquals("item.pickablepets.pet", blank.m_41786_().getString());
        host.player.m_21008_(InteractionHand.MAIN_HAND, blank);
        assertEquals(InteractionResult.FAIL, useOnStone(InteractionHand.MAIN_HAND));
    }

    @Test
    void petItemIsDrawnAsItsPet() {
        TamableAnimal wolf = spawnWolf(host.player.m_20148_(), 2.5);
        ItemStack item = sneakPickup(wolf);
        BlockEntityWithoutLevelRenderer renderer = new BlockEntityWithoutLevelRenderer();
        var dispatcher = host.client.m_91290_();

        // Reset first, so an entity drawn earlier cannot satisfy the null check for the diamond.
        dispatcher.lastRendered = null;
        renderer.m_108829_(new ItemStack(Items.DIAMOND), ItemDisplayContext.GUI, new PoseStack(), null, 0, 0);
        assertNull(dispatcher.lastRendered);
        PoseStack pose = new PoseStack();
        renderer.m_108829_(item, ItemDisplayContext.GUI, pose, null, 0, 0);
        assertEquals(wolf.m_20148_(), dispatcher.lastRendered.m_20148_());
        // Depth 0 means every pose pushed while drawing the pet was popped again.
        assertEquals(0, pose.depth());
    }

    @Test
    void deletingAPetItemInCreativeForgetsThePet() throws Exception {
        TamableAnimal wolf = spawnWolf(null, 2.5);
        wolf.m_21828_(host.player);
        waitForPetsFile(host.player.m_20148_(), true, wolf.m_20148_());
        ItemStack item = sneakPickup(wolf);

        var menu = new CreativeModeInventoryScreen.ItemPickerMenu(host.localPlayer);
        TamableAnimal cached = (TamableAnimal) CachedPets.getPet(wolf.m_20148_());
        // With a random owner on the cached pet, putting the stack into the picker's carried slot
        // and then taking it out must leave the same cached object in place.
        cached.m_21816_(UUID.randomUUID());
        menu.m_142503_(item);
        menu.m_142503_(ItemStack.f_41583_);
        assertSame(cached, CachedPets.getPet(wolf.m_20148_()), "another player's pet stays");
        // With the host player as owner again, the same two steps drop the pet from CachedPets and
        // from the owner's pets file.
        cached.m_21816_(host.player.m_20148_());
        menu.m_142503_(item);
        menu.m_142503_(ItemStack.f_41583_);
        assertNull(CachedPets.getPet(wolf.m_20148_()));
        waitForPetsFile(host.player.m_20148_(), false, wolf.m_20148_());
    }
}

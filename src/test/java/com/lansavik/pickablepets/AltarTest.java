/*
 * Exercises the revive altar's block, block entity, menu, screen, renderer and ticker inside the
 * host world started by HostTestBase. Before each test an altar is placed at ALTAR. Helpers tame
 * wolves and wait until each UUID reaches the owner's pets file. Other helpers open the screen by
 * using the block, poll until its buttons arrive, and click a pet button to reach the revive
 * widget. The tests cover per-face slot rules, saving, shift-click routing, listing dead and
 * living pets, scrolling, the owner and diamond checks on revival, and a walled-in spawn area.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.*;

import com.lansavik.pickablepets.blocks.ReviveAltarBlock;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.client.gui.PetButton;
import com.lansavik.pickablepets.client.gui.ReviveAltarScreen;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.utils.CachedPets;
import com.mojang.blaze3d.vertex.PoseStack;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AltarTest extends HostTestBase {
    private static final BlockPos ALTAR = new BlockPos(4, 1, 4);
    private ReviveAltarBlock block;
    private ReviveAltarBlockEntity altar;

    @BeforeEach
    void placeAltar() {
        block = (ReviveAltarBlock) PPRegistry.REVIVE_ALTAR.get();
        host.level.m_46597_(ALTAR, block.m_49966_());
        // Setting the block state must have created the block entity, which is read straight back
        // and cast; every test works on this object.
        altar = (ReviveAltarBlockEntity) host.level.m_7702_(ALTAR);
    }

    /**
     * Spawns count unowned wolves one block apart starting at x 1.5, tames each to the host
     * player, and blocks until its UUID is in the pets file. With count 3 the wolves stand at 1.5,
     * 2.5 and 3.5, and they are on disk in taming order.
     */
    private TamableAnimal[] tame(int count) throws Exception {
        TamableAnimal[] pets = new TamableAnimal[count];
        for (int i = 0; i < count; i++) {
            TamableAnimal wolf = pets[i] = spawnWolf(null, 1.5 + i);
            wolf.m_21828_(host.player);
            waitForPetsFile(host.player.m_20148_(), true, wolf.m_20148_());
        }
        return pets;
    }

    /**
     * Counts every ItemEntity in the level, so a test can compare what deaths dropped against a
     * known total.
     */
    private long drops() {
        return host.level.getAllEntities().stream().filter(ItemEntity.class::isInstance).count();
    }

    /**
     * Renders the screen once into a fresh GuiGraphics and returns the collected texts, which the
     * tests match against translation keys.
     */
    private List<String> draw(ReviveAltarScreen screen) {
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0);
        return g.texts;
    }

    // Buttons arrive on another thread: only size() is read until they are all in.
    private ReviveAltarScreen open(int buttons) throws Exception {
        // On the server level the use must return CONSUME and open the altar screen on the client.
        assertEquals(InteractionResult.CONSUME, block.m_6227_(block.m_49966_(), host.level, ALTAR, host.player, InteractionHand.MAIN_HAND, null));
        ReviveAltarScreen screen = (ReviveAltarScreen) host.client.f_91080_;
        // Polls every 20 ms for up to 100 tries, about two seconds. It stops once the screen holds
        // two widgets plus the requested buttons and no longer draws the loading text; with
        // buttons 3 it waits for 5 renderables. On timeout it still returns the screen and leaves
        // the assertions to fail.
        for (int i = 0; i < 100 && (screen.renderables.size() < 2 + buttons || draw(screen).contains("gui.pickablepets.loading")); i++) Thread.sleep(20);
        return screen;
    }

    /**
     * Keeps only the PetButton widgets, in the screen's own order.
     */
    private List<PetButton> buttons(ReviveAltarScreen screen) {
        return screen.renderables.stream().filter(PetButton.class::isInstance).map(PetButton.class::cast).toList();
    }

    /**
     * Clicks one pixel inside the widget's top-left corner, then returns the first widget whose
     * message is the revive key. orElseThrow fails the test when no such widget exists.
     */
    private AbstractWidget click(ReviveAltarScreen screen, AbstractWidget widget) {
        screen.m_6375_(widget.m_252754_() + 1, widget.m_252907_() + 1, 0);
        return screen.renderables.stream().filter(w -> w.m_6035_().getString().equals("gui.pickablepets.revive")).findFirst().orElseThrow();
    }

    @Test
    void faceSaveAndShiftClickRules() {
        ItemStack diamond = new ItemStack(Items.DIAMOND), pet = new ItemStack(PPRegistry.PET_ITEM.get());
        // Only the UP face exposes a slot. A diamond may be inserted through it but a pet item may
        // not, and nothing may be taken out from below.
        for (Direction face : Direction.values()) assertEquals(face == Direction.UP ? 1 : 0, altar.m_7071_(face).length);
        assertTrue(altar.m_7155_(0, diamond, Direction.UP));
        assertFalse(altar.m_7155_(0, pet, Direction.UP));
        assertFalse(altar.m_7157_(0, diamond, Direction.DOWN));

        assertFalse(altar.isChanged());
        altar.m_6836_(0, new ItemStack(Items.DIAMOND, 3));
        assertTrue(altar.isChanged(), "setItem marks the altar changed");
        // Round-trips the contents through m_5995_ and m_142466_ into a second block entity,
        // checking that the count of 3 survives saving.
        ReviveAltarBlockEntity loaded = new ReviveAltarBlockEntity(ALTAR, block.m_49966_());
        loaded.m_142466_(altar.m_5995_());
        assertEquals(3, loaded.m_8020_(0).m_41613_());
        assertEquals(3, altar.m_8016_(0).m_41613_());
        assertTrue(altar.m_7983_(), "removeItemNoUpdate empties the slot");
        // On the client level the same use returns SUCCESS instead of CONSUME.
        assertEquals(InteractionResult.SUCCESS, block.m_6227_(block.m_49966_(), host.client.f_91073_, ALTAR, host.localPlayer, InteractionHand.MAIN_HAND, null));

        altar.m_6211_();
        var inv = host.player.m_150109_().f_35974_;
        var menu = new ReviveAltarContainer(1, host.level, ALTAR, host.player.m_150109_(), host.player);
        // The assertions below imply this menu layout: menu slot 0 holds inventory index 9, slot
        // 27 holds index 0, and slot 36 is the altar's.
        inv.set(9, new ItemStack(Items.DIAMOND, 5));
        menu.m_7648_(host.player, 0); // to ReviveSlot: diamonds only
        assertEquals(5, altar.m_8020_(0).m_41613_());
        inv.set(9, pet);
        menu.m_7648_(host.player, 0);
        assertFalse(inv.get(0).m_41619_(), "main inventory to hotbar");
        menu.m_7648_(host.player, 27);
        assertFalse(inv.get(9).m_41619_(), "hotbar to main inventory");
        menu.m_7648_(host.player, 36);
        assertTrue(altar.m_7983_());
        // The five diamonds taken back from the altar land in index 10, because index 9 now holds
        // the pet item.
        assertEquals(5, inv.get(10).m_41613_());
    }

    @Test
    void screenListsPetsAndRevivesOnlyADeadOneWithADiamond() throws Exception {
        assertTrue(draw(open(0)).contains("gui.pickablepets.nopets"));
        // Tames three wolves and kills the first, so exactly one of the three listed entries
        // should be dead.
        tame(3)[0].m_6667_(new DamageSource());
        ReviveAltarScreen screen = open(3);
        // The status texts follow drawing order, with the dead pet first.
        assertEquals(List.of("gui.pickablepets.dead", "gui.pickablepets.alive", "gui.pickablepets.alive"),
                draw(screen).stream().filter(t -> t.matches("gui.pickablepets.(alive|dead)")).toList());

        // Selecting the dead pet yields the revive widget. It stays inactive until a diamond is
        // placed into menu slot 36 on the client's open container.
        var revive = click(screen, buttons(screen).get(0));
        assertFalse(revive.f_93623_, "no diamond yet");
        ((ReviveAltarContainer) host.localPlayer.f_36096_).f_38839_.get(36).m_5852_(new ItemStack(Items.DIAMOND));
        assertTrue(revive.f_93623_);
        assertFalse(click(screen, buttons(screen).get(1)).f_93623_, "the pet is alive");

        host.client.f_91080_ = null; // no screen open: its answer is dropped
        // Re-initialising at 427 by 240 restarts the pet request, so the screen is back to loading
        // and nothing clears it.
        screen.m_6575_(host.client, 427, 240);
        assertTrue(draw(screen).contains("gui.pickablepets.loading"));
    }

    @Test
    void ninePetsScrollAndStopAtTheEnd() throws Exception {
        tame(9);
        // The pets file holds one UUID per line in taming order, which gives the expected first
        // button at each scroll step.
        List<String> ids = Files.readAllLines(petsFile(host.player.m_20148_()));
        ReviveAltarScreen screen = open(7);
        assertEquals(7, buttons(screen).size());
        // Scrolls down one step after each check. With nine pets and seven rows the list can move
        // only two places, so the first button shows ids 0, 1, 2 and then stays on 2.
        for (int step = 0; step < 4; step++, screen.m_6050_(0, 0, 0, -1)) {
            draw(screen);
            assertEquals(ids.get(Math.min(step, 2)), buttons(screen).get(0).getPetID().toString());
        }
    }

    @Test
    void killReviveKillAgainAndAWalledAltar() throws Exception {
        TamableAnimal[] pets = tame(2);
        TamableAnimal wolf = pets[0];
        UUID id = wolf.m_20148_();
        // The wolf gets 30 max health, m_21839_(true) and a diamond in hand before it dies. The
        // revived copy can then be checked for keeping its health and for m_21827_ being false.
        wolf.m_21204_().setBaseValue(AttributeMap.MAX_HEALTH, 30);
        wolf.m_21839_(true);
        wolf.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        wolf.m_6667_(new DamageSource());
        pets[1].m_142687_(Entity.RemovalReason.DISCARDED);
        assertFalse(CachedPets.isPetAlive(id));
        assertTrue(CachedPets.isPetAlive(pets[1].m_20148_()), "discarded is not dead");
        // One drop is expected from this death; the later death after revival must not add
        // another.
        assertEquals(1, drops());

        // Two diamonds let one successful revive spend one, and let the later failed attempt show
        // that it spends none.
        altar.m_6836_(0, new ItemStack(Items.DIAMOND, 2));
        ReviveAltarScreen screen = open(2);
        TamableAnimal cached = (TamableAnimal) CachedPets.getPet(id);
        // A random owner on the cached copy makes the first attempt fail. The owner is then
        // restored on that same cached object.
        cached.m_21816_(UUID.randomUUID());
        // Clicks the pet button, then clicks the revive widget that click returned.
        click(screen, click(screen, buttons(screen).get(0)));
        assertFalse(inLevel(id), "only its owner revives a pet");
        cached.m_21816_(host.player.m_20148_());
        click(screen, click(screen, buttons(screen).get(0)));

        var pet = (TamableAnimal) host.level.getAllEntities().stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElseThrow();
        // The pet reappears at 2,1,2, which is two blocks back from the altar at 4,1,4 on both
        // horizontal axes.
        assertEquals(new BlockPos(2, 1, 2), pet.m_20183_());
        assertEquals(30, pet.m_21223_());
        assertFalse(pet.m_21827_());
        // Two diamonds minus the one revive leaves one.
        assertEquals(1, altar.m_8020_(0).m_41613_());
        assertTrue(CachedPets.isPetAlive(id) && CachedPets.wasPetRevived(id));

        pet.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        pet.m_6667_(new DamageSource());
        assertEquals(1, drops(), "a revived pet drops nothing");

        // Fills the 5 by 5 square from 2,1,2 to 6,1,6 with stone, skipping i 12, the centre 4,1,4
        // where the altar stands. This leaves no free spawn spot.
        for (int i = 0; i < 25; i++) if (i != 12) host.level.m_46597_(new BlockPos(2 + i % 5, 1, 2 + i / 5), Blocks.STONE.m_49966_());
        click(screen, click(screen, buttons(screen).get(0)));
        // The blocked spawn reports the spawn message and leaves the last diamond in place.
        assertEquals("message.pickablepets.spawn", host.localPlayer.lastMessage.getString());
        assertEquals(1, altar.m_8020_(0).m_41613_());
    }

    @Test
    void rendererDrawsBalancedAndTickerCountsOnTheClientOnly() {
        var type = PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get();
        var pose = new PoseStack();
        // Renders through the registered altar renderer with a buffer source that returns null.
        // Depth 0 afterwards means every push was matched by a pop.
        BlockEntityRenderers.get(type).m_173570_(new BlockEntityRendererProvider.Context()).m_6922_(altar, 0.5F, pose, renderType -> null, 0, 0);
        assertEquals(0, pose.depth());

        // The ticker is null for the server level. From the client level it is present, and one
        // tick raises time by exactly one.
        assertNull(block.m_142354_(host.level, block.m_49966_(), type));
        int time = altar.time;
        block.m_142354_(host.client.f_91073_, block.m_49966_(), type).m_155252_(host.client.f_91073_, ALTAR, block.m_49966_(), altar);
        assertEquals(time + 1, altar.time);
    }
}

/*
 * Tests how owned pets are recorded: in CachedPets by UUID, and in a pets file for each owner that
 * holds one UUID per line. It covers recording through taming and through loading saved data, and
 * both concurrent and failing writes through PlayerPets.addPetAsync. It also checks which owner a
 * tamed horse with no owner gets, and the owner an allay gets from m_36157_ with a diamond in
 * hand. Checks that wait on the file go through waitForPetsFile from HostTestBase.
 */
package com.lansavik.pickablepets;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lansavik.pickablepets.utils.CachedPets;
import com.lansavik.pickablepets.utils.PlayerPets;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class TamingTest extends HostTestBase {

    @Test
    void tamingRecordsThePetForItsOwner() throws Exception {
        TamableAnimal wolf = spawnWolf(null, 2.5);
        wolf.m_21828_(host.player);
        waitForPetsFile(host.player.m_20148_(), true, wolf.m_20148_());
        AbstractHorse horse = EntityType.HORSE.m_20615_(host.level);
        host.level.m_7967_(horse);
        horse.m_30637_(host.player);
        waitForPetsFile(host.player.m_20148_(), true, horse.m_20148_());
        assertSame(wolf, CachedPets.getPet(wolf.m_20148_()));
        assertSame(horse, CachedPets.getPet(horse.m_20148_()));
    }

    @Test
    void anOwnedPetLoadedFromSavedDataIsRecordedOnce() throws Exception {
        UUID owner = UUID.randomUUID();
        // The wolf is saved to a tag, given a fresh UUID and loaded into two new wolves. The file
        // still has one line, so loading the same pet twice records it only once.
        CompoundTag saved = spawnWolf(owner, 2.5).m_20240_(new CompoundTag());
        saved.m_128362_("UUID", UUID.randomUUID());
        EntityType.WOLF.m_20615_(host.level).m_20258_(saved);
        EntityType.WOLF.m_20615_(host.level).m_20258_(saved);

        assertEquals(1, Files.readAllLines(petsFile(owner)).size());
        assertNotNull(CachedPets.getPet(saved.m_128342_("UUID")));
    }

    @Test
    void thePetsFileKeepsChangesCloseTogetherAndIsNotSavedOverWhenUnreadable() throws Exception {
        Path file = petsFile(host.player.m_20148_());
        List<String> ids = Stream.generate(() -> UUID.randomUUID().toString()).limit(5).toList();
        // All five adds start before any is joined, and the file must list the ids in call order,
        // so concurrent adds neither lose lines nor reorder them.
        CompletableFuture.allOf(ids.stream().map(id -> PlayerPets.addPetAsync(file, UUID.fromString(id))).toArray(CompletableFuture[]::new)).join();
        assertEquals(ids, Files.readAllLines(file));

        // ISO-8859-1 writes the char 0xFF as the single byte 0xFF, which is never valid UTF-8. The
        // add must fail and leave the bytes exactly as written.
        byte[] bytes = (UUID.randomUUID() + "\n\u00ff\n").getBytes(StandardCharsets.ISO_8859_1);
        Files.write(file, bytes);
        assertThrows(CompletionException.class, () -> PlayerPets.addPetAsync(file, UUID.randomUUID()).join());
        assertArrayEquals(bytes, Files.readAllBytes(file));
    }

    /**
     * Spawns a horse, calls m_30651_(true), sets the given owner through m_30586_, runs the action
     * and compares m_21805_ with the expected owner.
     */
    private void assertHorseOwnerAfter(UUID owner, UUID expected, Consumer<AbstractHorse> action) {
        AbstractHorse horse = EntityType.HORSE.m_20615_(host.level);
        host.level.m_7967_(horse);
        horse.m_30651_(true);
        horse.m_30586_(owner);
        action.accept(horse);
        assertEquals(expected, horse.m_21805_());
    }

    @Test
    void aTamedHorseWithoutOwnerIsClaimedByItsRider() {
        UUID me = host.player.m_20148_();
        UUID other = UUID.randomUUID();
        // With no owner, each of the three calls made with the host player makes that player the
        // owner. With another owner already set, two of those calls leave the owner unchanged.
        assertHorseOwnerAfter(null, me, horse -> horse.m_6835_(host.player));
        assertHorseOwnerAfter(null, me, horse -> horse.m_213583_(host.player));
        assertHorseOwnerAfter(null, me, horse -> horse.m_21463_(host.player, true));
        assertHorseOwnerAfter(other, other, horse -> horse.m_6835_(host.player));
        assertHorseOwnerAfter(other, other, horse -> horse.m_21463_(host.player, true));
    }

    @Test
    void anAllayIsOwnedByThePlayerItLikes() {
        Allay allay = EntityType.ALLAY.m_20615_(host.level);
        allay.m_146884_(new Vec3(2.5, 1, 0.5));
        host.level.m_7967_(allay);
        assertEquals(null, ((OwnableEntity) allay).m_269323_());

        // With a diamond in the main hand, m_36157_ on the allay makes the host player its owner.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
        host.player.m_36157_(allay, InteractionHand.MAIN_HAND);
        assertSame(host.player, ((OwnableEntity) allay).m_269323_());

        // After m_20260_(true), the same call removes the allay from the level.
        host.player.m_20260_(true);
        host.player.m_36157_(allay, InteractionHand.MAIN_HAND);
        assertFalse(inLevel(allay.m_20148_()));
    }
}

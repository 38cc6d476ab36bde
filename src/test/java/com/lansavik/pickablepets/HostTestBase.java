/*
 * Gives each test a fresh host world. startHost picks the next numbered directory under
 * target/test-run, deletes anything left in it, and starts HostExample there. It then sets the
 * player's f_36078_ to 10, moves the player to 0.5,1,0.5 and puts stone at the origin. Helpers
 * spawn wolves, pick one up while sneaking, locate and poll an owner's pets file, and check
 * whether an entity is in the level.
 */
package com.lansavik.pickablepets;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.HostExample;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the host example in a fresh world for each test; the mod itself loads once per JVM.
 */
public abstract class HostTestBase {
    /**
     * Static, so tests in one JVM get directories world0, world1 and so on and never reuse one.
     */
    private static int worlds;
    protected HostExample host;
    protected Path gameDir;

    @BeforeEach
    void startHost() throws Exception {
        gameDir = Path.of("target", "test-run", "world" + worlds++);
        if (Files.exists(gameDir)) try (var files = Files.walk(gameDir)) {
            // Reverse path order deletes files before the directories that contain them.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        host = HostExample.start(gameDir);
        // PickupTest subtracts the pickup cost from this starting 10.
        host.player.f_36078_ = 10;
        host.player.m_146884_(new Vec3(0.5, 1, 0.5));
        host.level.m_46597_(new BlockPos(0, 0, 0), Blocks.STONE.m_49966_());
    }

    /**
     * owner may be null to leave the wolf untamed; it is placed at the given x, y 1, z 0.5.
     */
    protected TamableAnimal spawnWolf(UUID owner, double x) {
        TamableAnimal wolf = EntityType.WOLF.m_20615_(host.level);
        wolf.m_21816_(owner);
        wolf.m_146884_(new Vec3(x, 1, 0.5));
        host.level.m_7967_(wolf);
        return wolf;
    }

    protected ItemStack sneakPickup(TamableAnimal pet) {
        host.player.m_20260_(true);
        host.player.m_36157_(pet, InteractionHand.MAIN_HAND);
        // Returns the first non-empty entry of f_35974_, or the empty stack when the pickup added
        // nothing.
        return host.player.m_150109_().f_35974_.stream().filter(s -> !s.m_41619_()).findFirst().orElse(ItemStack.f_41583_);
    }

    protected Path petsFile(UUID owner) {
        return host.server.m_129843_(new LevelResource("data/pets")).resolve(owner + ".pets");
    }

    /**
     * Polls every 20 ms, up to 100 times, until the file text does or does not contain the UUID as
     * asked; a missing file counts as empty text. After about two seconds it fails with an
     * AssertionError.
     */
    protected String waitForPetsFile(UUID owner, boolean containing, UUID pet) throws Exception {
        Path file = petsFile(owner);
        for (int i = 0; i < 100; i++) {
            String text = Files.exists(file) ? Files.readString(file) : "";
            if (text.contains(pet.toString()) == containing) return text;
            Thread.sleep(20);
        }
        throw new AssertionError("pets file never " + (containing ? "held " : "dropped ") + pet);
    }

    protected boolean inLevel(UUID uuid) {
        return host.level.getAllEntities().stream().anyMatch(e -> e.m_20148_().equals(uuid));
    }
}

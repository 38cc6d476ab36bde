/*
 * Keeps each owner's pets as a text file with one UUID string per line. addPetAsync and
 * removePetAsync each load the list, edit it and save it on a shared pool. Both go through
 * afterLastChange, so edits to the same path run one after another. saveOldPet does a blocking
 * read, append and write outside that chain.
 */
package com.lansavik.pickablepets.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

public class PlayerPets {

    /**
     * Ten threads shared by every load and save.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(10);

    // The last change queued for each file. The next change to it starts when that one is done,
    // so two changes close together both stand.
    private static final Map<Path, CompletableFuture<Void>> LAST_CHANGES = new HashMap<>();

    /**
     * Synchronized so two callers cannot both chain onto the same earlier future and then run at
     * the same time.
     */
    private static synchronized CompletableFuture<Void> afterLastChange(Path file, Supplier<CompletableFuture<Void>> change) {
        // handle turns the earlier change's result or failure into null, so a failed save does not
        // block later edits. change.get() runs only after that, so its load sees the previous
        // save.
        CompletableFuture<Void> next = LAST_CHANGES.getOrDefault(file, CompletableFuture.completedFuture(null))
                .handle((done, error) -> null).thenCompose(ignored -> change.get());
        LAST_CHANGES.put(file, next);
        return next;
    }

    public static CompletableFuture<Void> addPetAsync(Path path, UUID pet) {
        return afterLastChange(path, () -> loadPetAsync(path).thenCompose(pets -> {
            // The UUID is added with no duplicate check.
            pets.add(pet.toString());
            return savePetAsync(path, pets);
        }));
    }
    public static CompletableFuture<Void> removePetAsync(ServerLevel level, UUID owner, UUID pet){
        Path path = level.m_7654_().m_129843_(new LevelResource("data/pets"));
        // Each owner's file is named after the owner's UUID with a .pets suffix.
        path = path.resolve(owner.toString() + ".pets");
        final Path finalPath = path;
        return afterLastChange(finalPath, () -> loadPetAsync(finalPath).thenCompose(pets -> {
            // Only the first matching line is removed. If the UUID is absent, the unchanged list
            // is still written back.
            pets.remove(pet.toString());
            return savePetAsync(finalPath, pets);
        }));
    }
    private static CompletableFuture<Void> savePetAsync(Path file, List<String> pets) {
        return CompletableFuture.runAsync(() -> {
            try {
                Files.createDirectories(file.getParent());
                // The write below uses CREATE without TRUNCATE_EXISTING, so a shorter list written
                // over the old file would leave stale bytes at its end. Deleting the file first
                // prevents that.
                if (file.toFile().exists()) Files.delete(file);
                Files.write(file, pets, StandardOpenOption.CREATE);
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown so the future fails and the next chained change still runs through
                // handle.
                throw new UncheckedIOException(e);
            }
        }, EXECUTOR_SERVICE);
    }

    public static void saveOldPet(Path file, String entry) {
        try {
            List<String> pets;
            if (Files.exists(file)) {
                pets = Files.readAllLines(file);
            } else {
                Files.createDirectories(file.getParent());
                pets = new ArrayList<>();
            }
            // If the entry is already listed, the file is left untouched.
            if (pets.contains(entry)) return;
            pets.add(entry);

            Files.write(file, pets, StandardOpenOption.CREATE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing file yields an empty list. An unreadable one fails the future, so nothing is
     * saved over it.
     */
    public static CompletableFuture<List<String>> loadPetAsync(Path file) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                if (Files.exists(file)) {
                    return Files.readAllLines(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new UncheckedIOException(e);
            }
            // Reached only when the file does not exist. The new list can be added to by callers.
            return new ArrayList<String>();
        }, EXECUTOR_SERVICE);
    }

}

/*
 * Keeps a static map from pet UUID to PetInfo that server and client code both read. The server
 * fills it when a pet is picked up (addPet), read back from an older item (addOldPet) or loaded
 * from pets.dat, and pushes single entries to every player in a level through ManagePetsPacket.
 * Clients replace their copy through getPetFromServer. Client lookups that miss the map ask the
 * server for the pet and return null or an empty name until the reply arrives. addOldPet, and
 * removePet or sendPetsToPlayers called without a level, rely on the level stored by load, which
 * clearData forgets again.
 */
package com.lansavik.pickablepets.utils;

import com.lansavik.pickablepets.items.PetItem;
import com.lansavik.pickablepets.network.ConvertPacket;
import com.lansavik.pickablepets.network.ManagePetsPacket;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class CachedPets {
    @Nullable
    public static LivingEntity getPet(UUID petUUID) {
        if (pets.containsKey(petUUID)) {
            return pets.get(petUUID).getPetEntity();
        } else {
            return null;
        }
    }

    /**
     * Client-only. A miss sends a request to the server and returns null; once the reply has
     * passed through getPetFromServer, a later call finds the entry.
     */
    @OnlyIn(Dist.CLIENT)
    @Nullable
    public static LivingEntity getRender(UUID petUUID) {
        if (pets.containsKey(petUUID)) {
            return pets.get(petUUID).getRender();
        } else {
            ManagePetsPacket.sendToServer(petUUID);
            return null;
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Nullable
    public static LivingEntity getItemRender(ItemStack petItem) {
        var petTag = petItem.m_41698_("pet_info");
        // An item with no VERSION, or with one other than PetItem.VERSION, is sent to the server
        // for conversion and then stamped locally so later frames don't send it again. With no
        // VERSION, the first block stamps the tag, so the second check passes and only one packet
        // goes out.
        if (!petTag.m_128441_("VERSION")) {
            ConvertPacket.sendToServer(petItem);
            petTag.m_128405_("VERSION", PetItem.VERSION);
        }
        if (petTag.m_128451_("VERSION") != PetItem.VERSION) {
            ConvertPacket.sendToServer(petItem);
            petTag.m_128405_("VERSION", PetItem.VERSION);
        }
        // Without a UUID in the tag there is nothing to look up, so no render is returned.
        if (petTag.m_128441_("UUID")) {
            return getRender(petTag.m_128342_("UUID"));
        }
        return null;
    }

    /**
     * Unlike getRender and getPetName, a miss here sends no request and just answers with an empty
     * string.
     */
    public static String getOwner(UUID petUUID) {
        if (pets.containsKey(petUUID)) {
            return pets.get(petUUID).getOwner();
        } else
            return "";
    }

    /**
     * Unknown pets give an empty list rather than null.
     */
    public static ListTag getPetAttributes(UUID petUUID) {
        if (pets.containsKey(petUUID)) {
            return pets.get(petUUID).getAttributes();
        } else
            return new ListTag();
    }

    /**
     * Rebuilds an entity from an item's older pet_info tag in the stored level, then registers it
     * or refreshes its entry. Nothing happens before load has stored a level.
     */
    public static void addOldPet(@Nullable CompoundTag petTag) {
        if (overworldLevel == null) return;
        var type = EntityType.m_20632_(petTag.m_128461_("pet_type"));
        // When the lookup of pet_type finds no entity type, the tag is ignored.
        if (type.isEmpty())
            return;
        var petEntity = (LivingEntity) type.get().m_20615_(overworldLevel);
        if (petEntity == null) return;
        // Only ownable entities are kept, because removePet later casts the stored entity to
        // OwnableEntity to find its owner.
        if (!(petEntity instanceof OwnableEntity)) return;
        // The tag is applied before the UUID is read, so the map key below comes from the tag's
        // data and not from the freshly created entity.
        petEntity.m_20258_(petTag);
        // An existing entry takes the new entity, and its attributes are refreshed only for
        // VERSION 1 tags. A new entry takes its owner name from owner_name in the tag.
        if (pets.containsKey(petEntity.m_20148_())) {
            if (petTag.m_128451_("VERSION") == 1)
                pets.get(petEntity.m_20148_()).updateAttributes(petEntity);
            pets.get(petEntity.m_20148_()).updateEntity(petEntity);
        } else {
            PetInfo pet = new PetInfo(petEntity, petTag.m_128461_("owner_name"));
            pets.put(petEntity.m_20148_(), pet);
        }
        // Stamps the caller's tag with the current version, marks the entry as held in an item and
        // sends it to the players in the stored level.
        petTag.m_128405_("VERSION", PetItem.VERSION);
        pets.get(petEntity.m_20148_()).setInItem(true);
        sendPetsToPlayers(overworldLevel, petEntity.m_20148_());
    }

    /**
     * An existing entry only has its entity replaced, keeping its flags, owner name and
     * attributes. A new entry reads the owner from the entity.
     */
    public static void addPet(LivingEntity entity) {
        if (pets.containsKey(entity.m_20148_())) {
            pets.get(entity.m_20148_()).updateEntity(entity);
        } else {
            PetInfo pet = new PetInfo(entity);
            pets.put(entity.m_20148_(), pet);
        }
    }
    /**
     * With a null level it falls back to the stored level and returns if there is none. The entry
     * is dropped and a removal packet goes to the level's players.
     */
    public static void removePet(UUID petUUID, @Nullable Level level) {
        if (!pets.containsKey(petUUID)) return;
        if (level == null) {
            if (overworldLevel == null) return;
            level = overworldLevel;
        }
        // The cast to ServerLevel is done only while f_46443_ is false, and only then is the pet
        // also removed from its owner's list through PlayerPets.
        if (!level.f_46443_) {
            var pet = pets.get(petUUID);
            // An entry whose entity could not be built has no owner to read.
            if (pet.getPetEntity() != null)
                PlayerPets.removePetAsync((ServerLevel) level, ((OwnableEntity) pet.getPetEntity()).m_21805_(), petUUID);
        }
        pets.remove(petUUID);
        sendRemovePet(level, petUUID);
    }

    /**
     * Unknown UUIDs are ignored here and in the other flag setters below.
     */
    public static void setPetItem(UUID petUUID, boolean isInItem) {
        if (!pets.containsKey(petUUID)) return;
        pets.get(petUUID).setInItem(isInItem);
    }


    public static boolean isInItem(UUID petUUID) {
        if (!pets.containsKey(petUUID)) return false;
        return pets.get(petUUID).isInItem();
    }

    /**
     * Only clears the alive flag. revivePet sets it again and also records the revival, which
     * wasPetRevived then reports.
     */
    public static void killPet(UUID petUUID) {
        if (!pets.containsKey(petUUID)) return;
        pets.get(petUUID).markDead();
    }

    public static void revivePet(UUID petUUID) {
        if (!pets.containsKey(petUUID)) return;
        pets.get(petUUID).revive();
    }

    /**
     * Unknown pets count as not alive.
     */
    public static boolean isPetAlive(UUID petUUID) {
        if (!pets.containsKey(petUUID)) return false;
        return pets.get(petUUID).isAlive();
    }

    /**
     * As in getRender, a miss asks the server for the pet and returns an empty component in the
     * meantime.
     */
    public static Component getPetName(UUID petUUID) {
        if (pets.containsKey(petUUID)) {
            return pets.get(petUUID).getName();
        } else {
            ManagePetsPacket.sendToServer(petUUID);
            return Component.m_237119_();
        }
    }

    public static void setUpdated(UUID petUUID) {
        if (!pets.containsKey(petUUID)) return;
        pets.get(petUUID).setUpdated();
    }

    public static boolean isPetUpdated(UUID petUUID) {if (!pets.containsKey(petUUID)) return false;
        return pets.get(petUUID).isUpdated();
    }

    public static boolean wasPetRevived(UUID petUUID) {
        if (!pets.containsKey(petUUID)) return false;
        return pets.get(petUUID).wasRevived();
    }

    /**
     * Writes every entry as a Key/Value compound in a list under pets to pets.dat, creating the
     * folder first. An IOException is rethrown unchecked.
     */
    public static void save(Path dataPath) {
        ListTag listTag = new ListTag();
        // Entries are gathered while they are written, and the map is then replaced by a fresh one
        // holding just those entries.
        TreeMap<UUID, PetInfo> savedPets = new TreeMap<>();
        for (Map.Entry<UUID, PetInfo> entry : pets.entrySet()) {
            CompoundTag item = new CompoundTag();
            item.m_128362_("Key", entry.getKey());
            // PetInfo.save hands back the empty compound when the entry has no entity, so such an
            // entry is saved with an empty Value.
            item.m_128365_("Value", entry.getValue().save(new CompoundTag()));
            listTag.add(item);
            savedPets.put(entry.getKey(), entry.getValue());
        }
        pets.clear();
        pets = new ConcurrentSkipListMap<>();
        pets.putAll(savedPets);
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128365_("pets", listTag);
        if (!dataPath.toFile().exists()) dataPath.toFile().mkdirs();
        Path datFile = dataPath.resolve("pets.dat");
        try {
            NbtIo.m_128944_(compoundTag, datFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Stores the server's level for the level-dependent methods and starts from an empty map. If
     * neither pets.dat nor pets.shift exists, the map stays empty.
     */
    public static void load(Path dataPath, MinecraftServer server) {
        overworldLevel = server.m_129783_();
        pets = new ConcurrentSkipListMap<>();

        Path datFile = dataPath.resolve("pets.dat");
        if (!datFile.toFile().exists()) {
            // pets.shift is read only when pets.dat is absent.
            datFile = dataPath.resolve("pets.shift");
            if (!datFile.toFile().exists())
                return;
        }
        CompoundTag compoundTag;
        try {
            compoundTag = NbtIo.m_128939_(datFile, NbtAccounter.m_301669_());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (compoundTag == null) return;
        if (!compoundTag.m_128441_("pets")) return;

        pets.clear();
        ListTag listTag = compoundTag.m_128437_("pets", 10);

        for (Tag tag : listTag) {
            if (tag instanceof CompoundTag item) {
                CompoundTag petEntityTag = item.m_128469_("Value");
                var petUUID = item.m_128342_("Key");
                // Each entry gets a fresh PetInfo loaded in the stored level. An entry whose type
                // can't be resolved stays in the map without an entity, so getPet returns null for
                // it.
                var pet = new PetInfo();
                pet.load(petUUID, petEntityTag, overworldLevel);
                pets.put(petUUID, pet);
            }
        }
    }

    /**
     * Once the stored level is gone, addOldPet does nothing until the next load, and so does
     * removePet or sendPetsToPlayers when called without a level.
     */
    public static void clearData() {
        if (pets != null)
            pets.clear();
        pets = new ConcurrentSkipListMap<>();
        overworldLevel = null;
    }

    /**
     * A null world falls back to the stored level. Client levels send nothing, and an unknown UUID
     * sends nothing to any player.
     */
    public static void sendPetsToPlayers(Level world, UUID requestedUUID) {
        if (world == null) {
            if (overworldLevel == null) return;
            world = overworldLevel;
        }
        if (world.f_46443_) return;
        world.m_6907_().forEach(player -> sendPetsToPlayer((ServerPlayer) player, requestedUUID));
    }

    public static void sendPetsToPlayer(ServerPlayer serverPlayer, UUID requestedUUID) {
        if (!pets.containsKey(requestedUUID)) return;
        ManagePetsPacket.sendToPlayer(requestedUUID, pets.get(requestedUUID).save(new CompoundTag()), serverPlayer);
    }

    public static void sendRemovePet(Level level, UUID uuid) {
        // Client levels send nothing.
        if (level.f_46443_) return;
        // A compound without a pet tells the client to drop its copy.
        level.m_6907_().forEach((player) -> ManagePetsPacket.sendToPlayer(uuid, new CompoundTag(), (ServerPlayer) player));
    }

    /**
     * Client-only. Builds a PetInfo from the received tag in the client level and replaces any
     * existing entry. An empty compound from sendRemovePet has no pp_type, so PetInfo.load returns
     * early and the entry is kept with no entity; getRender then returns null for it.
     */
    @OnlyIn(Dist.CLIENT)
    public static void getPetFromServer(UUID petUUID, CompoundTag petTag, Level level) {
        PetInfo serverPet = new PetInfo();
        serverPet.load(petUUID, petTag, level);
        pets.remove(petUUID);
        pets.put(petUUID, serverPet);
    }

    // Read and written by the client and server threads at once in single player.
    private static volatile ConcurrentSkipListMap<UUID, PetInfo> pets = new ConcurrentSkipListMap<>();
    /**
     * Set by load and cleared by clearData.
     */
    private static Level overworldLevel;
}

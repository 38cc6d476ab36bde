/*
 * Holds one cached pet: its entity, used for the name, owner and rendering, plus flags for altar,
 * item, alive, revived and updated states and an attribute map. save writes the entity's own data
 * together with these fields under pp_ keys, and load rebuilds the entity in a given level from
 * such a tag and restores the fields. Both entity constructors and load reset a set of the
 * entity's pose and animation values through setupPose.
 */
package com.lansavik.pickablepets.utils;

import com.lansavik.pickablepets.mixins.WalkAnimationStateAccessor;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

public class PetInfo {
    private LivingEntity petEntity;
    private boolean inAltar;
    private boolean inItem;
    private boolean isAlive;
    private boolean wasRevived;
    private String ownerName;
    private AttributeMap attributeMap;
    private boolean updated;

    /**
     * Reads the owner name from the entity straight away; the second constructor takes the name as
     * given instead.
     */
    public PetInfo(LivingEntity entity) {
        this.petEntity = entity;
        this.inAltar = false;
        this.inItem = false;
        this.isAlive = true;
        this.wasRevived = false;
        this.trySetOwner();
        this.attributeMap = entity.m_21204_();
        this.setupPose();
    }

    public PetInfo(LivingEntity entity, String owner) {
        this.petEntity = entity;
        this.inAltar = false;
        this.inItem = false;
        this.isAlive = true;
        this.wasRevived = false;
        this.ownerName = owner;
        this.attributeMap = entity.m_21204_();
        this.setupPose();
    }

    /**
     * Empty instance for load. Until load succeeds, petEntity, ownerName and attributeMap are null
     * and isAlive is false.
     */
    public PetInfo() {
    }

    public void setInItem(boolean isInItem) {
        inItem = isInItem;
    }

    public boolean isInItem() {
        return this.inItem;
    }

    public LivingEntity getPetEntity() {
        return petEntity;
    }

    public Component getName() {
        if (this.petEntity == null) {
            return Component.m_237119_();
        }
        return this.petEntity.m_5446_();
    }

    public ListTag getAttributes() {
        if (this.attributeMap != null) {
            return this.attributeMap.m_22180_();
        }
        return new ListTag();
    }

    public LivingEntity getRender() {
        return this.petEntity;
    }

    /**
     * While the stored name is null or empty, each call retries the lookup, so an owner that
     * couldn't be resolved earlier can be filled in later.
     */
    public String getOwner() {
        if (this.ownerName == null || this.ownerName.isEmpty()) {
            this.trySetOwner();
        }
        return this.ownerName;
    }

    /**
     * Every path that finds no name stores an empty string rather than null.
     */
    private void trySetOwner() {
        if (this.petEntity == null) {
            this.ownerName = "";
            return;
        }

        var owner = ((OwnableEntity) this.petEntity).m_269323_();
        if (owner != null) {
            var displayName = owner.m_5446_();
            if (displayName != null) {
                this.ownerName = displayName.getString();
            } else {
                this.ownerName = "";
            }
        } else {
            this.ownerName = "";
        }
    }

    /**
     * Only the entity changes; the attribute map, the flags and the owner name keep their old
     * values.
     */
    public void updateEntity(LivingEntity entity) {
        this.petEntity = entity;
    }

    public void updateAttributes(LivingEntity entity) {
        this.attributeMap = entity.m_21204_();
    }

    public void markDead() {
        this.isAlive = false;
    }

    public void revive() {
        this.isAlive = true;
        this.wasRevived = true;
    }

    public boolean isAlive() {
        return this.isAlive;
    }

    public boolean isUpdated() {
        return this.updated;
    }

    public void setUpdated() {
        this.updated = true;
    }

    public boolean wasRevived() {
        return this.wasRevived;
    }

    /**
     * With no entity, the tag comes back exactly as it was passed in. pp_type lets load create the
     * entity again.
     */
    public CompoundTag save(CompoundTag tag) {
        if (this.petEntity != null) {
            tag = this.petEntity.m_20240_(tag);
            tag.m_128359_("pp_type", EntityType.m_20613_(this.petEntity.m_6095_()).toString());
            tag.m_128379_("pp_altar", this.inAltar);
            tag.m_128379_("pp_item", this.inItem);
            tag.m_128379_("pp_alive", this.isAlive);
            tag.m_128379_("pp_revived", this.wasRevived);
            tag.m_128359_("pp_owner", this.ownerName);
            if (this.attributeMap != null) {
                tag.m_128365_("pp_attributes", this.attributeMap.m_22180_());
            }
            tag.m_128379_("pp_updated", this.updated);
        }
        return tag;
    }

    /**
     * Returns early, leaving every field as it was, when pp_type is missing, the type can't be
     * resolved or no entity is created.
     */
    public void load(UUID uuid, CompoundTag tag, Level level) {
        if (!tag.m_128441_("pp_type")) return;

        var type = EntityType.m_20632_(tag.m_128461_("pp_type"));

        if (type.isEmpty()) return;

        this.petEntity = (LivingEntity) type.get().m_20615_(level);

        if (this.petEntity == null) return;

        this.petEntity.m_20258_(tag);
        // The UUID comes from the caller's map key, replacing any value applied from the tag.
        this.petEntity.m_20084_(uuid);

        this.inAltar = tag.m_128441_("pp_altar") && tag.m_128471_("pp_altar");
        this.inItem = tag.m_128441_("pp_item") && tag.m_128471_("pp_item");
        // A missing flag reads as false, so a tag without pp_alive loads a dead pet.
        this.isAlive = tag.m_128441_("pp_alive") && tag.m_128471_("pp_alive");
        this.wasRevived = tag.m_128441_("pp_revived") && tag.m_128471_("pp_revived");
        this.ownerName = tag.m_128441_("pp_owner") ? tag.m_128461_("pp_owner") : "";
        // Saved attributes are applied to the new entity's own map, which then becomes the stored
        // map.
        if (tag.m_128441_("pp_attributes")) {
            this.attributeMap = this.petEntity.m_21204_();
            this.attributeMap.m_22168_(tag.m_128437_("pp_attributes", 10));
        }
        // Unlike the other flags, updated keeps its previous value when the key is absent.
        if (tag.m_128441_("pp_updated")) {
            this.updated = tag.m_128471_("pp_updated");
        }

        this.setupPose();
        level.m_46473_().m_7238_();
    }

    /**
     * Zeroes a set of the entity's fields, including f_20919_, which renderPet compares with 20,
     * and the walk animation values reached through WalkAnimationStateAccessor.
     */
    private void setupPose() {
        if (this.petEntity == null) return;
        this.petEntity.f_20883_ = 0f;
        this.petEntity.f_20884_ = 0f;
        this.petEntity.f_19859_ = 0f;
        this.petEntity.f_19860_ = 0f;
        this.petEntity.m_146922_(0f);
        this.petEntity.m_146926_(0f);
        this.petEntity.f_20885_ = 0f;
        this.petEntity.f_20886_ = 0f;
        this.petEntity.f_20919_ = 0;
        ((WalkAnimationStateAccessor)(petEntity.f_267362_)).setSpeedOld(0f);
        this.petEntity.m_7910_(0f);
        ((WalkAnimationStateAccessor)(petEntity.f_267362_)).setPosition(0f);
        this.petEntity.f_19854_ = 0d;
        this.petEntity.f_19856_ = 0d;
        this.petEntity.f_20921_ = 0f;
        this.petEntity.m_9236_().m_46473_().m_7238_();
    }
}

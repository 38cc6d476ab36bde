// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level f_19853_; // level
    private RemovalReason f_146795_; // removalReason
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    public double f_19854_, f_19856_; // xo, zo
    public float f_19859_, f_19860_; // yRotO, xRotO
    private float yRot, xRot;
    private Component customName;
    private boolean crouching;
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
    }

    public UUID m_20148_() { // getUUID
        return uuid;
    }

    public void m_20084_(UUID uuid) { // setUUID
        this.uuid = uuid;
    }

    public EntityType<?> m_6095_() { // getType
        return type;
    }

    public Level m_9236_() { // level
        return f_19853_;
    }

    public MinecraftServer m_20194_() { // getServer
        return f_19853_.m_7654_();
    }

    public void m_146884_(Vec3 pos) { // setPos
        this.position = pos;
    }

    public Vec3 m_20182_() { // position
        return position;
    }

    public BlockPos m_20183_() { // blockPosition
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    /**
     * Rebuilt from the type's size on each call, so pose and baby scale play no part, unlike
     * Minecraft's stored box.
     */
    public final AABB m_20191_() { // getBoundingBox
        return type.m_20585_(position.x, position.y, position.z);
    }

    public float m_20206_() { // getBbHeight
        return type.height;
    }

    public double m_20275_(double x, double y, double z) { // distanceToSqr
        double dx = position.x - x, dy = position.y - y, dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float m_20270_(Entity other) { // distanceTo
        return (float) Math.sqrt(m_20275_(other.position.x, other.position.y, other.position.z));
    }

    public void m_146922_(float yRot) { // setYRot
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) { // setXRot
        this.xRot = xRot;
    }

    public void m_6593_(Component name) { // setCustomName
        this.customName = name;
    }

    public boolean m_8077_() { // hasCustomName
        return customName != null;
    }

    public Component m_5446_() { // getDisplayName
        return customName != null ? customName : Component.m_237115_("entity." + EntityType.m_20613_(type).toString().replace(':', '.'));
    }

    public void m_20260_(boolean sneaking) { // setShiftKeyDown
        this.crouching = sneaking;
    }

    public boolean m_6047_() { // isCrouching
        return crouching;
    }

    /**
     * Always true, and it only stores the vehicle, unlike Minecraft, which can refuse the ride and
     * adds this entity to the vehicle's passengers.
     */
    public boolean m_20329_(Entity vehicle) { // startRiding
        this.vehicle = vehicle;
        return true;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound: no sound is modelled
    }

    public InteractionResult m_6096_(Player player, InteractionHand hand) { // interact
        return InteractionResult.PASS;
    }

    public boolean m_6084_() { // isAlive
        return f_146795_ == null;
    }

    public void m_142687_(RemovalReason reason) { // remove
        this.f_146795_ = reason;
        f_19853_.removeEntity(this);
    }

    public CompoundTag m_20240_(CompoundTag tag) { // saveWithoutId
        ListTag pos = new ListTag();
        pos.add(new DoubleTag(position.x));
        pos.add(new DoubleTag(position.y));
        pos.add(new DoubleTag(position.z));
        tag.m_128365_("Pos", pos);
        // Rotation goes under two float keys here, where Minecraft saves a two-float list under
        // Rotation.
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        // The name is saved as plain text, where Minecraft saves it as component JSON.
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) { // load
        ListTag pos = tag.m_128437_("Pos", 6);
        if (pos.size() == 3)
            position = new Vec3(((DoubleTag) pos.get(0)).value(), ((DoubleTag) pos.get(1)).value(), ((DoubleTag) pos.get(2)).value());
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        m_7378_(tag);
    }

    public void m_20361_(Entity other) { // restoreFrom
        m_20258_(other.m_20240_(new CompoundTag()));
    }

    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
    }

    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public float f_20883_, f_20884_, f_20885_, f_20886_; // yBodyRot, yBodyRotO, yHeadRot, yHeadRotO
    public int f_20919_; // deathTime
    public float f_20921_; // attackAnim
    public final WalkAnimationState f_267362_ = new WalkAnimationState(); // walkAnimation
    private final AttributeMap attributes;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private float speed;
    private boolean baby;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(type.maxHealth);
        this.health = m_21233_();
    }

    public AttributeMap m_21204_() { // getAttributes
        return attributes;
    }

    public final float m_21233_() { // getMaxHealth
        return (float) attributes.getValue(AttributeMap.MAX_HEALTH);
    }

    public float m_21223_() { // getHealth
        return health;
    }

    public void m_21153_(float health) { // setHealth
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        hands[hand.ordinal()] = stack;
    }

    public boolean m_6162_() { // isBaby
        return baby;
    }

    public void m_6863_(boolean baby) { // setBaby
        this.baby = baby;
    }

    public boolean m_5803_() { // isSleeping
        return sleepingPos != null;
    }

    public void m_5802_(BlockPos pos) { // startSleeping
        this.sleepingPos = pos;
    }

    public void m_7910_(float speed) { // setSpeed
        this.speed = speed;
    }

    public float m_6100_() { // getVoicePitch
        // A fixed pitch, where Minecraft varies it at random and raises it for babies.
        return 1.0F;
    }

    @Override
    public boolean m_6084_() { // isAlive
        return super.m_6084_() && health > 0;
    }

    public void m_6667_(DamageSource source) { // die
        // The entity is removed at once here, where Minecraft keeps it until its death animation
        // ends.
        health = 0;
        m_6668_(source);
        m_142687_(RemovalReason.KILLED);
    }

    /**
     * Only hand items drop, where Minecraft also drops loot-table items and other equipment.
     */
    protected void m_6668_(DamageSource source) { // dropAllDeathLoot: drops what the entity holds
        for (InteractionHand hand : InteractionHand.values()) {
            if (!m_21120_(hand).m_41619_())
                m_9236_().m_7967_(new ItemEntity(m_9236_(), m_20182_().x, m_20182_().y, m_20182_().z, m_21120_(hand)));
            m_21008_(hand, ItemStack.f_41583_);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128376_("DeathTime", (short) f_20919_);
        tag.m_128365_("Attributes", attributes.m_22180_());
        ListTag handItems = new ListTag();
        for (ItemStack stack : hands) handItems.add(stack.m_41739_(new CompoundTag()));
        tag.m_128365_("HandItems", handItems);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        attributes.m_22168_(tag.m_128437_("Attributes", 10));
        if (tag.m_128441_("Health")) health = tag.m_128457_("Health");
        f_20919_ = tag.m_128451_("DeathTime");
        ListTag handItems = tag.m_128437_("HandItems", 10);
        for (int i = 0; i < handItems.size(); i++) hands[i] = ItemStack.m_41712_((CompoundTag) handItems.get(i));
    }
}

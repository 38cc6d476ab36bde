// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null); // EMPTY
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag compound) { // of
        Item item = BuiltInRegistries.ITEM.get(new ResourceLocation(compound.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, compound.m_128451_("Count"));
        if (compound.m_128441_("tag")) stack.tag = compound.m_128469_("tag");
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag compound) { // save
        compound.m_128359_("id", String.valueOf(BuiltInRegistries.ITEM.getKey(m_41720_())));
        // This stub writes the count as an int, whereas Minecraft writes it as a byte.
        compound.m_128405_("Count", count);
        if (tag != null) compound.m_128365_("tag", tag.m_6426_());
        return compound;
    }

    public boolean m_41619_() { // isEmpty
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item m_41720_() { // getItem
        return m_41619_() ? Items.AIR : item;
    }

    public int m_41613_() { // getCount
        return m_41619_() ? 0 : count;
    }

    public void m_41764_(int count) { // setCount
        this.count = count;
    }

    public void m_41774_(int amount) { // shrink
        this.count -= amount;
    }

    public int m_41741_() { // getMaxStackSize
        return m_41720_().m_41459_();
    }

    public ItemStack m_41620_(int amount) { // split
        ItemStack part = m_41777_();
        part.count = Math.min(amount, count);
        count -= part.count;
        return part;
    }

    public ItemStack m_41777_() { // copy
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) { // isSameItemSameTags
        return a.m_41720_() == b.m_41720_() && Objects.equals(String.valueOf(a.tag), String.valueOf(b.tag));
    }

    public CompoundTag m_41783_() { // getTag
        return tag;
    }

    public void m_41751_(CompoundTag tag) { // setTag
        this.tag = tag;
    }

    public CompoundTag m_41698_(String key) { // getOrCreateTagElement
        if (tag == null) tag = new CompoundTag();
        if (!tag.m_128441_(key)) tag.m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    public ItemStack m_41714_(Component name) { // setHoverName
        // This stub stores the plain text, whereas Minecraft stores the name as a JSON text
        // component and parses it back when reading the hover name.
        m_41698_("display").m_128359_("Name", name.getString());
        return this;
    }

    public boolean m_41788_() { // hasCustomHoverName
        return tag != null && tag.m_128469_("display").m_128441_("Name");
    }

    public Component m_41786_() { // getHoverName
        return m_41788_() ? Component.m_237113_(tag.m_128469_("display").m_128461_("Name")) : m_41720_().m_7626_(this);
    }

    public InteractionResult m_41661_(UseOnContext context) { // useOn
        // This stub only delegates to the item, whereas Minecraft also returns PASS when the
        // player may not build there and records a use statistic on success.
        return m_41720_().m_6225_(context);
    }

    @Override
    public String toString() {
        return count + " " + BuiltInRegistries.ITEM.getKey(m_41720_());
    }
}

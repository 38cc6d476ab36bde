// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int SLOT_OFFHAND = 40;
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_)); // items
    private ItemStack offhand = ItemStack.f_41583_;
    public int f_35977_; // selected
    public final Player f_35978_; // player

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { // getSelected
        return f_35974_.get(f_35977_);
    }

    /**
     * This stub merges into the main slots in index order only, whereas Minecraft first tries the
     * selected slot and then the offhand.
     */
    public boolean m_36054_(ItemStack stack) { // add
        for (ItemStack held : f_35974_)
            if (ItemStack.m_150942_(held, stack) && held.m_41613_() < held.m_41741_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41764_(held.m_41613_() + moved);
                stack.m_41774_(moved);
                if (stack.m_41619_()) return true;
            }
        for (int i = 0; i < f_35974_.size(); i++)
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        return false;
    }

    public void m_36057_(ItemStack stack) { // removeItem
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i) == stack) f_35974_.set(i, ItemStack.f_41583_);
        if (offhand == stack) offhand = ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public boolean m_7983_() {
        return offhand.m_41619_() && f_35974_.stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot < 36 ? f_35974_.get(slot) : slot == SLOT_OFFHAND ? offhand : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return m_8020_(slot).m_41620_(amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) f_35974_.set(slot, stack);
        else if (slot == SLOT_OFFHAND) offhand = stack;
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        // This stub always returns true, whereas Minecraft returns false once the owning player is
        // removed or the given player is more than eight blocks away.
        return true;
    }

    @Override
    public void m_6211_() {
        Collections.fill(f_35974_, ItemStack.f_41583_);
        offhand = ItemStack.f_41583_;
    }
}

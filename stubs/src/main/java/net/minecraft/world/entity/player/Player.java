// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public int f_36078_; // experienceLevel
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_; // inventoryMenu
    public AbstractContainerMenu f_36096_; // containerMenu
    private final String name;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        m_20084_(uuid);
        this.name = name;
        this.f_36095_ = new InventoryMenu(inventory, true, this);
        this.f_36096_ = f_36095_;
    }

    public Inventory m_150109_() { // getInventory
        return inventory;
    }

    public boolean m_36356_(ItemStack stack) { // addItem
        return inventory.m_36054_(stack);
    }

    public void m_6749_(int levels) { // giveExperienceLevels
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    public abstract boolean m_7500_(); // isCreative

    public boolean m_7578_() { // isLocalPlayer
        return false;
    }

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
    }

    @Override
    public Component m_5446_() { // getDisplayName
        // This stub gives the plain name text, whereas Minecraft's version adds team formatting
        // and click and hover events.
        return Component.m_237113_(name);
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.m_8020_(Inventory.SLOT_OFFHAND);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : Inventory.SLOT_OFFHAND, stack);
    }

    /**
     * This stub only forwards to the entity's interact, whereas Minecraft also blocks spectators
     * and, when that fails, tries the held item on a living target.
     */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) { // interactOn
        ItemStack stack = this.m_21120_(hand);
        return entity.m_6096_(this, hand);
    }

    public void m_6658_(AbstractHorse horse, Container inventory) { // openHorseInventory: horse menus are not modelled
    }
}

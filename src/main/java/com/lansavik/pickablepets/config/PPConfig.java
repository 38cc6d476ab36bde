/*
 * Declares the mod's user-editable settings, which AutoConfig saves under the name pickablepets
 * and shows in its config screen with a tooltip for each entry. Other code reads the values
 * through PickablePets.CONFIG, as ReviveSlot does for the altar item and the Forge client setup
 * does for the altar toggle.
 */
package com.lansavik.pickablepets.config;

import java.util.ArrayList;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.cloth.clothconfig.shadowed.blue.endless.jankson.Comment;

@Config(name = "pickablepets")
@Config.Gui.Background("minecraft:textures/block/end_stone.png")
public class PPConfig implements ConfigData {

    @ConfigEntry.Gui.Tooltip
    @Comment("Enable / Disable sneak + right-Click pickup ability.")
    public boolean SneakRightClick = true;

    @ConfigEntry.Gui.Tooltip
    @Comment("Enable / Disable key shortcut pickup ability.")
    public boolean KeyShortcut = true;

    @ConfigEntry.Gui.Tooltip
    @Comment("Enable / Disable picking up baby Villagers.")
    public boolean OnlyAdults = true;

    @ConfigEntry.Gui.Tooltip
    @Comment("Controls the pickup distance.\nmin = 1\nmax = 100\ndisabled = 0")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int PickupDistance = 40;

    @ConfigEntry.Gui.Tooltip
    @Comment("Controls the pickup cost.\nmin = 1\nmax = 100\ndisabled = 0")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int PickupCost = 2;

    @ConfigEntry.Gui.Tooltip
    @Comment("Controls the amount of pets that can be in the inventory at the same time.\nmin = 1\nmax = 1000\ndisabled = 0")
    @ConfigEntry.BoundedDiscrete(min = 0, max = 1000)
    public int MaxPetsInInventory = 0;

    /**
     * Client setup reads this flag once to decide whether the altar's model layer and block entity
     * renderer get registered, so a change only takes effect after a restart.
     */
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.Gui.RequiresRestart
    @Comment("Enables/Disables pet altar.")
    public boolean ReviveAltar = true;

    /**
     * ReviveSlot compares this string exactly against an item's full registry id, so it needs its
     * namespace, as in the default.
     */
    @ConfigEntry.Gui.Tooltip
    @Comment("Item consumed to use Pet Altar.")
    public String ReviveAltarReviveItem = "minecraft:diamond";

    /**
     * Both lists start empty, so by default nothing is blacklisted.
     */
    @ConfigEntry.Gui.Tooltip
    @Comment("List of pets not to be picked up. [modid]:[petid] ex:\"minecraft:wolf\"")
    public ArrayList<String> BlacklistedPets = new ArrayList<>();

    @ConfigEntry.Gui.Tooltip
    @Comment("List of mods to not interact with. [modid] ex:\"minecraft\"")
    public ArrayList<String> BlacklistedMods = new ArrayList<>();

}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();

    private static final Object[] VANILLA = {Blocks.AIR, Items.AIR, EntityType.WOLF};

    public static Registry<?> byKey(ResourceKey<?> key) {
        // Keys match by identity, so only the constants in Registries hit; any other key, the
        // entity type key included, gives MENU instead of its own registry.
        return key == Registries.f_256747_ ? BLOCK : key == Registries.f_256913_ ? ITEM : key == Registries.f_256922_ ? BLOCK_ENTITY_TYPE : MENU;
    }
}

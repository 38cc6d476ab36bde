/*
 * Collects the mod's blocks, block entity types, items and menu types in deferred registers, which
 * fill only when register() runs. The static fields queue their entries as the class loads. The
 * altar block, its block entity type and its menu are created only when CONFIG.ReviveAltar is set
 * and are null otherwise, so other code checks the same flag before calling get() on them.
 * createBlock and createItem also record each id in RECIPES. register() then fills the registers,
 * blocks first, and gives every block an item with the same id.
 */
package com.lansavik.pickablepets;

import com.lansavik.pickablepets.blocks.ReviveAltarBlock;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;
import com.lansavik.pickablepets.containers.ReviveAltarContainer;
import com.lansavik.pickablepets.items.PetItem;

import dev.architectury.registry.menu.MenuRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public class PPRegistry {

	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(PickablePets.MOD_ID, Registries.f_256747_);
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(PickablePets.MOD_ID, Registries.f_256922_);
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(PickablePets.MOD_ID, Registries.f_256913_);
	public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(PickablePets.MOD_ID, Registries.f_256798_);

	/**
	 * Filled as the static fields below initialise, so it holds "pet" and, when the altar is
	 * enabled, "altar"; block entity and menu ids are never added.
	 */
	public static final List<ResourceLocation> RECIPES = new ArrayList<>();

	public static final RegistrySupplier<Item> PET_ITEM = createItem("pet", () -> new PetItem(new Item.Properties().m_41487_(1)));

	/**
	 * When the config disables the altar this field stays null rather than holding an unregistered
	 * supplier.
	 */
	public static final RegistrySupplier<Block> REVIVE_ALTAR = PickablePets.CONFIG.ReviveAltar ? createBlock("altar", () -> new ReviveAltarBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60913_(1.0F, 1200.0F).m_60953_((state) -> {
		return 10;
	}).m_60955_())) : null;

	/**
	 * The builder's supplier calls REVIVE_ALTAR.get(), so it depends on the altar block being
	 * registered first; register() fills BLOCKS before BLOCK_ENTITIES for that reason.
	 */
	public static final RegistrySupplier<BlockEntityType<ReviveAltarBlockEntity>> REVIVE_ALTAR_BLOCKENTITY = PickablePets.CONFIG.ReviveAltar ? createBlockEntity("altar", () -> BlockEntityType.Builder.m_155273_(ReviveAltarBlockEntity::new, REVIVE_ALTAR.get()).m_58966_(null)) : null;

	/**
	 * The menu is rebuilt from the window id, the inventory, fields of that inventory and a value
	 * read from the buffer sent when openExtendedMenu opens it.
	 */
	public static final RegistrySupplier<MenuType<ReviveAltarContainer>> REVIVE_ALTAR_MENU = PickablePets.CONFIG.ReviveAltar ? createMenu("revive_altar", () -> MenuRegistry.ofExtended((id, inventory, buffer) -> new ReviveAltarContainer(id, inventory.f_35978_.m_9236_(), buffer.m_130135_(), inventory, inventory.f_35978_))) : null;

	public static void register() {
		BLOCKS.register();
		// Each block gets a BlockItem with the block's own id, placed in a creative tab. These go
		// straight to the item registrar, so they are not entries of ITEMS and are not added to
		// RECIPES.
		BLOCKS.forEach(b -> ITEMS.getRegistrar().register(b.getId(), () -> new BlockItem(b.get(), new Item.Properties().arch$tab(CreativeModeTabs.f_256791_))));

		BLOCK_ENTITIES.register();
		ITEMS.register();

		MENUS.register();
	}

	/**
	 * Records the id in RECIPES and queues the block; the returned supplier yields the block only
	 * after register() has run.
	 */
	private static RegistrySupplier<Block> createBlock(String id, Supplier<Block> blockSupplier) {
		RECIPES.add(new ResourceLocation(PickablePets.MOD_ID, id));
		return BLOCKS.register(id, blockSupplier);
	}

	/**
	 * Unlike createBlock and createItem, this and createMenu add nothing to RECIPES.
	 */
	private static <T extends BlockEntityType<?>> RegistrySupplier<T> createBlockEntity(String id, Supplier<T> blockEntitySupplier) {
		return BLOCK_ENTITIES.register(id, blockEntitySupplier);
	}

	private static RegistrySupplier<Item> createItem(String id, Supplier<Item> itemSupplier) {
		RECIPES.add(new ResourceLocation(PickablePets.MOD_ID, id));
		return ITEMS.register(id, itemSupplier);
	}

	private static <T extends MenuType<?>> RegistrySupplier<T> createMenu(String id, Supplier<T> menuSupplier) {
		return MENUS.register(id, menuSupplier);
	}

}

/*
 * The revive altar block. It owns a ReviveAltarBlockEntity of the registered altar type, always
 * drops one altar item, has a narrow centred shape, and on a click opens the altar's extended
 * menu. A ticker is supplied only where level.f_46443_ is set and only for the altar's type, and
 * it runs ReviveAltarBlockEntity.clientTick. The altar suppliers it reads exist only when the
 * config enables the altar, which is also the only case in which this block is created.
 */
package com.lansavik.pickablepets.blocks;

import com.lansavik.pickablepets.PPRegistry;
import com.lansavik.pickablepets.blocks.blockentities.ReviveAltarBlockEntity;

import dev.architectury.registry.menu.MenuRegistry;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class ReviveAltarBlock extends Block implements EntityBlock {

	public ReviveAltarBlock(Properties properties) {
		super(properties);
	}

	@Override
	public @Nullable BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Builds the block entity from the registered altar type for this position and state.
		return PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get().m_155264_(pos, state);
	}

	@Override
	public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
		// Ignores the loot builder and drops exactly one altar item.
		return List.of(new ItemStack(PPRegistry.REVIVE_ALTAR.get(), 1));
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) {
		// Spans 0.25 to 0.75 on x and z at full height, giving a column half the block's width,
		// centred in the block.
		return Shapes.m_166049_(0.25d, 0.0d, 0.25d, 0.75d, 1.0d, 0.75d);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
		// When f_46443_ is clear the method returns null, so no ticker runs there; otherwise
		// createTicker checks the type.
		return !level.f_46443_ ? null : createTicker(blockEntityType, PPRegistry.REVIVE_ALTAR_BLOCKENTITY.get(), (tickLevel, tickPos, tickState, tickEntity) -> ReviveAltarBlockEntity.clientTick(tickLevel, tickPos, tickState, tickEntity));
	}

	@Nullable
	protected <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTicker(BlockEntityType<A> blockEntityType, BlockEntityType<E> altarType, BlockEntityTicker<? super E> ticker) {
		// Returns the ticker only when the requested type is the same object as the altar type,
		// which is what makes the unchecked cast hold.
		return altarType == blockEntityType ? (BlockEntityTicker<A>) ticker : null;
	}

	@SuppressWarnings(value = "deprecation")
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Nothing opens while level.f_46443_ is set. The menu is opened only on the other side,
		// where the player is cast to ServerPlayer. Both sides take the click, so the held item
		// is not used as well.
		if (level.f_46443_) {
			return InteractionResult.SUCCESS;
		} else {
			BlockEntity blockentity = level.m_7702_(pos);
			if (blockentity instanceof ReviveAltarBlockEntity altar) {
				// The extended menu lets the altar write extra data, which PPRegistry's menu
				// factory reads back from the buffer.
				MenuRegistry.openExtendedMenu((ServerPlayer) player, altar);
				return InteractionResult.CONSUME;
			}
			// PASS covers a missing block entity or one of another type, so the click is not
			// consumed.
			return InteractionResult.PASS;
		}
	}
}

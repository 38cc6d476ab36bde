// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) {
        this.hasCollision = properties.hasCollision;
    }

    /**
     * Always empty in this stub; Minecraft builds the drops from the block's loot table.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) { // getDrops
        return List.of();
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter getter, BlockPos pos, CollisionContext context) { // getShape
        return Shapes.m_83144_();
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public static class Properties {
        boolean hasCollision = true;

        public static Properties m_284310_() { // of
            return new Properties();
        }

        /**
         * This setter and the three below keep nothing here; in Minecraft they set map colour,
         * strength, light emission and occlusion.
         */
        public Properties m_284180_(MapColor color) { // mapColor
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) { // strength
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { // lightLevel
            return this;
        }

        public Properties m_60955_() { // noOcclusion
            return this;
        }

        public Properties m_60910_() { // noCollission
            hasCollision = false;
            return this;
        }
    }
}

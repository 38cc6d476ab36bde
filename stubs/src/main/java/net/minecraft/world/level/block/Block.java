// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState m_49966_() { // defaultBlockState
        return defaultState;
    }

    public boolean hasCollision() {
        return hasCollision;
    }

    @Override
    public Item m_5456_() { // asItem
        // A block with no registered BlockItem gives null in this stub, where Minecraft returns
        // the air item.
        return BuiltInRegistries.ITEM.entries().values().stream().filter(i -> i instanceof BlockItem b && b.m_40614_() == this).findFirst().orElse(null);
    }
}

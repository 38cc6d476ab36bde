// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("overworld"));

    public final boolean f_46443_; // isClientSide
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final List<Entity> entities;

    protected Level(MinecraftServer server) {
        this(server, false, new HashMap<>(), new HashMap<>(), new ArrayList<>());
    }

    // A client level: a view of the given level's blocks, block entities and entities.
    public Level(Level viewed) {
        this(viewed.server, true, viewed.blocks, viewed.blockEntities, viewed.entities);
    }

    private Level(MinecraftServer server, boolean clientSide, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities, List<Entity> entities) {
        this.server = server;
        this.f_46443_ = clientSide;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
        this.entities = entities;
    }

    public MinecraftServer m_7654_() { // getServer
        return server;
    }

    public ResourceKey<Level> m_46472_() { // dimension
        // This stub always returns the overworld key, whatever level this is, whereas in Minecraft
        // each dimension has its own key.
        return OVERWORLD;
    }

    public ProfilerFiller m_46473_() { // getProfiler
        return new ProfilerFiller() {
        };
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { // getBlockState
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { // getBlockEntity
        return blockEntities.get(pos);
    }

    public LevelChunk m_46745_(BlockPos pos) { // getChunkAt
        return new LevelChunk(this);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        // This stub always drops any block entity and makes a fresh one, even when the block stays
        // the same, whereas Minecraft keeps it there; no neighbour updates are sent, and true is
        // returned even when the state did not change, where Minecraft returns false.
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity blockEntity = block.m_142194_(pos, state);
            blockEntity.m_142339_(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { // sendBlockUpdated: client levels view this one, nothing to send
    }

    public boolean m_45772_(AABB box) { // noCollision
        // This stub tests only block shapes, whereas Minecraft's noCollision also counts colliding
        // entities and the world border.
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    if (m_8055_(pos).m_60812_(this, pos).intersects(box, x, y, z)) return false;
                }
        return true;
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity
        if (entities.stream().anyMatch(e -> e.m_20148_().equals(entity.m_20148_()))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public List<? extends Player> m_6907_() { // players
        return m_6443_(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7), p -> true);
    }

    public Player m_46003_(UUID uuid) { // getPlayerByUUID
        return m_6907_().stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class EntityType<T extends Entity> {
    public static final EntityType<TamableAnimal> WOLF = register("wolf", TamableAnimal::new, 0.6F, 0.85F, 8);
    public static final EntityType<TamableAnimal> CAT = register("cat", TamableAnimal::new, 0.6F, 0.7F, 10);
    public static final EntityType<AbstractHorse> HORSE = register("horse", AbstractHorse::new, 1.3964844F, 1.6F, 20);
    public static final EntityType<Allay> ALLAY = register("allay", Allay::new, 0.35F, 0.6F, 20);
    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F, 20);
    public static final EntityType<ItemEntity> ITEM = register("item", null, 0.25F, 0.25F, 0);

    private final EntityFactory<T> factory;
    final float width, height;
    /**
     * Health is held per type here, where Minecraft takes it from each type's default attributes.
     */
    final double maxHealth;

    private EntityType(EntityFactory<T> factory, float width, float height, double maxHealth) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height, double maxHealth) {
        return BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation(id), new EntityType<>(factory, width, height, maxHealth));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { // getKey
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    public static Optional<EntityType<?>> m_20632_(String id) { // byString
        return BuiltInRegistries.ENTITY_TYPE.getOptional(new ResourceLocation(id));
    }

    /**
     * Gives null for the item and player types; Minecraft gives null for players too but creates
     * item entities.
     */
    public T m_20615_(Level level) { // create
        return factory == null ? null : factory.create(this, level);
    }

    public AABB m_20585_(double x, double y, double z) { // getAABB
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}

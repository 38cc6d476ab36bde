// Stand-in for Architectury's EntityModelLayerRegistry (not the real API): only the members this mod calls.
package dev.architectury.registry.client.level.entity;

import java.util.function.Supplier;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.client.ForgeHooksClient;

public class EntityModelLayerRegistry {
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        ForgeHooksClient.registerLayerDefinition(location, definition);
    }
}

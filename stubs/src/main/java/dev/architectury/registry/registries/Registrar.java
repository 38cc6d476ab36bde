// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/**
 * Calls the supplier at once to register its value; get looks up by id.
 */
public class Registrar<T> {
    private final Registry<T> registry;

    Registrar(Registry<T> registry) {
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <E extends T> RegistrySupplier<E> register(ResourceLocation id, Supplier<E> supplier) {
        registry.register(id, supplier.get());
        return new RegistrySupplier<>() {
            public ResourceLocation getId() {
                return id;
            }

            public E get() {
                return (E) registry.get(id);
            }
        };
    }

    public T get(ResourceLocation id) {
        return registry.get(id);
    }
}

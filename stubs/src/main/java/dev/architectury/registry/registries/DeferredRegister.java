// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.registry.registries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Each supplier runs, and its value enters the built-in registry, at once when register() is
 * called. Calling get on an entry that is not yet registered throws IllegalStateException.
 */
public class DeferredRegister<T> implements Iterable<RegistrySupplier<T>> {
    private final String modId;
    private final Registrar<T> registrar;
    private final List<Entry<? extends T>> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private DeferredRegister(String modId, ResourceKey<Registry<T>> key) {
        this.modId = modId;
        this.registrar = new Registrar<>((Registry<T>) BuiltInRegistries.byKey(key));
    }

    public static <T> DeferredRegister<T> create(String modId, ResourceKey<Registry<T>> key) {
        return new DeferredRegister<>(modId, key);
    }

    public <R extends T> RegistrySupplier<R> register(String id, Supplier<? extends R> supplier) {
        Entry<R> entry = new Entry<>(new ResourceLocation(modId, id), supplier);
        entries.add(entry);
        return entry;
    }

    public void register() {
        entries.forEach(this::register);
    }

    private <R extends T> void register(Entry<R> entry) {
        entry.registered = registrar.register(entry.id, entry.supplier::get);
    }

    public Registrar<T> getRegistrar() {
        return registrar;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<RegistrySupplier<T>> iterator() {
        return entries.stream().map(e -> (RegistrySupplier<T>) e).iterator();
    }

    private static class Entry<R> implements RegistrySupplier<R> {
        final ResourceLocation id;
        final Supplier<? extends R> supplier;
        RegistrySupplier<? extends R> registered;

        Entry(ResourceLocation id, Supplier<? extends R> supplier) {
            this.id = id;
            this.supplier = supplier;
        }

        public ResourceLocation getId() {
            return id;
        }

        public R get() {
            if (registered == null) throw new IllegalStateException("Registry entry not present: " + id);
            return registered.get();
        }
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.resources;

/**
 * Keys compare by identity, so a second key with the same location is not equal; Minecraft interns
 * keys, so equal ones are one object.
 */
public class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation m_135782_() { // location
        return location;
    }
}

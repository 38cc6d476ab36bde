// Stand-in for Architectury's KeyMappingRegistry (not the real API): only the members this mod calls.
package dev.architectury.registry.client.keymappings;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public class KeyMappingRegistry {
    public static void register(KeyMapping mapping) {
        Minecraft.m_91087_().keyMappings.add(mapping);
    }
}

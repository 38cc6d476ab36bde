// Stand-in for Forge's RegisterKeyMappingsEvent (not the real API): only the members this mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        Minecraft.m_91087_().keyMappings.add(mapping);
    }
}

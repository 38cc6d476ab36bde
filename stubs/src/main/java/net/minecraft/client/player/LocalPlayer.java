// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public Component lastMessage;

    public LocalPlayer(Level level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    @Override
    public boolean m_7500_() {
        return false;
    }

    @Override
    public boolean m_7578_() { // isLocalPlayer
        return true;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        // Stores the message instead of showing it.
        this.lastMessage = message;
    }
}

// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    public void m_143403_(GameType gameMode) { // setGameMode
        this.gameMode = gameMode;
    }

    @Override
    public boolean m_7500_() { // isCreative
        return gameMode == GameType.CREATIVE;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage: shown by this player's client
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client != null && client.m_20148_().equals(m_20148_())) client.m_5661_(message, actionBar);
    }
}

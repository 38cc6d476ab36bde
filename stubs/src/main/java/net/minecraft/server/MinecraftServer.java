// Stand-in for Minecraft (not the real API): only the members this mod calls.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    private final Path worldDirectory;
    private final ServerLevel overworld;

    public MinecraftServer(Path worldDirectory) {
        this.worldDirectory = worldDirectory;
        this.overworld = new ServerLevel(this);
    }

    public Path m_129843_(LevelResource resource) { // getWorldPath
        return worldDirectory.resolve(resource.m_78187_());
    }

    public ServerLevel m_129783_() { // overworld
        return overworld;
    }

    // Runs the task at once: callers are on the server thread, where Minecraft does the same.
    public void execute(Runnable task) {
        task.run();
    }
}

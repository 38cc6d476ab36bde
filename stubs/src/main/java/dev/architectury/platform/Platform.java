// Stand-in for Architectury API (not the real API): only the members this mod calls.
package dev.architectury.platform;

import java.nio.file.Path;

import dev.architectury.utils.Env;

public final class Platform {
    private static Path gameFolder = Path.of("");

    public static Env getEnvironment() { // one process runs the client and its integrated server
        return Env.CLIENT;
    }

    public static void setGameFolder(Path folder) {
        gameFolder = folder;
    }

    /**
     * Until setGameFolder runs, this resolves against the working directory; Architectury gives
     * the loader's folder.
     */
    public static Path getConfigFolder() {
        return gameFolder.resolve("config");
    }
}

package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for the mod loader's API: the config folder under the game dir. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    /** Set by the stand-in client from its game dir option. */
    public static Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }
}

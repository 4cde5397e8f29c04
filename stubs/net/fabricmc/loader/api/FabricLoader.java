/* Stand-in for Fabric Loader's API: only the config folder, config/ in the game's folder. */
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The config/ folder under the working directory, which is the game's folder. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}

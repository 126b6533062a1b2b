// Stand-in for Fabric Loader's FabricLoader: the game's directories and the mods' entrypoints.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.Loader;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Loader.gameDir.resolve("config");
    }

    /** A new instance of every class that the mods name under this entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (Loader.Mod mod : Loader.MODS) {
            for (String name : mod.entrypoints().getOrDefault(key, List.of())) {
                try {
                    Class<?> entrypoint = Class.forName(name, true, FabricLoader.class.getClassLoader());
                    entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name + " of " + mod.id(), e);
                }
            }
        }
        return entrypoints;
    }
}

// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** run/config under the working directory, or the system property fabric.configDir; created on first call. */
    Path getConfigDir();

    boolean isModLoaded(String id);

    EnvType getEnvironmentType();

    /** The entrypoint objects listed under key in every fabric.mod.json, of the given type. */
    <T> List<T> getEntrypoints(String key, Class<T> type);
}

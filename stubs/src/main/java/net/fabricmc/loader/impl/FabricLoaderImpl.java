// Stand-in for Fabric Loader's FabricLoaderImpl: reads fabric.mod.json from the classpath and runs entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static final Logger LOGGER = LogManager.getLogger("FabricLoader");
    /** Mods this project provides as stand-ins (besides the ids read from fabric.mod.json files). */
    private static final Set<String> PROVIDED = Set.of("minecraft", "java", "fabricloader", "fabric-api", "fabric",
            "trinkets", "cardinal-components", "cardinal-components-base", "cardinal-components-entity", "modmenu");

    /** One mod read from a fabric.mod.json: its id and, per entrypoint key, the listed references. */
    private record Mod(String id, Map<String, List<String>> entrypoints) {
    }

    private List<Mod> mods;
    private final Map<String, Object> instances = new HashMap<>();
    private Path configDir;

    private FabricLoaderImpl() {
    }

    @Override
    public synchronized Path getConfigDir() {
        if (configDir == null) {
            String prop = System.getProperty("fabric.configDir");
            Path dir = (prop != null ? Paths.get(prop) : Paths.get("run", "config")).toAbsolutePath().normalize();
            try {
                Files.createDirectories(dir);
            } catch (IOException e) {
                throw new UncheckedIOException("Creating config directory " + dir, e);
            }
            configDir = dir;
        }
        return configDir;
    }

    @Override
    public boolean isModLoaded(String id) {
        // Ids in PROVIDED count as loaded with no fabric.mod.json behind them, unlike Fabric
        // Loader, which answers only from the mods it discovered.
        if (PROVIDED.contains(id)) return true;
        for (Mod mod : mods()) if (mod.id().equals(id)) return true;
        return false;
    }

    @Override
    public EnvType getEnvironmentType() {
        // Always CLIENT, whatever is running, while Fabric Loader reports the side the game was
        // launched as.
        return EnvType.CLIENT;
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        invokeEntrypoints(key, type, out::add);
        return out;
    }

    /**
     * Runs action on each entrypoint listed under name, in file and list order. A class that is not on the
     * classpath is skipped with a log line; errors thrown by action are collected and rethrown at the end,
     * as Fabric does.
     */
    public static <T> void invokeEntrypoints(String name, Class<T> type, Consumer<T> action) {
        RuntimeException failure = null;
        for (Mod mod : INSTANCE.mods()) {
            for (String ref : mod.entrypoints().getOrDefault(name, List.of())) {
                T entry = INSTANCE.instance(mod, name, ref, type);
                if (entry == null) continue;
                try {
                    action.accept(entry);
                } catch (Throwable t) {
                    if (failure == null) {
                        failure = new RuntimeException("Could not execute entrypoint stage '" + name
                                + "' due to errors, provided by '" + mod.id() + "'!", t);
                    } else {
                        failure.addSuppressed(t);
                    }
                }
            }
        }
        if (failure != null) throw failure;
    }

    private synchronized <T> T instance(Mod mod, String name, String ref, Class<T> type) {
        try {
            Object obj;
            int sep = ref.indexOf("::");
            if (sep >= 0) {
                // After :: only a static field is read, so a method name there fails with a
                // reflection error, unlike Fabric Loader's default adapter, which also accepts a
                // static method and wraps it as the entrypoint type.
                Field field = loadClass(ref.substring(0, sep)).getField(ref.substring(sep + 2));
                obj = field.get(null);
            } else {
                obj = instances.get(ref);
                if (obj == null) {
                    obj = loadClass(ref).getDeclaredConstructor().newInstance();
                    instances.put(ref, obj);
                }
            }
            if (!type.isInstance(obj)) {
                throw new RuntimeException("Entrypoint " + ref + " of mod " + mod.id() + " (" + name
                        + ") is not a " + type.getName());
            }
            return type.cast(obj);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            LOGGER.warn("Skipping entrypoint '{}' of mod {}: {} is not on the classpath ({})", name, mod.id(), ref, e.getMessage());
            return null;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create entrypoint " + ref + " of mod " + mod.id(), e);
        }
    }

    private static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, classLoader());
    }

    private static ClassLoader classLoader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : FabricLoaderImpl.class.getClassLoader();
    }

    private synchronized List<Mod> mods() {
        if (mods != null) return mods;
        List<Mod> found = new ArrayList<>();
        Set<URL> seen = new LinkedHashSet<>();
        try {
            Enumeration<URL> urls = classLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) seen.add(urls.nextElement());
        } catch (IOException e) {
            throw new UncheckedIOException("Listing fabric.mod.json files", e);
        }
        for (URL url : seen) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                found.add(parse(JsonParser.parseReader(reader).getAsJsonObject()));
                LOGGER.info("Loaded mod metadata {} from {}", found.get(found.size() - 1).id(), url);
            } catch (IOException | RuntimeException e) {
                throw new RuntimeException("Reading " + url, e);
            }
        }
        mods = Collections.unmodifiableList(found);
        return mods;
    }

    private static Mod parse(JsonObject json) {
        if (!json.has("id")) throw new IllegalArgumentException("fabric.mod.json has no \"id\"");
        Map<String, List<String>> entrypoints = new HashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> refs = new ArrayList<>();
                // The adapter named in an object entry is ignored and every reference is loaded as
                // a Java class or field, unlike Fabric Loader, which hands it to that language
                // adapter.
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    // An entry is a class name, or an object {"adapter": ..., "value": class name}.
                    refs.add(item.isJsonObject() ? item.getAsJsonObject().get("value").getAsString() : item.getAsString());
                }
                entrypoints.put(e.getKey(), refs);
            }
        }
        return new Mod(json.get("id").getAsString(), entrypoints);
    }
}

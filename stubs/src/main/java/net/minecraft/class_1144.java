// Stand-in for Minecraft's SoundManager (net.minecraft.client.sound.SoundManager, intermediary class_1144): the client's sounds. It knows the sound events each namespace declares in assets/<namespace>/sounds.json on the class path (the stand-in has no vanilla asset index, so every minecraft: event counts as known) and plays sound instances through its sound system, which prints them.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_1144 {
    private static final Logger LOGGER = LogManager.getLogger("SoundManager");

    /** An event of sounds.json: empty when it lists no sound. */
    public record SoundSet(class_2960 id, boolean empty) {
    }

    /** soundSystem */
    private final class_1140 field_5590;
    private final Map<String, Map<String, SoundSet>> index = new ConcurrentHashMap<>();

    public class_1144(class_310 client) {
        this.field_5590 = new class_1140(this, client.output);
    }

    /** play(SoundInstance) */
    public void method_4873(class_1113 sound) {
        field_5590.method_4854(sound);
    }

    /** tick: called once per client tick. */
    public void tick() {
        field_5590.tick();
    }

    /** The sound set of an event, or null when no sounds.json declares it. */
    public SoundSet soundSet(class_2960 id) {
        if (class_2960.DEFAULT_NAMESPACE.equals(id.method_12836())) {
            return new SoundSet(id, false);
        }
        // Each namespace is read once and then cached for the life of this manager; Minecraft
        // rebuilds its sound table on every resource reload.
        return index.computeIfAbsent(id.method_12836(), class_1144::load).get(id.method_12832());
    }

    private static Map<String, SoundSet> load(String namespace) {
        Map<String, SoundSet> sets = new HashMap<>();
        String path = "assets/" + namespace + "/sounds.json";
        try {
            ClassLoader loader = class_1144.class.getClassLoader();
            Enumeration<URL> files = loader.getResources(path);
            while (files.hasMoreElements()) {
                URL file = files.nextElement();
                try (InputStream in = file.openStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                        JsonObject event = entry.getValue().getAsJsonObject();
                        // Only the sounds array is read; the replace flag that Minecraft honours
                        // is ignored, so a later sounds.json simply overwrites an event's entry
                        // here.
                        boolean empty = !event.has("sounds") || event.getAsJsonArray("sounds").isEmpty();
                        sets.put(entry.getKey(), new SoundSet(class_2960.method_60655(namespace, entry.getKey()), empty));
                    }
                } catch (RuntimeException e) {
                    LOGGER.warn("Invalid {} in resource pack {}", path, file, e);
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Could not read {}", path, e);
        }
        return sets;
    }
}

// Stand-in for Minecraft's JsonDataLoader (net.minecraft.resource.JsonDataLoader, intermediary class_4309): reads data/<namespace>/<dataType>/**/*.json into JSON elements by id.
package net.minecraft;

import java.io.IOException;
import java.io.Reader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public abstract class class_4309 extends class_4080<Map<class_2960, JsonElement>> {
    private final Gson gson;
    private final String dataType;

    public class_4309(Gson gson, String dataType) {
        this.gson = gson;
        this.dataType = dataType;
    }

    /** Each file's id drops the directory and the .json suffix; a file that fails to parse is logged and skipped. */
    protected Map<class_2960, JsonElement> method_20731(class_3300 manager, class_3695 profiler) {
        Map<class_2960, JsonElement> result = new HashMap<>();
        for (Map.Entry<class_2960, Path> entry : manager.findResources(dataType, ".json").entrySet()) {
            String path = entry.getKey().method_12832();
            class_2960 id = class_2960.method_60655(entry.getKey().method_12836(), path.substring(dataType.length() + 1, path.length() - 5));
            try (Reader reader = new InputStreamReader(class_3300.open(entry.getValue()), StandardCharsets.UTF_8)) {
                result.put(id, gson.fromJson(reader, JsonElement.class));
            } catch (IOException | RuntimeException e) {
                // Prints to standard error, where the game logs through its logger.
                System.err.println("Couldn't parse data file " + id + " from " + entry.getKey() + ": " + e.getMessage());
            }
        }
        return result;
    }

    @Override
    protected Map<class_2960, JsonElement> method_18789(class_3300 manager, class_3695 profiler) {
        return method_20731(manager, profiler);
    }
}

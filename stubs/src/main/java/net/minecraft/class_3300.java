// Stand-in for Minecraft's ResourceManager (net.minecraft.resource.ResourceManager, intermediary class_3300): the data files under data/<namespace>/ of the classpath and of the world's data packs.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

public interface class_3300 {
    /** Every file under data/<namespace>/<directory>/ ending in the suffix, by id "namespace:directory/name.suffix". */
    Map<class_2960, Path> findResources(String directory, String suffix);

    class_3300 CLASSPATH = (directory, suffix) -> {
        Map<class_2960, Path> found = new TreeMap<>(java.util.Comparator.comparing(Object::toString));
        try {
            Enumeration<URL> roots = class_3300.class.getClassLoader().getResources("data");
            for (URL url : Collections.list(roots)) {
                Path data;
                if (url.getProtocol().equals("jar")) {
                    FileSystem fs;
                    try {
                        fs = FileSystems.newFileSystem(url.toURI(), Map.of());
                    } catch (java.nio.file.FileSystemAlreadyExistsException e) {
                        fs = FileSystems.getFileSystem(url.toURI());
                    }
                    data = fs.getPath("data");
                } else {
                    data = Path.of(url.toURI());
                }
                scan(data, directory, suffix, found);
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    };

    /**
     * The server's data: the classpath's (the game and its mods), then each pack folder in datapacks (a world's
     * datapacks/) by name, as the game enables new packs; a pack's file replaces one with the same id. A folder
     * without pack.mcmeta holding a "pack" section is no pack and is skipped with a warning, as in the game.
     */
    static class_3300 serverData(Path datapacks) {
        List<Path> packs = new ArrayList<>();
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> folders = Files.list(datapacks)) {
                for (Path pack : folders.filter(Files::isDirectory).sorted().toList()) {
                    boolean meta;
                    try (Reader reader = Files.newBufferedReader(pack.resolve("pack.mcmeta"))) {
                        meta = JsonParser.parseReader(reader).getAsJsonObject().has("pack");
                    } catch (IOException | RuntimeException e) {
                        meta = false;
                    }
                    if (meta) packs.add(pack.resolve("data"));
                    else System.err.println("Missing metadata in pack file/" + pack.getFileName());
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return (directory, suffix) -> {
            Map<class_2960, Path> found = CLASSPATH.findResources(directory, suffix);
            try {
                for (Path data : packs) if (Files.isDirectory(data)) scan(data, directory, suffix, found);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return found;
        };
    }

    private static void scan(Path data, String directory, String suffix, Map<class_2960, Path> found) throws IOException {
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path ns : namespaces.toList()) {
                Path dir = ns.resolve(directory);
                if (!Files.isDirectory(dir)) continue;
                try (Stream<Path> files = Files.walk(dir)) {
                    // The game's findResources takes a predicate over each id rather than a suffix
                    // and returns Resource objects rather than paths; this stub tests only the end
                    // of each file name.
                    files.filter(f -> f.toString().endsWith(suffix)).forEach(f -> found.put(
                            class_2960.method_60655(ns.getFileName().toString().replace("/", ""), directory + "/" + dir.relativize(f).toString().replace('\\', '/')), f));
                }
            }
        }
    }

    static InputStream open(Path path) throws IOException {
        return Files.newInputStream(path);
    }
}

// Stand-in for Minecraft's ResourceManager (net.minecraft.resource.ResourceManager, intermediary class_3300): the data files of the classpath under data/<namespace>/.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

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
                try (Stream<Path> namespaces = Files.list(data)) {
                    for (Path ns : namespaces.toList()) {
                        Path dir = ns.resolve(directory);
                        if (!Files.isDirectory(dir)) continue;
                        try (Stream<Path> files = Files.walk(dir)) {
                            files.filter(f -> f.toString().endsWith(suffix)).forEach(f -> found.put(
                                    class_2960.method_60655(ns.getFileName().toString().replace("/", ""), directory + "/" + dir.relativize(f).toString().replace('\\', '/')), f));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    };

    static InputStream open(Path path) throws IOException {
        return Files.newInputStream(path);
    }
}

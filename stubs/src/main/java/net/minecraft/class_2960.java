// Stand-in for Minecraft's Identifier (net.minecraft.util.Identifier, intermediary class_2960).
package net.minecraft;

public final class class_2960 implements Comparable<class_2960> {
    public static final char NAMESPACE_SEPARATOR = ':';
    public static final String DEFAULT_NAMESPACE = "minecraft";

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    // of(namespace, path): throws class_151 on characters outside [a-z0-9_.-] (namespace) or [a-z0-9/._-] (path)
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(validateNamespace(namespace, path), validatePath(namespace, path));
    }

    // of("ns:path"): "minecraft" when there is no namespace before the colon
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(NAMESPACE_SEPARATOR);
        if (colon < 0) {
            return method_60656(id);
        }
        String path = id.substring(colon + 1);
        return colon == 0 ? method_60656(path) : method_60655(id.substring(0, colon), path);
    }

    // ofVanilla
    public static class_2960 method_60656(String path) {
        return new class_2960(DEFAULT_NAMESPACE, validatePath(DEFAULT_NAMESPACE, path));
    }

    // getNamespace
    public String method_12836() {
        return namespace;
    }

    // getPath
    public String method_12832() {
        return path;
    }

    public static boolean isNamespaceValid(String namespace) {
        return namespace.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9');
    }

    public static boolean isPathValid(String path) {
        return path.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9');
    }

    private static String validateNamespace(String namespace, String path) {
        if (!isNamespaceValid(namespace)) {
            throw new class_151("Non [a-z0-9_.-] character in namespace of location: " + namespace + ":" + path);
        }
        return namespace;
    }

    private static String validatePath(String namespace, String path) {
        if (!isPathValid(path)) {
            throw new class_151("Non [a-z0-9/._-] character in path of location: " + namespace + ":" + path);
        }
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    // As in Minecraft: by path first, then by namespace.
    @Override
    public int compareTo(class_2960 other) {
        int c = path.compareTo(other.path);
        return c != 0 ? c : namespace.compareTo(other.namespace);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

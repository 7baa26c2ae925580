// Stand-in for Minecraft's Registry (net.minecraft.registry.Registry, intermediary class_2378).
package net.minecraft;

import java.util.Optional;
import java.util.stream.Stream;

public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();
    class_2960 method_10221(T value);
    Optional<class_5321<T>> method_29113(T value);
    T method_10223(class_2960 id);
    T method_29107(class_5321<T> key);
    boolean method_10250(class_2960 id);
    Stream<T> method_10220();
    class_6880<T> method_47983(T value);
    /** Adds a value under a key and returns its reference entry (what MC's MutableRegistry.add does). */
    class_6880.class_6883<T> add(class_5321<T> key, T value);
    /** Sets the ids a tag holds (the tag classes bind the vanilla tags). */
    void bindTag(class_6862<T> tag, java.util.Collection<class_2960> ids);
    /** Whether the value registered under this id is in the tag. */
    boolean isInTag(class_6862<T> tag, class_2960 id);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return method_39197(registry, class_5321.method_29179(registry.method_30517(), id), value);
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        registry.add(key, value);
        return value;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(class_5321.method_29179(registry.method_30517(), id), value);
    }
}

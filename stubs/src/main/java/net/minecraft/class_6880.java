// Stand-in for Minecraft's RegistryEntry (net.minecraft.registry.entry.RegistryEntry, intermediary class_6880): Direct wraps a bare value, Reference is a registry's own entry.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349();
    Optional<class_5321<T>> method_40230();
    boolean method_40220(class_6862<T> tag);

    /** A direct entry: equal to another direct entry of the same value, never to a registry's reference. */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    record class_6881<T>(T comp_349) implements class_6880<T> {
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
        @Override public boolean method_40220(class_6862<T> tag) { return false; }
    }

    final class class_6883<T> implements class_6880<T> {
        private final class_2378<T> registry;
        private final class_5321<T> key;
        private final T value;

        class_6883(class_2378<T> registry, class_5321<T> key, T value) {
            this.registry = registry;
            this.key = key;
            this.value = value;
        }

        public class_5321<T> method_40237() { return key; }
        @Override public T comp_349() { return value; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        @Override public boolean method_40220(class_6862<T> tag) { return registry.isInTag(tag, key.method_29177()); }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}

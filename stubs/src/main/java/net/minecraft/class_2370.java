// Stand-in for Minecraft's SimpleRegistry (net.minecraft.registry.SimpleRegistry, intermediary class_2370): the one registry implementation, defaulted when given a default id.
package net.minecraft;

import java.util.*;
import java.util.stream.Stream;

public class class_2370<T> implements class_7922<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final class_2960 defaultId;
    private final Runnable bootstrap;
    private boolean bootstrapped;
    private final List<T> byRawId = new ArrayList<>();
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_6862<T>, Set<class_2960>> tags = new HashMap<>();

    /** defaultId may be null (a plain registry); bootstrap (may be null) loads the vanilla content on the first lookup. */
    public class_2370(class_5321<? extends class_2378<T>> key, class_2960 defaultId, Runnable bootstrap) {
        this.key = key;
        this.defaultId = defaultId;
        this.bootstrap = bootstrap;
    }

    private void load() {
        if (!bootstrapped && bootstrap != null) {
            bootstrapped = true;
            bootstrap.run();
        }
    }

    /**
     * This stub keeps no frozen state, so adds are accepted at any time, while Minecraft's
     * registry throws once it is frozen.
     */
    @Override
    public synchronized class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        Objects.requireNonNull(value, "value");
        class_2960 id = entryKey.method_29177();
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(this, entryKey, value);
        byRawId.add(value);
        byId.put(id, entry);
        byValue.put(value, entry);
        return entry;
    }

    @Override
    public void bindTag(class_6862<T> tag, Collection<class_2960> ids) {
        tags.put(tag, new HashSet<>(ids));
    }

    @Override
    public boolean isInTag(class_6862<T> tag, class_2960 id) {
        load();
        Set<class_2960> members = tags.get(tag);
        return members != null && members.contains(id);
    }

    @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }

    private T orDefault(T value) {
        if (value != null || defaultId == null) return value;
        class_6880.class_6883<T> def = byId.get(defaultId);
        return def == null ? null : def.comp_349();
    }

    @Override
    public class_2960 method_10221(T value) {
        load();
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry != null ? entry.method_40237().method_29177() : defaultId;
    }

    @Override
    public Optional<class_5321<T>> method_29113(T value) {
        load();
        return Optional.ofNullable(byValue.get(value)).map(class_6880.class_6883::method_40237);
    }

    @Override
    public T method_10223(class_2960 id) {
        load();
        class_6880.class_6883<T> entry = id == null ? null : byId.get(id);
        return orDefault(entry == null ? null : entry.comp_349());
    }

    @Override
    public T method_29107(class_5321<T> entryKey) {
        return entryKey == null ? orDefault(null) : method_10223(entryKey.method_29177());
    }

    @Override public boolean method_10250(class_2960 id) { load(); return byId.containsKey(id); }
    @Override public Stream<T> method_10220() { load(); return new ArrayList<>(byRawId).stream(); }
    @Override public Iterator<T> iterator() { return method_10220().iterator(); }

    /** The registry's own entry for a registered value (a direct entry for one that is not registered). */
    @Override
    public class_6880<T> method_47983(T value) {
        load();
        class_6880.class_6883<T> entry = byValue.get(value);
        return entry != null ? entry : class_6880.method_40223(value);
    }

    @Override
    public String toString() {
        return "Registry[" + key.method_29177() + "]";
    }
}

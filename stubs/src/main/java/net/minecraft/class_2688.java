// Stand-in for Minecraft's State (net.minecraft.state.State, intermediary class_2688): an owner plus a value for each of its properties.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public abstract class class_2688<O, S> {
    protected final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    /** The owner's state with exactly these entries (created on demand and cached by the owner). */
    protected abstract S withEntries(Map<class_2769<?>, Comparable<?>> entries);

    public Collection<class_2769<?>> method_28501() { return entries.keySet(); }
    public boolean method_28498(class_2769<?> property) { return entries.containsKey(property); }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        return property.method_11902().cast(value);
    }

    /**
     * Only get and with are offered; the game's cycle, withIfExists and getOrEmpty have no
     * counterpart here.
     */
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (!property.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner + ", it is not an allowed value");
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(entries);
        changed.put(property, value);
        return withEntries(changed);
    }

    @Override
    public String toString() {
        if (entries.isEmpty()) return String.valueOf(owner);
        return owner + entries.entrySet().stream().map(e -> e.getKey().method_11899() + "=" + name(e.getKey(), e.getValue()))
            .collect(Collectors.joining(",", "[", "]"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(class_2769<T> property, Comparable<?> value) {
        return property.method_11901((T) value);
    }
}

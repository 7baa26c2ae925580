// Stand-in for Minecraft's Property (net.minecraft.state.property.Property, intermediary class_2769): a named, finite set of values a block state carries.
package net.minecraft;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = List.copyOf(values);
    }

    public String method_11899() { return name; }
    public Class<T> method_11902() { return type; }
    public Collection<T> method_11898() { return values; }
    public String method_11901(T value) { return String.valueOf(value).toLowerCase(); }

    public Optional<T> method_11900(String text) {
        return values.stream().filter(v -> method_11901(v).equals(text)).findFirst();
    }

    /** The value a block's first default state gets. */
    public T defaultValue() { return values.get(0); }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2769<?> p && name.equals(p.name) && type == p.type && values.equals(p.values);
    }

    @Override
    public int hashCode() { return Objects.hash(name, type, values); }

    /**
     * Gives only the name; Minecraft's Property.toString also lists the value class and the
     * values.
     */
    @Override
    public String toString() { return name; }
}

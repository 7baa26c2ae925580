// Stand-in for Minecraft's SimpleOption (net.minecraft.client.option.SimpleOption, intermediary class_7172): one option of the game's settings with its current value.
package net.minecraft;

import java.util.Objects;

public final class class_7172<T> {
    private final String key;
    /**
     * Never changes after construction; the game's option has setValue.
     */
    private T value;

    public class_7172(String key, T defaultValue) {
        this.key = key;
        this.value = Objects.requireNonNull(defaultValue);
    }

    /** getValue */
    public T method_41753() {
        return value;
    }

    @Override
    public String toString() {
        return key;
    }
}

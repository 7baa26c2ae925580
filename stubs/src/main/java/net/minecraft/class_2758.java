// Stand-in for Minecraft's IntProperty (net.minecraft.state.property.IntProperty, intermediary class_2758).
package net.minecraft;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class class_2758 extends class_2769<Integer> {
    private final int min, max;

    protected class_2758(String name, int min, int max) {
        // The range is not checked here, while the game's IntProperty throws when min is negative
        // or max is not above min.
        super(name, Integer.class, IntStream.rangeClosed(min, max).boxed().collect(Collectors.toList()));
        this.min = min;
        this.max = max;
    }

    public static class_2758 method_11867(String name, int min, int max) {
        return new class_2758(name, min, max);
    }

    public int max() { return max; }
}

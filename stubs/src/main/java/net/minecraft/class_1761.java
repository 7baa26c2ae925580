// Stand-in for Minecraft's ItemGroup (net.minecraft.item.ItemGroup, intermediary class_1761): a creative tab listing its vanilla items.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_1761 {
    private final class_2561 displayName;
    private final Consumer<class_7704> entryCollector;

    public class_1761(class_2561 displayName, Consumer<class_7704> entryCollector) {
        this.displayName = displayName;
        this.entryCollector = entryCollector;
    }

    /** The tab's own stacks, then whatever extra collectors (the modify-entries events) add. */
    public List<class_1799> buildEntries(List<Consumer<class_7704>> extraCollectors) {
        List<class_1799> stacks = new ArrayList<>();
        class_7704 entries = stacks::add;
        entryCollector.accept(entries);
        for (Consumer<class_7704> extra : extraCollectors) extra.accept(entries);
        return stacks;
    }

    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }
}

// Stand-in for Minecraft's AttributeModifiersComponent (net.minecraft.component.type.AttributeModifiersComponent, intermediary class_9285).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * There are no codecs and no with method here, whereas the game's component has with, which
 * replaces a modifier that has the same id.
 */
public record class_9285(List<class_9285.class_9287> comp_2393, boolean comp_2394) {
    public static final class_9285 field_49326 = new class_9285(List.of(), true);

    public static class_9286 method_57480() {
        return new class_9286();
    }

    public class_9285 method_58423(boolean showInTooltip) {
        return new class_9285(comp_2393, showInTooltip);
    }

    /** Hands each modifier that applies in the slot to the consumer (how equipment changes a living entity's attributes). */
    public void applyModifiers(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        for (class_9287 entry : comp_2393) {
            if (entry.comp_2397().matches(slot)) consumer.accept(entry.comp_2395(), entry.comp_2396());
        }
    }

    public static class class_9286 {
        private final List<class_9287> entries = new ArrayList<>();

        public class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) {
            entries.add(new class_9287(attribute, modifier, slot));
            return this;
        }

        public class_9285 method_57486() {
            return new class_9285(List.copyOf(entries), true);
        }
    }

    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {
    }
}

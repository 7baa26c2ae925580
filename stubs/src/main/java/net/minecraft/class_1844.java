// Stand-in for Minecraft's PotionContentsComponent (net.minecraft.component.type.PotionContentsComponent, intermediary class_1844): a base potion, a colour and custom effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Unlike vanilla, no colour is computed from the effects.
 */
public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379, List<class_1293> comp_2380) {
    public static final class_1844 DEFAULT = new class_1844(Optional.empty(), Optional.empty(), List.of());

    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion), Optional.empty(), List.of());
    }

    /** The base potion's effects followed by the custom ones. */
    public Iterable<class_1293> method_57397() {
        List<class_1293> all = new ArrayList<>();
        comp_2378.ifPresent(p -> all.addAll(p.comp_349().method_8049()));
        all.addAll(comp_2380);
        return all;
    }
}

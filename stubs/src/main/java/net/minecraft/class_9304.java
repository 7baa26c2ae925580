// Stand-in for Minecraft's ItemEnchantmentsComponent (net.minecraft.component.type.ItemEnchantmentsComponent, intermediary class_9304): enchantment to level.
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntMaps;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import java.util.Set;

/**
 * Levels are all this stub keeps: the game's component of this version also carries whether its
 * enchantments show in the tooltip.
 */
public final class class_9304 {
    public static final class_9304 DEFAULT = new class_9304(new Object2IntOpenHashMap<>());
    private final Object2IntOpenHashMap<class_6880<class_1887>> enchantments;

    private class_9304(Object2IntOpenHashMap<class_6880<class_1887>> enchantments) {
        this.enchantments = enchantments;
    }

    public int method_57536(class_6880<class_1887> enchantment) { return enchantments.getInt(enchantment); }
    public Set<Object2IntMap.Entry<class_6880<class_1887>>> method_57539() { return Object2IntMaps.unmodifiable(enchantments).object2IntEntrySet(); }
    public boolean method_57543() { return enchantments.isEmpty(); }

    /** A copy with the enchantment at this level (removed at level 0 or less). */
    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Object2IntOpenHashMap<class_6880<class_1887>> copy = new Object2IntOpenHashMap<>(enchantments);
        if (level > 0) copy.put(enchantment, level); else copy.removeInt(enchantment);
        return new class_9304(copy);
    }

    @Override public boolean equals(Object o) { return o instanceof class_9304 other && enchantments.equals(other.enchantments); }
    @Override public int hashCode() { return enchantments.hashCode(); }
    @Override public String toString() { return "ItemEnchantments" + enchantments; }
}

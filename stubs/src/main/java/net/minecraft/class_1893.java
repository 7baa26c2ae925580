// Stand-in for Minecraft's Enchantments (net.minecraft.enchantment.Enchantments, intermediary class_1893): a few vanilla enchantments as entries.
package net.minecraft;

public class class_1893 {
    /**
     * Direct entries are made here; the game's Enchantments holds registry keys that are looked up
     * in the enchantment registry.
     */
    public static final class_6880<class_1887> SHARPNESS = of("sharpness", 5);
    public static final class_6880<class_1887> PROTECTION = of("protection", 4);
    public static final class_6880<class_1887> EFFICIENCY = of("efficiency", 5);
    public static final class_6880<class_1887> UNBREAKING = of("unbreaking", 3);
    public static final class_6880<class_1887> POWER = of("power", 5);
    public static final class_6880<class_1887> LURE = of("lure", 3);

    private static class_6880<class_1887> of(String id, int maxLevel) {
        return class_6880.method_40223(new class_1887(id, maxLevel));
    }
}

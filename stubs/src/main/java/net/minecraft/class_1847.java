// Stand-in for Minecraft's Potions (net.minecraft.potion.Potions, intermediary class_1847): a few vanilla potions, registered.
package net.minecraft;

/**
 * Only a handful of vanilla potions are registered here; the long, strong and other kinds are
 * absent.
 */
public class class_1847 {
    public static final class_6880<class_1842> WATER = register("water", new class_1842("water"));
    public static final class_6880<class_1842> AWKWARD = register("awkward", new class_1842("awkward"));
    public static final class_6880<class_1842> SWIFTNESS = register("swiftness", new class_1842("swiftness", new class_1293(class_1294.field_5904, 3600, 0)));
    public static final class_6880<class_1842> STRENGTH = register("strength", new class_1842("strength", new class_1293(class_1294.field_5910, 3600, 0)));
    public static final class_6880<class_1842> REGENERATION = register("regeneration", new class_1842("regeneration", new class_1293(class_1294.field_5924, 900, 0)));
    public static final class_6880<class_1842> LEAPING = register("leaping", new class_1842("leaping", new class_1293(class_1294.field_5913, 3600, 0)));

    private static class_6880<class_1842> register(String id, class_1842 potion) {
        return class_2378.method_47985(class_7923.POTION, class_2960.method_60656(id), potion);
    }
}

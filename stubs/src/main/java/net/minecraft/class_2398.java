// Stand-in for Minecraft's ParticleTypes (net.minecraft.particle.ParticleTypes, intermediary class_2398): the vanilla particles the mod spawns, registered.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11240 = simple("flame");
    public static final class_2400 field_22246 = simple("soul_fire_flame");
    public static final class_2400 field_11215 = simple("enchant");
    public static final class_2400 field_11248 = simple("firework");
    public static final class_2400 field_11211 = simple("happy_villager");
    public static final class_2400 field_28479 = simple("glow");
    /**
     * The dust type here is an anonymous subclass with no codec or packet codec, unlike
     * Minecraft's ParticleType, which declares both.
     */
    public static final class_2396<class_2390> field_11212 = register("dust", new class_2396<>(false) { });

    private static class_2400 simple(String id) {
        return register(id, new class_2400(false));
    }

    private static <T extends class_2396<?>> T register(String id, T type) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), type);
    }
}

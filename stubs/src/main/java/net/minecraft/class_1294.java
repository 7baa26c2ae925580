// Stand-in for Minecraft's StatusEffects (net.minecraft.entity.effect.StatusEffects, intermediary class_1294).
package net.minecraft;

public class class_1294 {
    public static final class_6880<class_1291> field_5904 = of("speed");
    public static final class_6880<class_1291> field_5917 = of("haste");
    public static final class_6880<class_1291> field_5910 = of("strength");
    public static final class_6880<class_1291> field_5913 = of("jump_boost");
    public static final class_6880<class_1291> field_5924 = of("regeneration");
    public static final class_6880<class_1291> field_5907 = of("resistance");

    /**
     * The entries are direct and not registered, unlike Minecraft's, which are references into the
     * status effect registry.
     */
    private static class_6880<class_1291> of(String id) {
        return class_6880.method_40223(new class_1291(id));
    }
}

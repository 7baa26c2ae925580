// Stand-in for Minecraft's Registries (net.minecraft.registry.Registries, intermediary class_7923): the static registries; each loads its vanilla content on first lookup.
package net.minecraft;

public class class_7923 {
    public static final class_7922<class_2248> field_41175 = create(class_7924.field_41254, "air", "net.minecraft.class_2246");
    public static final class_7922<class_1792> field_41178 = create(class_7924.field_41197, "air", "net.minecraft.class_1802");
    public static final class_7922<class_1299<?>> field_41177 = create(class_7924.field_41266, "pig", "net.minecraft.class_1299");
    public static final class_2378<class_2591<?>> field_41181 = create(class_7924.field_41255, null, "net.minecraft.class_2591");
    /**
     * With no content class, the menu registry stays empty, unlike Minecraft's.
     */
    public static final class_2378<class_3917<?>> field_41187 = create(class_7924.field_41207, null, null);
    public static final class_2378<class_1320> field_41190 = create(class_7924.field_41251, null, "net.minecraft.class_5134");
    public static final class_2378<class_3414> field_41172 = create(class_7924.field_41225, null, "net.minecraft.class_3417");
    public static final class_2378<class_2396<?>> field_41180 = create(class_7924.field_41210, null, "net.minecraft.class_2398");
    public static final class_2378<class_1761> field_44687 = create(class_7924.field_44688, null, "net.minecraft.class_7706");
    public static final class_2378<class_1842> POTION = create(class_7924.POTION, null, "net.minecraft.class_1847");
    public static final class_2378<class_3956<?>> RECIPE_TYPE = create(class_7924.RECIPE_TYPE, null, "net.minecraft.class_3956");
    public static final class_2378<class_9331<?>> DATA_COMPONENT_TYPE = create(class_7924.DATA_COMPONENT_TYPE, null, "net.minecraft.class_9334");

    private static <T> class_2370<T> create(class_5321<class_2378<T>> key, String defaultId, String contentClass) {
        return new class_2370<>(key, defaultId == null ? null : class_2960.method_60656(defaultId), () -> load(contentClass));
    }

    /**
     * Fills a registry by loading its content class on first lookup; Minecraft fills all of them
     * at bootstrap, then freezes them.
     */
    private static void load(String className) {
        if (className == null) return;
        try {
            Class.forName(className, true, class_7923.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

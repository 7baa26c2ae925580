// Stand-in for Minecraft's RegistryKeys (net.minecraft.registry.RegistryKeys, intermediary class_7924): the keys of the registries.
package net.minecraft;

/**
 * Only twelve registry keys are declared here, whereas the game's RegistryKeys has a key for every
 * registry it builds.
 */
public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = of("block_entity_type");
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = of("menu");
    public static final class_5321<class_2378<class_1320>> field_41251 = of("attribute");
    public static final class_5321<class_2378<class_3414>> field_41225 = of("sound_event");
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = of("particle_type");
    public static final class_5321<class_2378<class_1761>> field_44688 = of("creative_mode_tab");
    public static final class_5321<class_2378<class_1842>> POTION = of("potion");
    public static final class_5321<class_2378<class_3956<?>>> RECIPE_TYPE = of("recipe_type");
    public static final class_5321<class_2378<class_9331<?>>> DATA_COMPONENT_TYPE = of("data_component_type");

    private static <T> class_5321<class_2378<T>> of(String id) {
        return class_5321.method_29180(class_2960.method_60656(id));
    }
}

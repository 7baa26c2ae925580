// Stand-in for Minecraft's Properties (net.minecraft.state.property.Properties, intermediary class_2741): the shared property instances.
package net.minecraft;

public class class_2741 {
    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    public static final class_2746 field_16561 = class_2746.method_11825("hanging");
    public static final class_2746 SIGNAL_FIRE = class_2746.method_11825("signal_fire");
    public static final class_2746 BLOOM = class_2746.method_11825("bloom");
    public static final class_2754<class_2350> field_12525 = class_2754.of("facing", class_2350.class,
        class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039, class_2350.field_11036, class_2350.field_11033);
    public static final class_2754<class_2350> field_12481 = class_2754.of("facing", class_2350.class,
        class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
    public static final class_2758 field_12556 = class_2758.method_11867("age", 0, 2);
    public static final class_2758 field_12497 = class_2758.method_11867("age", 0, 3);
    public static final class_2758 field_12550 = class_2758.method_11867("age", 0, 7);
    public static final class_2758 field_12538 = class_2758.method_11867("level", 0, 15);
    public static final class_2758 CHARGES = class_2758.method_11867("charges", 0, 4);
    public static final class_2758 CANDLES = class_2758.method_11867("candles", 1, 4);
}

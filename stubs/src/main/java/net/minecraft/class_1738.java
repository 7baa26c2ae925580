// Stand-in for Minecraft's ArmorItem (net.minecraft.item.ArmorItem, intermediary class_1738): armour and toughness modifiers in its own slot.
package net.minecraft;

public class class_1738 extends class_1792 implements class_5151 {
    private final class_8051 type;

    /** durabilityMultiplier times the type's base durability, as armour materials do. */
    public class_1738(class_8051 type, int protection, float toughness, float knockbackResistance, int durabilityMultiplier, class_1792.class_1793 settings) {
        super(settings.method_7895(type.base * durabilityMultiplier).method_57348(modifiers(type, protection, toughness, knockbackResistance)));
        this.type = type;
    }

    private static class_9285 modifiers(class_8051 type, int protection, float toughness, float knockbackResistance) {
        class_9274 group = class_9274.forEquipmentSlot(type.method_48399());
        class_2960 id = class_2960.method_60656("armor." + type.name);
        class_9285.class_9286 builder = class_9285.method_57480()
            .method_57487(class_5134.field_23724, new class_1322(id, protection, class_1322.class_1323.field_6328), group)
            .method_57487(class_5134.field_23725, new class_1322(id, toughness, class_1322.class_1323.field_6328), group);
        if (knockbackResistance > 0) builder.method_57487(class_5134.field_23718, new class_1322(id, knockbackResistance, class_1322.class_1323.field_6328), group);
        return builder.method_57486();
    }

    public class_8051 method_48398() { return type; }
    @Override public class_1304 method_7685() { return type.method_48399(); }

    public enum class_8051 {
        field_41934(class_1304.field_6169, 11, "helmet"), field_41935(class_1304.field_6174, 16, "chestplate"),
        field_41936(class_1304.field_6172, 15, "leggings"), field_41937(class_1304.field_6166, 13, "boots"), field_48838(class_1304.field_48824, 16, "body");

        private final class_1304 slot;
        private final int base;
        private final String name;

        class_8051(class_1304 slot, int base, String name) {
            this.slot = slot;
            this.base = base;
            this.name = name;
        }

        public class_1304 method_48399() { return slot; }
        public String method_48400() { return name; }
    }
}

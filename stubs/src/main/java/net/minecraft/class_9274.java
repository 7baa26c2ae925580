// Stand-in for Minecraft's AttributeModifierSlot (net.minecraft.component.type.AttributeModifierSlot, intermediary class_9274): which equipment slots a modifier applies in.
package net.minecraft;

/**
 * There are no codecs here, whereas the game's enum also carries a codec and a packet codec built
 * on these slot names.
 */
public enum class_9274 {
    field_49216, field_49217, field_49218, field_49219, field_49220, field_49221, field_49222, field_49223, field_49224, field_49225;

    private static final String[] NAMES = {"any", "mainhand", "offhand", "hand", "feet", "legs", "chest", "head", "armor", "body"};

    public String method_15434() { return NAMES[ordinal()]; }

    public boolean matches(class_1304 slot) {
        return switch (this) {
            case field_49216 -> true;
            case field_49217 -> slot == class_1304.field_6173;
            case field_49218 -> slot == class_1304.field_6171;
            case field_49219 -> slot == class_1304.field_6173 || slot == class_1304.field_6171;
            case field_49220 -> slot == class_1304.field_6166;
            case field_49221 -> slot == class_1304.field_6172;
            case field_49222 -> slot == class_1304.field_6174;
            case field_49223 -> slot == class_1304.field_6169;
            case field_49224 -> slot == class_1304.field_6166 || slot == class_1304.field_6172 || slot == class_1304.field_6174 || slot == class_1304.field_6169;
            case field_49225 -> slot == class_1304.field_48824;
        };
    }

    public static class_9274 forEquipmentSlot(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> field_49217;
            case field_6171 -> field_49218;
            case field_6166 -> field_49220;
            case field_6172 -> field_49221;
            case field_6174 -> field_49222;
            case field_6169 -> field_49223;
            case field_48824 -> field_49225;
        };
    }
}

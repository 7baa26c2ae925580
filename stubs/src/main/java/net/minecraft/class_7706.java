// Stand-in for Minecraft's ItemGroups (net.minecraft.item.ItemGroups, intermediary class_7706): the vanilla creative tabs, keyed in the item group registry.
package net.minecraft;

public class class_7706 {
    public static final class_5321<class_1761> field_41060 = register("tools_and_utilities", "itemGroup.tools", entries -> {
        // Takes every item of these classes; Minecraft lists the tab's items one by one.
        for (class_1792 item : class_7923.field_41178) {
            if (item instanceof class_1831 || item instanceof class_1787 || item instanceof class_1820 || item instanceof class_1786) entries.method_45421(item);
        }
    });

    private static class_5321<class_1761> register(String id, String nameKey, java.util.function.Consumer<class_1761.class_7704> contents) {
        class_5321<class_1761> key = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656(id));
        class_2378.method_39197(class_7923.field_44687, key, new class_1761(class_2561.method_43471(nameKey), contents));
        return key;
    }
}

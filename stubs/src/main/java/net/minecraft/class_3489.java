// Stand-in for Minecraft's ItemTags (net.minecraft.registry.tag.ItemTags, intermediary class_3489), with the vanilla members of the tags it declares.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3489 {
    public static final class_6862<class_1792> field_42611 = of("swords");
    public static final class_6862<class_1792> LOGS = of("logs");

    static {
        // These lists are fixed here; Minecraft loads item tag members from data pack files, and
        // its item logs tag also covers the nether stems.
        List<class_2960> swords = new ArrayList<>(), logs = new ArrayList<>();
        for (String tier : List.of("wooden", "stone", "iron", "golden", "diamond", "netherite")) swords.add(class_2960.method_60656(tier + "_sword"));
        for (String wood : class_2246.WOODS) {
            for (String id : List.of(wood + "_log", wood + "_wood", "stripped_" + wood + "_log", "stripped_" + wood + "_wood")) logs.add(class_2960.method_60656(id));
        }
        class_7923.field_41178.bindTag(field_42611, swords);
        class_7923.field_41178.bindTag(LOGS, logs);
    }

    private static class_6862<class_1792> of(String id) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(id));
    }
}

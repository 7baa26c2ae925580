// Stand-in for Minecraft's DamageTypeTags (net.minecraft.registry.tag.DamageTypeTags, intermediary class_8103), with the members of the tags the mod reads.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public interface class_8103 {
    class_5321<class_2378<class_8110>> DAMAGE_TYPE = class_5321.method_29180(class_2960.method_60654("damage_type"));
    class_6862<class_8110> field_42248 = new class_6862<>(DAMAGE_TYPE, class_2960.method_60654("witch_resistant_to"));
    class_6862<class_8110> BYPASSES_ARMOR = new class_6862<>(DAMAGE_TYPE, class_2960.method_60654("bypasses_armor"));
    Map<class_6862<class_8110>, Set<String>> MEMBERS = Map.of(field_42248, Set.of("magic", "indirect_magic", "sonic_boom", "thorns"),
            BYPASSES_ARMOR, Set.of("on_fire", "generic", "fall", "drown", "magic", "indirect_magic", "starve", "sonic_boom"));

    /**
     * Reads fixed name sets by path alone; in Minecraft, tag members come from data packs.
     */
    static boolean contains(class_6862<class_8110> tag, class_5321<class_8110> type) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(type.method_29177().method_12832());
    }
}

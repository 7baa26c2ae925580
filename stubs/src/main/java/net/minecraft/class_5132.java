// Stand-in for Minecraft's DefaultAttributeContainer (net.minecraft.entity.attribute.DefaultAttributeContainer, intermediary class_5132): the base attribute values of an entity type.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_5132 {
    private static final Map<class_1299<?>, Supplier<class_5133>> VANILLA = Map.of(class_1299.field_6051, class_1642::method_26940,
            class_1299.field_6137, class_1547::method_26905, class_1299.field_6076, class_1547::method_26905, class_1299.field_6085, class_1430::method_26883);

    /** The defaults of a type: registered through Fabric, else the vanilla mob's, the player's or a plain living entity's. */
    public static class_5133 defaultsFor(class_1299<?> type) {
        class_5133 registered = FabricDefaultAttributeRegistry.get(type);
        if (registered != null) {
            return registered;
        }
        class_5133 builder = VANILLA.getOrDefault(type, class_1308::method_26828).get();
        if (type == class_1299.PLAYER) {
            // The game's player gets further player attributes here, such as block break speed;
            // this adds only these six on top of the fallback builder.
            builder.method_26868(class_5134.field_23719, 0.1).method_26868(class_5134.field_23721, 1.0)
                    .method_26868(class_5134.field_23723, 4.0).method_26868(class_5134.field_47758, 4.5)
                    .method_26868(class_5134.field_47759, 3.0).method_26868(class_5134.field_23726, 0.0);
        }
        return builder;
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> values = new LinkedHashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double baseValue) {
            values.put(attribute, baseValue);
            return this;
        }

        public class_5133 method_26866(class_6880<class_1320> attribute) {
            return method_26868(attribute, attribute.comp_349().method_26829());
        }

        /** Fresh attribute instances for one entity. */
        public List<class_1324> instances() {
            List<class_1324> list = new ArrayList<>();
            values.forEach((attribute, base) -> list.add(new class_1324(attribute, base)));
            return list;
        }
    }
}

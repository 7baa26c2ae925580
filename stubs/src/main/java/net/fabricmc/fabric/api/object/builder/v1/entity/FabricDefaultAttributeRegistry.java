// Stand-in for Fabric API's FabricDefaultAttributeRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Only the builder form of register exists here; Fabric API also takes a built
 * DefaultAttributeContainer.
 */
public final class FabricDefaultAttributeRegistry {
    private static final Logger LOGGER = LogManager.getLogger("FabricDefaultAttributeRegistry");
    private static final Map<class_1299<?>, class_5132.class_5133> BUILDERS = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    /** Sets the default attributes a living entity type is created with; a second call overrides (with a warning). */
    public static synchronized void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(builder, "builder");
        if (BUILDERS.put(type, builder) != null) LOGGER.debug("Overriding existing registration for entity type {}", type);
    }

    /** Stand-in lookup for the game: the attribute builder registered for type, or null. */
    public static synchronized class_5132.class_5133 get(class_1299<?> type) {
        return BUILDERS.get(type);
    }
}

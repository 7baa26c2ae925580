// Stand-in for Fabric API's EntityRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    /** Sets the factory the game uses to build the renderer of an entity type (a later call replaces it). */
    public static synchronized <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> factory) {
        FACTORIES.put(Objects.requireNonNull(entityType, "entityType"), Objects.requireNonNull(factory, "factory"));
    }

    /** Stand-in lookup for the game: the factory registered for type, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <E extends class_1297> class_5617<E> get(class_1299<E> type) {
        return (class_5617<E>) FACTORIES.get(type);
    }
}

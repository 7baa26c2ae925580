// Stand-in for Cardinal Components' ComponentRegistry: one ComponentKey per component id.
package org.ladysnake.cca.api.v3.component;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import org.ladysnake.cca.internal.ComponentsImpl;

public final class ComponentRegistry {
    private static final Map<String, ComponentKey<?>> KEYS = new HashMap<>();

    private ComponentRegistry() {
    }

    /**
     * Any id is accepted here, unlike Cardinal Components, which rejects ids not declared in mod
     * metadata.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        ComponentKey<?> key = KEYS.computeIfAbsent(ComponentsImpl.idString(id), s -> new ComponentKey<>(id, componentClass));
        if (key.componentClass != componentClass) {
            throw new IllegalStateException("Registered component " + key + " has class " + key.componentClass.getName() + ", not " + componentClass.getName());
        }
        return (ComponentKey<C>) key;
    }
}

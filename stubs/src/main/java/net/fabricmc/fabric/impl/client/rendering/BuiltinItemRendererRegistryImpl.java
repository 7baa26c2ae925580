// Stand-in for Fabric API's BuiltinItemRendererRegistryImpl.
package net.fabricmc.fabric.impl.client.rendering;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1935;

public final class BuiltinItemRendererRegistryImpl implements BuiltinItemRendererRegistry {
    private final Map<class_1792, DynamicItemRenderer> renderers = new HashMap<>();

    @Override
    public synchronized void register(class_1935 item, DynamicItemRenderer renderer) {
        Objects.requireNonNull(item, "item is null");
        Objects.requireNonNull(renderer, "renderer is null");
        class_1792 key = item.method_8389();
        if (renderers.putIfAbsent(key, renderer) != null) {
            throw new IllegalArgumentException("Item " + key + " already has a builtin renderer!");
        }
    }

    @Override
    public synchronized DynamicItemRenderer get(class_1935 item) {
        return renderers.get(item.method_8389());
    }
}

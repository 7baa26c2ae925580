// Stand-in for Fabric API's BuiltinItemRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.impl.client.rendering.BuiltinItemRendererRegistryImpl;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/** Items drawn by code instead of a model: the game calls the registered renderer for them. */
public interface BuiltinItemRendererRegistry {
    BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistryImpl();

    /** A second renderer for the same item throws IllegalArgumentException. */
    void register(class_1935 item, DynamicItemRenderer renderer);

    /** The renderer registered for item, or null. */
    DynamicItemRenderer get(class_1935 item);

    @FunctionalInterface
    interface DynamicItemRenderer {
        void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);
    }
}

// Stand-in for Minecraft's Model (net.minecraft.client.model.Model, intermediary class_3879): a model that knows the render layer for a texture and renders its parts (drawing nothing).
package net.minecraft;

import java.util.function.Function;

public abstract class class_3879 {
    protected final Function<class_2960, class_1921> layerFactory;

    protected class_3879(Function<class_2960, class_1921> layerFactory) {
        this.layerFactory = layerFactory;
    }

    /** getLayer(texture) */
    public final class_1921 getLayer(class_2960 texture) {
        return layerFactory.apply(texture);
    }

    /** render(MatrixStack, VertexConsumer, light, overlay): white, no tint. */
    public final void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        render(matrices, vertices, light, overlay, -1);
    }

    /** render(..., color) */
    public abstract void render(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);
}

// Stand-in for Minecraft's VertexConsumer (net.minecraft.client.render.VertexConsumer, intermediary class_4588): the vertex calls renderers make; the stand-in's consumers record them (see RecordedFrame), nothing is drawn.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Unlike the game's VertexConsumer, this interface has no texture, overlay or light calls, so only
 * position, color and normal reach a consumer.
 */
public interface class_4588 {
    /** vertex(x, y, z): starts a vertex at a position already in camera space. */
    class_4588 method_22912(float x, float y, float z);

    /** color(int r, int g, int b, int a), 0..255 each. */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** normal(x, y, z) */
    class_4588 method_22914(float x, float y, float z);

    /** vertex(Matrix4f, x, y, z): the position transformed by the matrix, as the game does. */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f position = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(position.x, position.y, position.z);
    }

    /** color(float r, float g, float b, float a), 0..1 each. */
    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }
}

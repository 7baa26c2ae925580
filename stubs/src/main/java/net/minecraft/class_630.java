// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.ModelPart, intermediary class_630): a node of a model tree with a pivot, a rotation and named children. Rotating applies the real transform to the matrix stack; rendering walks the tree and draws nothing (the renderer is not rebuilt).
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class class_630 {
    /** pitch, yaw, roll in radians */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public float pivotX, pivotY, pivotZ;
    public boolean visible = true;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(children));
    }

    /** Stand-in builder use: sets the pivot (in model pixels, 1/16 block). */
    public class_630 pivot(float x, float y, float z) {
        this.pivotX = x;
        this.pivotY = y;
        this.pivotZ = z;
        return this;
    }

    /** getChild(name) */
    public class_630 getChild(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** rotate(MatrixStack): moves to the pivot and turns by roll, yaw, pitch (Z, Y, X), as the game does. */
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
    }

    /** render(MatrixStack, VertexConsumer, light, overlay): walks the tree with its transforms; no cuboid is drawn. */
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        // Only visible is checked here; the game's part also has a hidden flag that skips its own
        // cuboids but still renders its children.
        if (!visible) {
            return;
        }
        matrices.method_22903();
        method_22703(matrices);
        for (class_630 child : children.values()) {
            child.method_22698(matrices, vertices, light, overlay);
        }
        matrices.method_22909();
    }
}

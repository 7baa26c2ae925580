// Stand-in for Minecraft's EntityModel (net.minecraft.client.render.entity.model.EntityModel, intermediary class_583): a model posed from an entity each frame.
package net.minecraft;

import java.util.function.Function;

public abstract class class_583<T extends class_1297> extends class_3879 {
    /** child: drawn as a baby. */
    public boolean field_3448;

    protected class_583() {
        this(class_1921::entityCutoutNoCull);
    }

    protected class_583(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    /** setAngles(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch) */
    public abstract void setAngles(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);
}

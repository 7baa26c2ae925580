// Stand-in for Minecraft's LivingEntityRenderer (net.minecraft.client.render.entity.LivingEntityRenderer, intermediary class_922): turns to the body yaw, poses the model, asks for the model's layer with the entity's texture and runs the feature renderers, then the label. Nothing is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M model;
    protected final List<class_3887<T, M>> features = new ArrayList<>();

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    /** addFeature */
    protected final boolean addFeature(class_3887<T, M> feature) {
        return features.add(feature);
    }

    /** getModel */
    @Override
    public M method_4038() {
        return model;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render(entity, yaw, tickDelta, matrices, vertexConsumers, light) */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        float bodyYaw = entity.field_6220 + (entity.field_6283 - entity.field_6220) * tickDelta;
        float animationProgress = entity.field_6012 + tickDelta;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        matrices.method_46416(0.0F, -1.501F, 0.0F);
        // Limb angle and distance are always 0, so walking is not animated; Minecraft takes both
        // from the limb animator.
        model.setAngles(entity, 0.0F, 0.0F, animationProgress, entity.yaw - bodyYaw, entity.pitch);
        // An invisible entity gets no model at all; Minecraft still draws it translucent when the
        // client player can see it.
        if (!entity.method_5767()) {
            class_4588 vertices = vertexConsumers.getBuffer(model.getLayer(method_3931(entity)));
            // Always the default overlay, so there is no hurt tint, unlike Minecraft.
            model.method_60879(matrices, vertices, light, class_4608.field_21444);
        }
        for (class_3887<T, M> feature : features) {
            feature.method_4199(matrices, vertexConsumers, light, entity, 0.0F, 0.0F, tickDelta, animationProgress, entity.yaw - bodyYaw, entity.pitch);
        }
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    protected boolean method_3921(T entity) {
        return method_4055(entity);
    }

    /** hasLabel: within 64 blocks (32 when sneaking), visible, and not the camera's own entity. */
    protected boolean method_4055(T entity) {
        double max = entity.method_18276() ? 32.0 : 64.0;
        if (dispatcher.getSquaredDistanceToCamera(entity) >= max * max) {
            return false;
        }
        class_4184 camera = dispatcher.camera();
        return !entity.method_5767() && (camera == null || entity != camera.getFocusedEntity());
    }
}

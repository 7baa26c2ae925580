// Stand-in for Minecraft's EntityRenderer (net.minecraft.client.render.entity.EntityRenderer, intermediary class_897): renders one kind of entity; the base part handles the name label. Nothing is drawn.
package net.minecraft;

import net.minecraft.client.render.RecordedFrame;

public abstract class class_897<T extends class_1297> {
    protected final class_898 dispatcher;
    protected float shadowRadius;

    protected class_897(class_5617.class_5618 context) {
        this.dispatcher = context.getRenderDispatcher();
    }

    /** getTexture(entity) */
    public abstract class_2960 method_3931(T entity);

    /** render(entity, yaw, tickDelta, matrices, vertexConsumers, light): here only the label. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (method_3921(entity)) {
            renderLabel(entity, entity.method_5476(), matrices, vertexConsumers, light);
        }
    }

    /** hasLabel(entity): none for a plain entity in the stand-in. */
    protected boolean method_3921(T entity) {
        // Always false; Minecraft shows a label when the entity asks for one, or when it has a
        // custom name and is targeted.
        return false;
    }

    /** renderLabelIfPresent: places the label above the entity facing the camera; a RecordedFrame keeps its text. */
    protected void renderLabel(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (dispatcher.getSquaredDistanceToCamera(entity) > 4096.0) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416(0.0F, entity.method_17682() + 0.5F, 0.0F);
        matrices.method_22907(dispatcher.method_24197());
        matrices.method_22905(0.025F, -0.025F, 0.025F);
        // Only a RecordedFrame keeps the text; Minecraft draws it.
        if (vertexConsumers instanceof RecordedFrame frame) {
            frame.label(entity, text.getString());
        }
        matrices.method_22909();
    }
}

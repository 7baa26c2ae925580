// Stand-in for Minecraft's BipedEntityModel (net.minecraft.client.render.entity.model.BipedEntityModel, intermediary class_572): head, hat, body, arms and legs taken from a model tree.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_583<T> {
    /** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;
    /** sneaking */
    public boolean field_3400;
    /** leaningPitch */
    public float field_3396;

    public class_572(class_630 root) {
        this.field_3398 = root.getChild("head");
        this.field_3394 = root.getChild("hat");
        this.field_3391 = root.getChild("body");
        this.field_3401 = root.getChild("right_arm");
        this.field_27433 = root.getChild("left_arm");
        this.field_3392 = root.getChild("right_leg");
        this.field_3397 = root.getChild("left_leg");
    }

    /** Poses from the entity: only the sneaking flag in the stand-in (no animation). */
    @Override
    public void setAngles(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3400 = entity.method_18276();
    }

    protected List<class_630> parts() {
        return List.of(field_3398, field_3394, field_3391, field_3401, field_27433, field_3392, field_3397);
    }

    @Override
    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        for (class_630 part : parts()) {
            part.method_22698(matrices, vertices, light, overlay);
        }
    }
}

/*
 * Renders the target dummy entity with a humanoid player model and the default wide skin, leaving
 * the drawing to the living-entity base renderer.
 */
package net.mcreator.skillcraft.client.renderer;

import net.mcreator.skillcraft.entity.TargetDummyEntity;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_922;

public class TargetDummyRenderer extends class_922<TargetDummyEntity, class_591<TargetDummyEntity>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/player/wide/steve.png");

    public TargetDummyRenderer(class_5617.class_5618 context) {
        // The last argument is the shadow radius, half a block.
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5f);
    }

    @Override
    public class_2960 method_3931(TargetDummyEntity entity) {
        return TEXTURE;
    }

    @Override
    public void method_4054(TargetDummyEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        // Passes every argument through unchanged, so drawing is entirely the base renderer's.
        super.method_4054(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected boolean method_4055(TargetDummyEntity entity) {
        return true;
    }
}

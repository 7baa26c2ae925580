// Stand-in for Minecraft's CapeFeatureRenderer (net.minecraft.client.render.entity.feature.CapeFeatureRenderer, intermediary class_972): draws a player's cape from their skin textures when they have one and wear no elytra. The render call goes to method_4177, which this class declares (a mixin target); nothing is drawn.
package net.minecraft;

public class class_972 extends class_3887<class_742, class_591<class_742>> {
    public class_972(class_3883<class_742, class_591<class_742>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        method_4177(matrices, vertexConsumers, light, player, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
    }

    /** render(matrices, vertexConsumers, light, player, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch) */
    public void method_4177(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        // Unlike the game, this stub does not check whether the player shows the cape part in
        // their skin settings.
        if (player.method_5767()) {
            return;
        }
        class_8685 skin = player.method_52814();
        if (skin.comp_1627() == null) {
            return;
        }
        if (player.method_6118(class_1304.field_6174).method_31574(class_1802.field_8833)) {
            return;
        }
        matrices.method_22903();
        matrices.method_46416(0.0F, 0.0F, 0.125F);
        // These angles are fixed; the game works them out from the cape's sway with the player's
        // movement and crouching, and also turns about a third axis.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(6.0F));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23572(skin.comp_1627()));
        getContextModel().renderCape(matrices, vertices, light, class_4608.field_21444);
        matrices.method_22909();
    }
}

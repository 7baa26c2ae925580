// Stand-in for Minecraft's PlayerEntityRenderer (net.minecraft.client.render.entity.PlayerEntityRenderer, intermediary class_1007): renders a client player with the player model (wide or slim arms), the skin texture and the cape feature. The render call goes to method_4215, which this class declares (a mixin target); nothing is drawn.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(context.method_32167(slim ? class_5602.PLAYER_SLIM : class_5602.field_27577), slim), 0.5F);
        // Only the cape feature is added; the game's renderer also adds armor, held item and other
        // features.
        addFeature(new class_972(this));
    }

    /** getTexture: the skin texture. */
    @Override
    public class_2960 method_3931(class_742 player) {
        return player.method_52814().comp_1626();
    }

    @Override
    public void method_4054(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4215(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** render(player, yaw, tickDelta, matrices, vertexConsumers, light) */
    public void method_4215(class_742 player, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        model.field_3400 = player.method_18276();
        super.method_4054(player, yaw, tickDelta, matrices, vertexConsumers, light);
    }
}

/*
 * Draws the target dummy item as a humanoid player model with the default wide skin, using one
 * model per renderer that is built on first use. Each render pushes the pose stack and applies a
 * translation, scale and rotation chosen by the display context. It then zeroes the model's flags
 * and part angles, draws the model and pops the stack. register() attaches an instance to the
 * target dummy item.
 */
package net.mcreator.skillcraft.client.renderer;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.mcreator.skillcraft.init.SkillcraftModItems;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5602;
import net.minecraft.class_591;
import net.minecraft.class_7833;
import net.minecraft.class_811;

public class TargetDummyItemRenderer implements BuiltinItemRendererRegistry.DynamicItemRenderer {
    private static final class_2960 STEVE_TEXTURE = class_2960.method_60656("textures/entity/player/wide/steve.png");
    /**
     * Stays null until the first render, so the client's model layers are read only when drawing
     * starts, not when register() builds the renderer.
     */
    private class_591<?> playerModel;

    private void ensureModelLoaded() {
        if (playerModel == null) {
            playerModel = new class_591<>(class_310.method_1551().method_31974().method_32072(class_5602.field_27577), false);
        }
    }

    @Override
    public void render(class_1799 stack, class_811 displayContext, class_4587 poseStack, class_4597 buffer, int packedLight, int packedOverlay) {
        ensureModelLoaded();
        // Matched by the pop at the end, so these transforms don't reach anything drawn after this
        // item.
        poseStack.method_22903();

        // Adjust based on display context
        switch (displayContext) {
            // Every case moves to x and z 0.5, the centre of the unit item space, shrinks the
            // model and turns it 180 degrees about the same axis. Only the height and scale
            // differ; for example, the third case sits 0.1 up at a quarter size.
            case field_4317 -> {
                poseStack.method_22904(0.5, 0.75, 0.5);
                poseStack.method_22905(0.5f, 0.5f, 0.5f);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180)); // Flip right-side up
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(20)); // Slightly angled
            }
            case field_4319 -> {
                poseStack.method_22904(0.5, 0.2, 0.5);
                poseStack.method_22905(0.5f, 0.5f, 0.5f);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180));
            }
            case field_4318 -> {
                poseStack.method_22904(0.5, 0.1, 0.5);
                poseStack.method_22905(0.25f, 0.25f, 0.25f);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180));
            }
            // These two contexts add a second 180 degree turn about another axis, so the model
            // faces the opposite way from the others.
            case field_4321, field_4322 -> {
                poseStack.method_22904(0.5, 0.3, 0.5);
                poseStack.method_22905(0.3f, 0.3f, 0.3f);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180));
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(180));
            }
            case field_4323, field_4320 -> {
                poseStack.method_22904(0.5, 0.3, 0.5);
                poseStack.method_22905(0.3f, 0.3f, 0.3f);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180));
            }
            // Any context not listed gets a height of 0.5 and half size.
            default -> {
                poseStack.method_22904(0.5, 0.5, 0.5);
                poseStack.method_22905(0.5f, 0.5f, 0.5f);
                poseStack.method_22907(class_7833.field_40714.rotationDegrees(180));
            }
        }

        // Reset model state
        playerModel.field_3448 = false;
        // The one model is shared by every stack drawn through this renderer, so its flags and
        // angles are zeroed before each draw to drop values left by any earlier use.
        playerModel.field_3400 = false;
        playerModel.field_3396 = 0.0F;
        playerModel.field_3398.field_3654 = 0.0F;
        playerModel.field_3398.field_3675 = 0.0F;
        playerModel.field_3394.field_3654 = 0.0F;
        playerModel.field_3394.field_3675 = 0.0F;
        playerModel.field_3391.field_3654 = 0.0F;
        playerModel.field_3391.field_3675 = 0.0F;
        playerModel.field_3401.field_3654 = 0.0F;
        playerModel.field_3401.field_3675 = 0.0F;
        playerModel.field_3401.field_3674 = 0.0F;
        playerModel.field_27433.field_3654 = 0.0F;
        playerModel.field_27433.field_3675 = 0.0F;
        playerModel.field_27433.field_3674 = 0.0F;
        playerModel.field_3392.field_3654 = 0.0F;
        playerModel.field_3392.field_3675 = 0.0F;
        playerModel.field_3397.field_3654 = 0.0F;
        playerModel.field_3397.field_3675 = 0.0F;

        // Render the player model
        class_4588 vertexConsumer = buffer.getBuffer(class_1921.method_23580(STEVE_TEXTURE));
        // The fixed overlay constant is passed rather than packedOverlay, so the caller's overlay
        // value is not used.
        playerModel.method_60879(poseStack, vertexConsumer, packedLight, class_4608.field_21444);

        poseStack.method_22909();
    }

    public static void register() {
        BuiltinItemRendererRegistry.INSTANCE.register(SkillcraftModItems.TARGET_DUMMY, new TargetDummyItemRenderer());
    }
}

package net.mcreator.skillcraft.mixin.client;

import net.mcreator.skillcraft.client.renderer.CapePositionTracker;
import net.minecraft.class_1007;
import net.minecraft.class_243;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to capture cape world positions on the client when the player is being rendered.
 * This runs after the player render and updates CapePositionTracker with the computed cloak bottom position.
 */
@Mixin(class_1007.class)
public class PlayerRendererCaptureMixin {

    /**
     * require = 0 skips this hook without error if the descriptor doesn't match. At TAIL it runs
     * at the method's end.
     */
    @Inject(method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("TAIL"), require = 0)
    private void captureCapeFromPlayerRender(class_742 player, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffers, int packedLight, CallbackInfo ci) {
        // Every Throwable is swallowed so rendering continues.
        try {
            Vector4f capePos = new Vector4f(0f, -1f, 0f, 1f);
            Matrix4f matrix = poseStack.method_23760().method_23761();
            matrix.transform(capePos);
            try {
                // Calculate cape bottom position based on player's position and rotation
                // The cape hangs from the player's back, so we position it behind the player
                double playerX = player.method_23317();
                double playerY = player.method_23318(); 
                double playerZ = player.method_23321();
                
                // Get player's body rotation (not head rotation) for consistent cape positioning
                float bodyYaw = player.field_6283 * 0.017453292F;
                
                // Calculate offset behind the player based on body rotation
                double offsetX = Math.sin(bodyYaw) * 0.35; // Slight offset behind
                // These are the same offsets as in the cape layer hook: yaw 0 gives (0, -0.35) and
                // yaw 90 gives (0.35, about 0).
                double offsetZ = -Math.cos(bodyYaw) * 0.35;
                
                double lerpedX = playerX + offsetX;
                // This has no +0.1 raise, so Y is 0.1 lower than in the cape layer hook. Both
                // hooks write the same tracker key, and the later write wins.
                double lerpedY = playerY + player.method_18381(player.method_18376()) - 1.2; // slightly adjusted for cape position
                double lerpedZ = playerZ + offsetZ;
                class_243 capesBottom = new class_243(lerpedX, lerpedY, lerpedZ);
                // This runs whether or not a skill cape is equipped, so every player rendered here
                // gets an entry.
                CapePositionTracker.set(player.method_5667(), capesBottom);
            } catch (Throwable ignored) {
            }
        } catch (Throwable t) {
            // swallow
        }
    }
}

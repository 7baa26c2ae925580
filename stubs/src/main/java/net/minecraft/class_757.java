// Stand-in for Minecraft's GameRenderer (net.minecraft.client.render.GameRenderer, intermediary class_757): owns the camera, builds the real perspective projection (JOML), and runs the world pass of a frame: camera update, each entity through the render dispatcher, then WorldRenderEvents.AFTER_ENTITIES, then the held item in first person. Geometry is recorded in a RecordedFrame, not drawn.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.impl.client.rendering.WorldRenderContextImpl;
import net.minecraft.client.render.RecordedFrame;
import org.joml.Matrix4f;

public class class_757 {
    /** Full-bright packed light, what the stand-in hands every renderer. */
    public static final int FULL_BRIGHT = 15728880;

    private final class_310 client;
    private final class_4184 camera = new class_4184();
    /** The view distance in blocks (the game's default of 12 chunks). */
    private float viewDistance = 12 * 16;
    private boolean thirdPerson;
    private RecordedFrame lastFrame = new RecordedFrame();

    public class_757(class_310 client) {
        this.client = client;
    }

    /** getCamera */
    public class_4184 method_19418() {
        return camera;
    }

    /** getBasicProjectionMatrix(fov in degrees): perspective with the window's aspect ratio, near 0.05, far 4 x view distance. */
    public Matrix4f method_22973(double fov) {
        class_1041 window = client.method_22683();
        float aspect = (float) window.method_4486() / (float) window.method_4502();
        return new Matrix4f().perspective((float) (fov * (Math.PI / 180.0)), aspect, 0.05F, getFarPlaneDistance());
    }

    public float getFarPlaneDistance() {
        return viewDistance * 4.0F;
    }

    /** Stand-in for the perspective option (F5): third person puts the camera 4 blocks behind the player and renders the player. */
    public void setThirdPerson(boolean thirdPerson) {
        this.thirdPerson = thirdPerson;
    }

    /**
     * The world pass of one frame (GameRenderer.renderWorld + WorldRenderer.render, minus the drawing): places the camera on
     * the client player, renders every entity of the client world but the camera's own one in first person (as the game
     * does), fires WorldRenderEvents.AFTER_ENTITIES, draws the held item in first person, and checks that every matrix push
     * was popped. The HUD is drawn after this.
     */
    public RecordedFrame renderWorld(class_9779 tickCounter) {
        RecordedFrame frame = new RecordedFrame();
        lastFrame = frame;
        class_638 world = client.field_1687;
        class_1297 focus = client.field_1724;
        if (world == null || focus == null) {
            return frame;
        }
        float tickDelta = tickCounter.method_60637(true);
        camera.update(focus, thirdPerson, tickDelta);
        class_898 dispatcher = client.method_1561();
        dispatcher.configure(world, camera, client.field_1692);
        class_4587 matrices = new class_4587();
        class_243 cameraPos = camera.method_19326();
        for (class_1297 entity : world.getEntities()) {
            if (entity.method_31481() || (entity == focus && !thirdPerson)) {
                continue;
            }
            class_243 pos = entity.method_30950(tickDelta);
            dispatcher.render(entity, pos.field_1352 - cameraPos.field_1352, pos.field_1351 - cameraPos.field_1351, pos.field_1350 - cameraPos.field_1350,
                    entity.yaw, tickDelta, matrices, frame, FULL_BRIGHT);
        }
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContextImpl(matrices, frame, tickCounter));
        if (!thirdPerson) {
            renderHand(client.field_1724.method_6047(), matrices, frame);
        }
        if (!matrices.method_22911()) {
            throw new IllegalStateException("Pose stack not empty");
        }
        return frame;
    }

    /**
     * renderHand: the item in the main hand, drawn in front of the first-person camera. Only items with a builtin renderer
     * (Fabric's BuiltinItemRendererRegistry, which the game's item renderer consults) are drawn; baked item models are not rebuilt.
     */
    private void renderHand(class_1799 stack, class_4587 matrices, RecordedFrame frame) {
        BuiltinItemRendererRegistry.DynamicItemRenderer renderer = stack.method_7960() ? null : BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909());
        if (renderer != null) {
            matrices.method_22903();
            matrices.method_46416(0.56F, -0.52F, -0.72F);
            renderer.render(stack, class_811.field_4322, matrices, frame, FULL_BRIGHT, class_4608.field_21444);
            matrices.method_22909();
        }
    }

    /** The RecordedFrame of the last world pass. */
    public RecordedFrame lastFrame() {
        return lastFrame;
    }
}

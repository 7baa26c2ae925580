// Stand-in for Minecraft's GameRenderer (net.minecraft.client.render.GameRenderer, intermediary class_757): owns the camera, builds the real perspective projection (JOML), picks the entity under the crosshair (each client tick and frame), and runs the world pass of a frame: camera update in the options' perspective, each entity through the render dispatcher, then WorldRenderEvents.AFTER_ENTITIES, then the held item in first person. Geometry is recorded in a RecordedFrame, not drawn.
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
        // The game first applies its zoom translate and scale when zoom is not 1; this stub has no
        // zoom.
        return new Matrix4f().perspective((float) (fov * (Math.PI / 180.0)), aspect, 0.05F, getFarPlaneDistance());
    }

    public float getFarPlaneDistance() {
        return viewDistance * 4.0F;
    }

    /**
     * updateCrosshairTarget(tickDelta): targetedEntity becomes the nearest entity the camera entity's look ray hits within its
     * entity interaction range, when no block is nearer (the ray runs to the larger of the block and entity ranges); else null.
     */
    public void method_3190(float tickDelta) {
        // The ray starts at the client player, where the game uses the camera entity.
        class_746 player = client.field_1724;
        if (client.field_1687 == null || player == null) {
            return;
        }
        double entityRange = player.getAttributeValue(class_5134.field_47759);
        double reach = Math.max(player.getAttributeValue(class_5134.field_47758), entityRange);
        class_243 eye = player.method_5836(tickDelta);
        class_243 look = player.method_5720();
        double blockDistance = blockDistance(player.method_37908(), eye, look, reach);
        class_1297 target = null;
        double nearest = blockDistance;
        for (class_1297 entity : player.method_37908().method_8333(player, player.method_5829().method_1014(reach + 1.0), class_1297::method_5863)) {
            double distance = hitDistance(entity.method_5829(), eye, look, blockDistance);
            if (distance >= 0 && distance < nearest) {
                target = entity;
                nearest = distance;
            }
        }
        // Unlike the game, only targetedEntity is updated; crosshairTarget is left alone.
        client.field_1692 = target != null && nearest < entityRange ? target : null;
    }

    /** Stand-in for the block raycast (OUTLINE shapes): how far the ray goes before a block that is not air (taken as a full cube), or reach. */
    private static double blockDistance(class_1937 world, class_243 from, class_243 look, double reach) {
        double[] p = {from.field_1352, from.field_1351, from.field_1350}, d = {look.field_1352, look.field_1351, look.field_1350}, next = new double[3];
        int[] cell = new int[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(p[i]);
            next[i] = d[i] == 0 ? Double.POSITIVE_INFINITY : (d[i] > 0 ? cell[i] + 1 - p[i] : p[i] - cell[i]) / Math.abs(d[i]);
        }
        for (double t = 0; t < reach; ) {
            if (!world.method_8320(new class_2338(cell[0], cell[1], cell[2])).method_26215()) {
                return t;
            }
            int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[i];
            cell[i] += d[i] > 0 ? 1 : -1;
            next[i] += 1 / Math.abs(d[i]);
        }
        return reach;
    }

    /** Stand-in for Box.raycast as ProjectileUtil uses it: how far along the ray it enters the box (0 from inside), or -1 when it misses within max. */
    private static double hitDistance(class_238 box, class_243 from, class_243 look, double max) {
        double[] p = {from.field_1352, from.field_1351, from.field_1350}, d = {look.field_1352, look.field_1351, look.field_1350};
        double[] lo = {box.field_1323, box.field_1322, box.field_1321}, hi = {box.field_1320, box.field_1325, box.field_1324};
        double enter = 0, exit = max;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (p[i] < lo[i] || p[i] > hi[i]) return -1;
                continue;
            }
            double t1 = (lo[i] - p[i]) / d[i], t2 = (hi[i] - p[i]) / d[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? enter : -1;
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
        method_3190(tickDelta);
        class_5498 perspective = client.field_1690.method_31044();
        camera.update(focus, !perspective.method_31034(), perspective.method_31035(), tickDelta);
        class_898 dispatcher = client.method_1561();
        dispatcher.configure(world, camera, client.field_1692);
        class_4587 matrices = new class_4587();
        class_243 cameraPos = camera.method_19326();
        for (class_1297 entity : world.getEntities()) {
            if (entity.method_31481() || (entity == focus && !camera.method_19333())) {
                continue;
            }
            class_243 pos = entity.method_30950(tickDelta);
            // Every entity gets FULL_BRIGHT and no frustum culling, where the game uses each
            // entity's own light and skips entities outside the frustum.
            dispatcher.render(entity, pos.field_1352 - cameraPos.field_1352, pos.field_1351 - cameraPos.field_1351, pos.field_1350 - cameraPos.field_1350,
                    entity.yaw, tickDelta, matrices, frame, FULL_BRIGHT);
        }
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContextImpl(matrices, frame, tickCounter));
        // The game also skips the hand when the HUD is hidden, when the camera entity is sleeping
        // or when the player is in spectator mode.
        if (perspective.method_31034()) {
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
            // This is fixed at the right-hand offset with no equip or swing progress, unlike the
            // game's held item renderer.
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

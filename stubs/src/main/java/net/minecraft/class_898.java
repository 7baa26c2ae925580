// Stand-in for Minecraft's EntityRenderDispatcher (net.minecraft.client.render.entity.EntityRenderDispatcher, intermediary class_898): finds the renderer of each entity (the registered factories, and the player renderers for client players by arm model), places it camera-relative and calls it. Renderers are built on first use.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.joml.Quaternionf;

public class class_898 {
    private final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final Map<class_8685.class_7920, class_1007> playerRenderers = new EnumMap<>(class_8685.class_7920.class);
    private class_1937 world;
    private class_4184 camera;
    private class_1297 targetedEntity;
    private Quaternionf rotation = new Quaternionf();

    public class_898(class_310 client) {
        this.client = client;
    }

    /** configure: the world, camera and targeted entity of this frame. */
    public void configure(class_1937 world, class_4184 camera, class_1297 targetedEntity) {
        this.world = world;
        this.camera = camera;
        this.targetedEntity = targetedEntity;
        this.rotation = camera.method_23767();
    }

    /** getRotation: the camera's rotation (billboards face the camera with it). */
    public Quaternionf method_24197() {
        return rotation;
    }

    public class_4184 camera() { return camera; }

    public double getSquaredDistanceToCamera(class_1297 entity) {
        // Without a camera the distance is 0, so every range check passes; Minecraft reads the
        // camera position directly.
        if (camera == null) {
            return 0.0;
        }
        class_243 c = camera.method_19326();
        double dx = entity.method_23317() - c.field_1352, dy = entity.method_23318() - c.field_1351, dz = entity.method_23321() - c.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    /** getRenderer(entity): null for an entity type with no renderer in the stand-in. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends class_1297> class_897<? super T> getRenderer(T entity) {
        if (entity instanceof class_742 player) {
            class_8685.class_7920 model = player.method_52814().comp_1629();
            return (class_897<? super T>) playerRenderers.computeIfAbsent(model,
                    m -> new class_1007(context(), m == class_8685.class_7920.field_41122));
        }
        class_1299<?> type = entity.method_5864();
        // Built on first lookup, and a type with no factory is cached as null; Minecraft builds
        // every renderer on resource reload.
        if (!renderers.containsKey(type)) {
            class_5617<? extends class_1297> factory = EntityRendererRegistry.get(type);
            renderers.put(type, factory == null ? null : factory.create(context()));
        }
        return (class_897<? super T>) renderers.get(type);
    }

    /** render(entity, x, y, z, yaw, tickDelta, matrices, vertexConsumers, light): x, y, z relative to the camera. */
    public <E extends class_1297> void render(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices,
            class_4597 vertexConsumers, int light) {
        class_897<? super E> renderer = getRenderer(entity);
        // Skips the entity; Minecraft's render also draws shadow, fire and hitboxes around the
        // renderer's output.
        if (renderer == null) {
            return;
        }
        matrices.method_22903();
        matrices.method_22904(x, y, z);
        renderer.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        matrices.method_22909();
    }

    private class_5617.class_5618 context() {
        return new class_5617.class_5618(this, client.method_31974());
    }
}

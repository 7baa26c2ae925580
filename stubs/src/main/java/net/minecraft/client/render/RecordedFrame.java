// Stand-in for the game's frame buffers (BufferBuilderStorage / VertexConsumerProvider.Immediate): a vertex consumer provider that records, per render layer, the vertices it is given. Nothing is drawn; a frame can be inspected or summed up as lines.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

public final class RecordedFrame implements class_4597 {
    /** One vertex: its position in camera space (the matrix already applied) and its colour as ARGB. */
    public record Vertex(float x, float y, float z, int argb) {
    }

    /** A name label an entity renderer placed above an entity. */
    public record Label(int entityId, String text) {
    }

    private final Map<class_1921, Buffer> buffers = new LinkedHashMap<>();
    private final List<Label> labels = new ArrayList<>();

    @Override
    public synchronized class_4588 getBuffer(class_1921 layer) {
        return buffers.computeIfAbsent(layer, Buffer::new);
    }

    /** The layers asked for, in the order of their first request. */
    public synchronized List<class_1921> layers() {
        return new ArrayList<>(buffers.keySet());
    }

    /** The vertices given for a layer (empty if it was not asked for). */
    public synchronized List<Vertex> vertices(class_1921 layer) {
        Buffer buffer = buffers.get(layer);
        return buffer == null ? List.of() : Collections.unmodifiableList(new ArrayList<>(buffer.vertices));
    }

    /** Called by the entity renderers' label step. */
    public synchronized void label(class_1297 entity, String text) {
        labels.add(new Label(entity.method_5628(), text));
    }

    public synchronized List<Label> labels() {
        return List.copyOf(labels);
    }

    private static final class Buffer implements class_4588 {
        private final class_1921 layer;
        private final List<Vertex> vertices = new ArrayList<>();

        Buffer(class_1921 layer) {
            this.layer = layer;
        }

        /** A vertex is stored when it starts (white) and updated by the colour call that follows it. */
        @Override
        public class_4588 method_22912(float x, float y, float z) {
            vertices.add(new Vertex(x, y, z, 0xFFFFFFFF));
            return this;
        }

        @Override
        public class_4588 method_1336(int red, int green, int blue, int alpha) {
            if (vertices.isEmpty()) {
                throw new IllegalStateException("colour before the first vertex");
            }
            Vertex last = vertices.get(vertices.size() - 1);
            int argb = (clamp(alpha) << 24) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
            vertices.set(vertices.size() - 1, new Vertex(last.x(), last.y(), last.z(), argb));
            return this;
        }

        @Override
        public class_4588 method_22914(float x, float y, float z) {
            // Normals are dropped, while the game's buffers store one with each vertex.
            return this;
        }

        private static int clamp(int channel) {
            return Math.max(0, Math.min(255, channel));
        }
    }
}

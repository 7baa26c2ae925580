// Stand-in for Minecraft's RenderLayer (net.minecraft.client.render.RenderLayer, intermediary class_1921): a named layer, with a texture for the entity layers; one instance per name and texture, as the game caches them. Nothing is drawn.
package net.minecraft;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only a name and texture are kept; the game's layer also carries a vertex format, draw mode,
 * buffer size and render phases, none of which exist here.
 */
public final class class_1921 {
    private static final Map<String, class_1921> LAYERS = new ConcurrentHashMap<>();

    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    private static class_1921 of(String name, class_2960 texture) {
        String key = texture == null ? name : name + "|" + texture;
        return LAYERS.computeIfAbsent(key, k -> new class_1921(name, texture));
    }

    /** getEntitySolid(Identifier) */
    public static class_1921 method_23572(class_2960 texture) {
        return of("entity_solid", Objects.requireNonNull(texture, "texture"));
    }

    /** getEntityTranslucent(Identifier) */
    public static class_1921 method_23580(class_2960 texture) {
        return of("entity_translucent", Objects.requireNonNull(texture, "texture"));
    }

    /** Stand-in for getEntityCutoutNoCull(Identifier), the layer entity models draw their skin with. */
    public static class_1921 entityCutoutNoCull(class_2960 texture) {
        return of("entity_cutout_no_cull", Objects.requireNonNull(texture, "texture"));
    }

    /** getLines */
    public static class_1921 method_23594() {
        return of("lines", null);
    }

    /** getDebugQuads: position + colour quads. */
    public static class_1921 method_49042() {
        return of("debug_quads", null);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "(" + texture + ")";
    }
}

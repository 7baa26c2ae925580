// Stand-in for Minecraft's EntityModelLoader (net.minecraft.client.render.entity.model.EntityModelLoader, intermediary class_5599): builds a fresh model tree for a model layer. The stand-in knows the player layers (wide and slim), with the game's part names and pivots; parts carry no cuboids.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5599 {
    public class_5599() {
    }

    /** getModelPart(layer); an unknown layer throws, as in the game. */
    public class_630 method_32072(class_5601 layer) {
        if (class_5602.field_27577.equals(layer)) {
            return player(false);
        }
        if (class_5602.PLAYER_SLIM.equals(layer)) {
            return player(true);
        }
        throw new IllegalArgumentException("No model for layer " + layer);
    }

    private static class_630 player(boolean slim) {
        float armY = slim ? 2.5F : 2.0F;
        Map<String, class_630> parts = new LinkedHashMap<>();
        parts.put("head", leaf().pivot(0, 0, 0));
        parts.put("hat", leaf().pivot(0, 0, 0));
        parts.put("body", leaf().pivot(0, 0, 0));
        parts.put("right_arm", leaf().pivot(-5, armY, 0));
        parts.put("left_arm", leaf().pivot(5, armY, 0));
        parts.put("right_leg", leaf().pivot(-1.9F, 12, 0));
        parts.put("left_leg", leaf().pivot(1.9F, 12, 0));
        parts.put("ear", leaf().pivot(0, 0, 0));
        parts.put("cloak", leaf().pivot(0, 0, 0));
        parts.put("left_sleeve", leaf().pivot(5, armY, 0));
        parts.put("right_sleeve", leaf().pivot(-5, armY, 0));
        parts.put("left_pants", leaf().pivot(1.9F, 12, 0));
        parts.put("right_pants", leaf().pivot(-1.9F, 12, 0));
        parts.put("jacket", leaf().pivot(0, 0, 0));
        return new class_630(parts);
    }

    private static class_630 leaf() {
        return new class_630(Map.of());
    }
}

/*
 * Draws a flat ring around each nearby mob of one category, showing that mob's follow-range
 * attribute scaled down by the player's SNEAKING skill level. The ring is red when the player is
 * already inside it and green when outside. renderDetectionRanges gathers the mobs and works out
 * each radius and color, then passes them to renderCircle, which emits the ring as camera-relative
 * line segments. No state is kept between calls; each call takes the frame's pose stack, buffer
 * source and partial tick.
 */
package net.mcreator.skillcraft.client.renderer;

import java.util.List;

import net.mcreator.skillcraft.Skillcraft;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5134;

import org.joml.Matrix4f;

public class MobDetectionRangeRenderer {

    /**
     * Returns without drawing when there is no client player or when method_18276 is false for it.
     * Mobs are gathered only inside an area derived from player.method_5829() with a 32.0
     * argument.
     */
    public static void renderDetectionRanges(class_4587 poseStack, class_4597 bufferSource, float partialTick) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        if (player == null || !player.method_18276()) {
            return;
        }

        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int sneakingLevel = skillComponent.getSkills().getLevel(SkillType.SNEAKING);
        // Each SNEAKING level removes 1% of the range. For example, level 25 gives 1 - 25 * 0.01 =
        // 0.75, so a base range of 16 becomes 12.
        float detectionReduction = 1.0f - (sneakingLevel * 0.01f); // 1% per level

        class_243 playerPos = player.method_5836(partialTick);
        class_238 searchArea = player.method_5829().method_1014(32.0);
        List<class_1308> mobs = player.method_37908().method_18467(class_1308.class, searchArea);

        if (!mobs.isEmpty()) {
            Skillcraft.LOGGER.debug("[MobDetection] Found {} mobs nearby while sneaking", mobs.size());
        }

        int renderedCount = 0;
        for (class_1308 mob : mobs) {
            // Only mobs whose method_5891 value is class_1311.field_6302 get a ring; any other mob
            // is skipped before the attribute lookup.
            if (mob.method_5864().method_5891() != class_1311.field_6302) {
                continue;
            }

            class_1324 followRangeAttr = mob.method_5996(class_5134.field_23717);
            if (followRangeAttr == null) continue;

            double baseRange = followRangeAttr.method_6194();
            double effectiveRange = baseRange * detectionReduction;

            // The player and mob positions are both sampled with the same partialTick, so the
            // distance matches the frame being drawn.
            class_243 mobPos = mob.method_30950(partialTick);
            double distance = playerPos.method_1022(mobPos);

            float resultRed, resultGreen, resultBlue, resultAlpha;

            // A distance at or inside the scaled range draws red at alpha 0.4, and anything beyond
            // it draws green at alpha 0.3. With a range of 12, a mob at distance 10 is red and one
            // at 13 is green.
            if (distance <= effectiveRange) {
                resultRed = 1.0f;
                resultGreen = 0.2f;
                resultBlue = 0.2f;
                resultAlpha = 0.4f;
            } else {
                resultRed = 0.2f;
                resultGreen = 1.0f;
                resultBlue = 0.2f;
                resultAlpha = 0.3f;
            }

            Skillcraft.LOGGER.debug("[MobDetection] Rendering circle for {} at distance {}, range {}, color: {}", 
                mob.method_5864().method_5897().getString(), String.format("%.1f", distance), String.format("%.1f", effectiveRange),
                (distance <= effectiveRange ? "RED" : "GREEN"));

            renderCircle(poseStack, bufferSource, mobPos, effectiveRange, resultRed, resultGreen, resultBlue, resultAlpha, partialTick);
            renderedCount++;
        }

        if (renderedCount > 0) {
            Skillcraft.LOGGER.debug("[MobDetection] Rendered {} circles", renderedCount);
        }
    }

    private static void renderCircle(class_4587 poseStack, class_4597 bufferSource, class_243 center, double radius, float red, float green, float blue, float alpha, float partialTick) {
        class_310 mc = class_310.method_1551();
        class_243 cameraPos = mc.field_1773.method_19418().method_19326();

        // The push here is matched by the pop after the loop, so the per-ring translation never
        // stays on the caller's stack.
        poseStack.method_22903();
        // Subtracting the camera position makes every vertex camera-relative, and the 0.01 added
        // to y lifts the ring just above the mob's position height.
        poseStack.method_22904(center.field_1352 - cameraPos.field_1352, center.field_1351 - cameraPos.field_1351 + 0.01, center.field_1350 - cameraPos.field_1350);

        class_4588 buffer = bufferSource.getBuffer(class_1921.method_23594());
        Matrix4f matrix = poseStack.method_23760().method_23761();

        // The circle is split into 64 steps of 2π/64 with y fixed at 0. Because i runs up to
        // segments inclusive, 65 pairs are emitted, and the last starts at angle 2π, where the
        // first began.
        int segments = 64;
        for (int i = 0; i <= segments; i++) {
            double angle1 = i * 2 * Math.PI / segments;
            double angle2 = (i + 1) * 2 * Math.PI / segments;

            float x1 = (float)(Math.cos(angle1) * radius);
            float z1 = (float)(Math.sin(angle1) * radius);
            float x2 = (float)(Math.cos(angle2) * radius);
            float z2 = (float)(Math.sin(angle2) * radius);

            // Vertices go in pairs, each pair forming one line segment. The lines layer reads the
            // normal as the segment's direction, so it is the unit vector from the first vertex to
            // the second.
            float length = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (z2 - z1) * (z2 - z1));
            // Each chord is about 2 * radius * sin(π/64) long. Radius 12 gives roughly 1.18, and
            // dividing the deltas by this makes the normal unit length.
            buffer.method_22918(matrix, x1, 0, z1).method_22915(red, green, blue, alpha).method_22914((x2 - x1) / length, 0, (z2 - z1) / length);
            buffer.method_22918(matrix, x2, 0, z2).method_22915(red, green, blue, alpha).method_22914((x2 - x1) / length, 0, (z2 - z1) / length);
        }

        poseStack.method_22909();
    }
}

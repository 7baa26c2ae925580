package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

/**
 * Renders floating damage numbers above entities.
 * Damage numbers appear when the player hits an entity and float/fade upward
 * Normal damage is shown in yellow
 */
public class DamageNumberOverlay {

    // Damage type constants
    public static final int TYPE_MELEE = 0;
    /**
     * Any value other than ranged or magic is styled as melee by the color and label switches.
     */
    public static final int TYPE_RANGED = 1;
    public static final int TYPE_MAGIC = 2;

    // Per-type crit colors
    private static final int MELEE_CRIT_COLOR = 0xFF6666; // Red for melee crits
    /**
     * These are RGB only; the fade alpha is ORed into the top byte at draw time.
     */
    private static final int RANGED_CRIT_COLOR = 0x66FF66; // Green for ranged crits
    private static final int MAGIC_CRIT_COLOR = 0x6666FF; // Blue for magic crits
    private static final int NORMAL_DAMAGE_COLOR = 0xFFFF44; // Yellow for normal damage

    // Fade-out duration in milliseconds
    private static final long DURATION = 2500;
    // Crit text lasts longer
    private static final long CRIT_DURATION = 3000;

    /**
     * Entries hold an entity id, not a reference, so the entity is looked up again every frame and
     * can vanish between frames.
     */
    private record DamageEntry(
            int entityId,
            float damage,
            long time,
            boolean isCrit,
            int damageType,
            double offsetX,
            double offsetZ) {
    }

    /**
     * Entries are added by showDamage and removed only by the iterator in render. While render
     * exits early (HUD hidden or numbers off), they are not pruned.
     */
    private static final List<DamageEntry> entries = new ArrayList<>();
    private static final Random random = new Random();

    /**
     * Register the HUD render callback.
     */
    public static void register() {
        HudRenderCallback.EVENT.register(DamageNumberOverlay::render);
    }

    /**
     * Show a floating damage number above the given entity.
     */
    public static void showDamage(int entityId, float damage, boolean isCrit, int damageType) {
        // Add slight horizontal offset for visual variety
        double offsetX = (random.nextDouble() - 0.5) * 0.5;
        // Each offset falls in [-0.25, 0.25) blocks, so numbers from repeated hits do not stack
        // exactly.
        double offsetZ = (random.nextDouble() - 0.5) * 0.5;
        entries.add(new DamageEntry(entityId, damage, System.currentTimeMillis(), isCrit, damageType, offsetX, offsetZ));
    }

    /**
     * Shows melee damage.
     */
    public static void showDamage(int entityId, float damage, boolean isCrit) {
        // Callers that give no type get melee styling.
        showDamage(entityId, damage, isCrit, TYPE_MELEE);
    }

    private static int getCritColor(int damageType) {
        return switch (damageType) {
            case TYPE_RANGED -> RANGED_CRIT_COLOR;
            case TYPE_MAGIC -> MAGIC_CRIT_COLOR;
            default -> MELEE_CRIT_COLOR;
        };
    }

    private static String getCritLabel(int damageType) {
        return switch (damageType) {
            case TYPE_RANGED -> "SHOT! ";
            case TYPE_MAGIC -> "SURGE! ";
            default -> "CRIT! ";
        };
    }

    private static void render(class_332 guiGraphics, class_9779 deltaTracker) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null || mc.field_1687 == null)
            return;
        if (mc.field_1690.field_1842)
            return;

        // Check if damage numbers are enabled in config
        if (!SkillcraftConfig.areDamageNumbersVisible())
            return;

        long now = System.currentTimeMillis();
        // Fraction of the current tick, used to blend each entity's previous and current position
        // for smooth motion.
        float partialTick = deltaTracker.method_60637(false);

        Iterator<DamageEntry> it = entries.iterator();
        while (it.hasNext()) {
            DamageEntry e = it.next();

            long duration = e.isCrit ? CRIT_DURATION : DURATION;
            long elapsed = now - e.time;
            // Crits stay for 3000 ms and normal hits for 2500 ms. The same duration also drives
            // the progress and fade below.
            if (elapsed > duration) {
                it.remove();
                continue;
            }

            // Find the entity
            class_1297 entity = mc.field_1687.method_8469(e.entityId);
            // An entity no longer in the client world drops its number at once.
            if (entity == null) {
                it.remove();
                continue;
            }

            // Calculate animation progress (0 to 1)
            float progress = (float) elapsed / duration;
            // Ease-out curve for upward movement
            float easedProgress = 1.0f - (float) Math.pow(1.0f - progress, 3);

            // Interpolated entity position
            double entityX = entity.field_6038 + (entity.method_23317() - entity.field_6038) * partialTick;
            double entityY = entity.field_5971 + (entity.method_23318() - entity.field_5971) * partialTick;
            double entityZ = entity.field_5989 + (entity.method_23321() - entity.field_5989) * partialTick;

            // Float upward over time
            double riseSpeed = e.isCrit ? 2.0 : 1.2;
            // Height plus 0.5 plus the eased rise. For a 1.8-tall entity at progress 0.5 (eased
            // 0.875) on a normal hit: 1.8 + 0.5 + 1.05 = 3.35 blocks.
            double yOffset = entity.method_17682() + 0.5 + easedProgress * riseSpeed;

            // World position of the text
            class_243 worldPos = new class_243(
                    entityX + e.offsetX,
                    entityY + yOffset,
                    entityZ + e.offsetZ);

            // Project world position to screen coordinates
            Vector3f screenPos = worldToScreen(worldPos, mc);
            // The entry is kept while off-screen and still expires by time.
            if (screenPos == null)
                continue; // Behind camera

            // Calculate alpha (quadratic fade out)
            float alpha = 1.0f - (float) Math.pow(progress, 2);

            // Build the displayed text
            String text = String.format("%.1f", e.damage);
            if (e.isCrit) {
                String critLabel = getCritLabel(e.damageType);
                text = critLabel + text;
            }

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            if (e.isCrit) {
                // Per-type critical hit rendering
                int critColor = getCritColor(e.damageType);
                float scale = 1.125f;

                guiGraphics.method_51448().method_22903();
                // The translate comes before the scale, so the projected point stays in screen
                // pixels while the text offsets scale around it.
                guiGraphics.method_51448().method_46416(screenPos.x, screenPos.y, 0);
                guiGraphics.method_51448().method_22905(scale, scale, 1.0f);
                int textWidth = mc.field_1772.method_1727(text);
                // A half-width offset in scaled space centers the text on the projected point.
                int x = -textWidth / 2;
                int y = 0;

                // Draw outline (multiple passes for thick outline)
                int outlineAlpha = Math.max(4, (int) (alpha * 255));
                // Eight black passes, two pixels out on the axes and one on the diagonals, form a
                // thick outline. They must be drawn before the colored pass so it ends on top.
                guiGraphics.method_51433(mc.field_1772, text, x + 2, y, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x - 2, y, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x, y + 2, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x, y - 2, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x + 1, y + 1, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x - 1, y - 1, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x + 1, y - 1, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x - 1, y + 1, (outlineAlpha << 24) | 0x000000, false);

                // Draw colored text on top
                guiGraphics.method_51433(mc.field_1772, text, x, y, (outlineAlpha << 24) | critColor, false);

                guiGraphics.method_51448().method_22909();
            } else {
                // Normal damage - yellow with black outline for visibility
                float scale = 1.125f;

                guiGraphics.method_51448().method_22903();
                guiGraphics.method_51448().method_46416(screenPos.x, screenPos.y, 0);
                guiGraphics.method_51448().method_22905(scale, scale, 1.0f);
                int textWidth = mc.field_1772.method_1727(text);
                int x = -textWidth / 2;
                int y = 0;

                // Draw black outline
                int outlineAlpha = Math.max(4, (int) (alpha * 255));
                // Normal hits get a thinner one-pixel outline made of four axis passes.
                guiGraphics.method_51433(mc.field_1772, text, x + 1, y, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x - 1, y, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x, y + 1, (outlineAlpha << 24) | 0x000000, false);
                guiGraphics.method_51433(mc.field_1772, text, x, y - 1, (outlineAlpha << 24) | 0x000000, false);

                // Draw yellow text on top
                guiGraphics.method_51433(mc.field_1772, text, x, y, (outlineAlpha << 24) | NORMAL_DAMAGE_COLOR, false);

                guiGraphics.method_51448().method_22909();
            }

            RenderSystem.disableBlend();
        }
    }

    /**
     * Simple world-to-screen projection using the Minecraft projection matrix.
     */
    private static Vector3f worldToScreen(class_243 worldPos, class_310 mc) {
        class_4184 camera = mc.field_1773.method_19418();
        class_243 cameraPos = camera.method_19326();

        // Position relative to camera
        double dx = worldPos.field_1352 - cameraPos.field_1352;
        double dy = worldPos.field_1351 - cameraPos.field_1351;
        double dz = worldPos.field_1350 - cameraPos.field_1350;

        // Get camera rotation (inverse of view rotation)
        Quaternionf rotation = new Quaternionf(camera.method_23767());

        // Transform the direction vector to camera space
        Vector3f camSpace = new Vector3f((float) dx, (float) dy, (float) dz);
        // The conjugate of the camera rotation turns world offsets into view space. There the
        // camera looks down -z, so visible points have negative z.
        rotation.conjugate().transform(camSpace);

        // If behind camera, skip
        if (camSpace.z >= 0)
            return null;

        // Use projection matrix for proper perspective projection
        Matrix4f projection = new Matrix4f(mc.field_1773
                .method_22973(mc.field_1690.method_41808().method_41753()));
        Vector4f clipSpace = new Vector4f(camSpace.x, camSpace.y, camSpace.z, 1.0f);
        projection.transform(clipSpace);

        // Perspective divide
        if (clipSpace.w <= 0)
            return null;

        // The perspective divide maps the point into normalized device coordinates in -1..1.
        float ndcX = clipSpace.x / clipSpace.w;
        float ndcY = clipSpace.y / clipSpace.w;

        // Convert from NDC (-1 to 1) to screen coordinates
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        float screenX = (ndcX * 0.5f + 0.5f) * screenWidth;
        // Y is negated because NDC points up while screen pixels grow downward; ndc (0, 0) maps to
        // the screen center.
        float screenY = (-ndcY * 0.5f + 0.5f) * screenHeight;

        return new Vector3f(screenX, screenY, camSpace.z);
    }
}

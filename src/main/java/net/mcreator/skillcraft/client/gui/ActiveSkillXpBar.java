package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Slim XP Bar - Shows only the player's active skill XP, just above the hotbar
 * Updates automatically when a skill earns XP
 */
public class ActiveSkillXpBar {

    // Track which skill is currently active
    private static SkillType activeSkill = null;
    /**
     * Epoch milliseconds of the last XP gain; the 5-second hide window counts from this value.
     */
    private static long lastUpdateTime = 0;
    private static final long DISPLAY_DURATION = 5000; // Show for 5 seconds after last XP gain

    // Colors
    private static final int XP_BAR_COLOR_START = 0xAA00FF88; // Green with alpha
    private static final int XP_BAR_COLOR_END = 0xAA00DD44; // Darker green with alpha
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int TEXT_SHADOW = 0xFF000000;
    private static final int SKILL_NAME_COLOR = 0xFFFFD700; // Gold

    public static void register() {
        HudRenderCallback.EVENT.register((guiGraphics, tickCounter) -> renderOverlay(guiGraphics, class_310.method_1551()));
    }

    /**
     * Update the active skill when XP is gained
     */
    public static void updateActiveSkill(SkillType skill) {
        // Both fields are set together, so any XP gain switches the bar to that skill and restarts
        // the display window.
        activeSkill = skill;
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Render the skill XP bar overlay
     */
    public static void renderOverlay(class_332 guiGraphics, class_310 mc) {
        // Don't render if no active skill
        if (activeSkill == null)
            return;

        // Don't render if disabled by client preference
        if (!SkillcraftConfig.isSkillXpDisplayEnabled(activeSkill))
            return;

        // Check if should hide (after DISPLAY_DURATION)
        long currentTime = System.currentTimeMillis();
        // Once the window has passed, clearing the skill makes later frames stop at the null check
        // until the next XP gain.
        if (currentTime - lastUpdateTime > DISPLAY_DURATION) {
            activeSkill = null;
            return;
        }

        // Don't render without a player or when the HUD is hidden (F1)
        if (mc.field_1724 == null || mc.field_1690.field_1842)
            return;

        // A missing component skips the frame but keeps the active skill, so the bar can still
        // appear within the window.
        SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
        if (skillComponent == null)
            return;

        // Calculate position - just above hotbar
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        int barWidth = 182; // Classic XP bar width
        int barHeight = 5; // Slim height
        // Centers the bar; on a 427-wide screen x = 213 - 91 = 122.
        int x = (screenWidth / 2) - (barWidth / 2);
        int y = screenHeight - 29; // Just above hotbar

        // Get skill data
        SkillData skill = skillComponent.getSkills().getSkill(activeSkill);
        int currentLevel = skill.getLevel();
        int currentXP = skill.getExperience();
        // The bar shows progress toward the next level, with stored experience used directly as
        // the progress count.
        int xpNeeded = SkillData.getRequiredXPForLevel(currentLevel + 1);
        int xpProgress = currentXP;

        // Calculate XP percentage
        float percentage = xpNeeded > 0 ? (float) xpProgress / xpNeeded : 1.0f;
        // Clamps to 0..1 so the fill never leaves the 182-pixel bar, even when experience exceeds
        // the requirement. For example, 30 of 120 gives 0.25 and a 45-pixel fill.
        percentage = Math.max(0, Math.min(1, percentage));

        // Enable blending for transparency
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Draw XP bar filled portion only (no background)
        int fillWidth = (int) (barWidth * percentage);
        // At zero progress no gradient is drawn at all.
        if (fillWidth > 0) {
            // Depth 400 keeps the bar above the hotbar, and the label's 500 keeps the text above
            // the bar.
            guiGraphics.method_33284(x, y, x + fillWidth, y + barHeight,
                    400, XP_BAR_COLOR_START, XP_BAR_COLOR_END);
        }

        // Draw "SkillName Lv. X — XP a/b" label at the bar, centered
        String combinedText = activeSkill.getDisplayName() + " Lv. " + currentLevel
                + " — XP " + xpProgress + "/" + xpNeeded;

        // Must stay paired with the pop below so the scale and depth shift do not leak into later
        // HUD drawing.
        guiGraphics.method_51448().method_22903();
        float scale = 0.75f;
        guiGraphics.method_51448().method_46416(0, 0, 500);
        guiGraphics.method_51448().method_22905(scale, scale, 1f);
        int scaledTextWidth = (int) (mc.field_1772.method_1727(combinedText) * scale);
        // Positions are divided by the 0.75 scale because the pose is already scaled. For a
        // 200-wide text on a 427-wide screen: (213 - 75) / 0.75 = 184.
        int textX = (int) ((screenWidth / 2 - scaledTextWidth / 2) / scale);
        int textY = (int) (y / scale);

        // The shadow is drawn first, one pixel down-right, so the white text lands on top of it.
        guiGraphics.method_51433(mc.field_1772, combinedText, textX + 1, textY + 1, TEXT_SHADOW, false);
        guiGraphics.method_51433(mc.field_1772, combinedText, textX, textY, TEXT_COLOR, false);
        guiGraphics.method_51448().method_22909();

        RenderSystem.disableBlend();
    }

    /**
     * Linear interpolation between two ARGB colors
     */
    private static int interpolateColor(int color1, int color2, float factor) {
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        int a = (int) (a1 + (a2 - a1) * factor);
        int r = (int) (r1 + (r2 - r1) * factor);
        int g = (int) (g1 + (g2 - g1) * factor);
        int b = (int) (b1 + (b2 - b1) * factor);

        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}

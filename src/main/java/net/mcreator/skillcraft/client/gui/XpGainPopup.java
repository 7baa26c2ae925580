package net.mcreator.skillcraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Handles displaying floating XP gain popups with skill icons.
 * Shows numbers like "+5 XP" on the right side of the hotbar.
 */
public class XpGainPopup {

    /**
     * Ordered oldest first. show() appends and evicts from index 0, and render() stacks from the
     * end.
     */
    private static final List<XpPopupEntry> activePopups = new ArrayList<>();
    private static final long POPUP_DURATION_MS = 2000; // 2 seconds
    private static final float RISE_SPEED = 0.5f;
    private static final int MAX_POPUPS = 8;
    private static final int ICON_SIZE = 12;

    /**
     * Show an XP gain popup for a skill.
     * Combines with existing popup for same skill if still active.
     */
    public static void show(SkillType skill, int xpGained) {
        // Zero or negative gains never create or extend a popup.
        if (xpGained <= 0) return;

        // Limit total popups
        if (activePopups.size() >= MAX_POPUPS) {
            // The oldest entry is dropped whenever the list is full, even if this gain then merges
            // into an existing entry.
            activePopups.remove(0);
        }

        // Check if we can combine with existing popup for same skill
        long now = System.currentTimeMillis();
        for (XpPopupEntry entry : activePopups) {
            // Gains for the same skill within 300 ms are summed into one entry and restart its
            // fade. For example, +5 at t=0 and +5 at t=200 show one "+10 XP".
            if (entry.skill == skill && (now - entry.startTime) < 300) {
                // Combine with existing
                entry.xpAmount += xpGained;
                entry.startTime = now; // Reset timer
                return;
            }
        }

        // Create new popup
        activePopups.add(new XpPopupEntry(skill, xpGained, now));
    }

    /**
     * Render all active popups.
     * Position: Right side of bottom hotbar
     */
    public static void render(class_332 guiGraphics) {
        if (activePopups.isEmpty()) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // Position to the right of the centered hotbar
        int baseX = screenWidth / 2 + 85;
        int baseY = screenHeight - 35;

        // Remove expired popups
        long now = System.currentTimeMillis();
        // Entries leave once alpha would fall below 10. 255 * (1 - p) < 10 when p > 0.96, about
        // 1922 ms, so the full 2000 ms is never shown.
        activePopups.removeIf(entry -> {
            long elapsed = now - entry.startTime;
            if (elapsed > POPUP_DURATION_MS) return true;
            float progress = (float) elapsed / POPUP_DURATION_MS;
            int alpha = (int) (255 * (1f - progress));
            return alpha < 10;
        });

        // Render each popup
        for (int i = activePopups.size() - 1; i >= 0; i--) {
            XpPopupEntry entry = activePopups.get(i);
            long elapsed = now - entry.startTime;
            float progress = (float) elapsed / POPUP_DURATION_MS;

            // Calculate position (rises as it fades)
            float yOffset = progress * 50; // Rise 50 pixels
            int alpha = (int) (255 * (1f - progress));

            int x = baseX;
            // The newest entry sits at baseY. Each older one is 14 pixels higher, plus up to 50
            // pixels of rise over its life.
            int indexFromBottom = activePopups.size() - 1 - i;
            int y = (int) (baseY - yOffset - (indexFromBottom * 14)); // Stack vertically, newest at the bottom

            // Render the popup
            renderPopup(guiGraphics, entry, x, y, alpha);
        }
    }

    private static void renderPopup(class_332 guiGraphics, XpPopupEntry entry, int x, int y, int alpha) {
        class_310 mc = class_310.method_1551();

        // Draw skill icon first (left side)
        class_2960 icon = entry.skill.getIconLocation();
        if (icon != null) {
            // Tints the icon with the fading alpha, then resets to opaque so later drawing is
            // unaffected.
            guiGraphics.method_51422(1.0f, 1.0f, 1.0f, alpha / 255.0f);
            guiGraphics.method_25290(icon, x, y, 0.0f, 0.0f, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
            guiGraphics.method_51422(1.0f, 1.0f, 1.0f, 1.0f);
        }

        // Draw XP text to the right of the icon
        String text = "+" + entry.xpAmount + " XP";
        int color = getXpColor(entry.xpAmount, alpha);

        guiGraphics.method_51433(mc.field_1772, text, x + ICON_SIZE + 3, y + 2, color, true);
    }

    private static int getXpColor(int xpAmount, int alpha) {
        int r, g, b;
        if (xpAmount >= 100) {
            // Large XP gain - gold/yellow
            r = 255;
            g = 215;
            b = 0;
        } else if (xpAmount >= 50) {
            // Medium XP gain - yellow
            r = 255;
            g = 255;
            b = 0;
        } else {
            // Small XP gain - green/light green
            r = 144;
            g = 238;
            b = 144;
        }
        // Packs ARGB. Alpha 128 with a 120 XP gain gives 0x80FFD700.
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * The fields are mutable because show() merges new gains into an existing entry.
     */
    private static class XpPopupEntry {
        SkillType skill;
        int xpAmount;
        long startTime;

        XpPopupEntry(SkillType skill, int xpAmount, long startTime) {
            this.skill = skill;
            this.xpAmount = xpAmount;
            this.startTime = startTime;
        }
    }
}

/*
 * Draws a fixed bottom-right HUD panel each frame: a header with a combat level and a total level,
 * then a three-column grid of 18 skills, each with an icon, a name, a level and an XP bar.
 * register hooks render into the Fabric HUD callback. render checks the config's visibility flag,
 * fetches the player's skill component, and stops if either is missing. The six size getters turn
 * the config's size string into pixel metrics, which render passes to drawSkillCell for each cell,
 * and drawParchmentBorder frames the panel. Text is drawn inside a scaled pose, so its screen
 * coordinates are divided by the font scale first.
 */
package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Skills HUD overlay with parchment theme.
 * Shows a skills grid with levels, plus combat and total level in the header.
 * Default state is ON (visible).
 *
 * HUD size comes from the config:
 * - "small" - compact view
 * - "large" - larger view with bigger icons and text
 * - anything else - medium (default) view
 */
public class SkillsHudOverlay {

    /**
     * Flipped by toggle and returned by isVisible.
     */
    private static boolean visible = true; // Default is ON
    /**
     * Grid width in cells; the row count, the panel width and both separator rules in render all
     * derive from it.
     */
    private static final int COLUMNS = 3;

    // Parchment theme colors
    private static final int PANEL_BG = 0xC82D2416;        // Semi-transparent dark paper
    /**
     * All colours are ARGB with alpha in the top byte, so 0xE6 here is mostly opaque while the
     * 0xFF values are fully opaque.
     */
    private static final int HEADER_BG = 0xE63C3018;       // Darker paper for header
    private static final int BORDER_COLOR = 0xFF50402A;    // Dark brown border
    private static final int BORDER_HIGHLIGHT = 0xFF645034; // Lighter brown
    private static final int SEPARATOR_COLOR = 0xB0463823; // Semi-transparent brown
    private static final int HEADER_TEXT = 0xFFFFD700;     // Gold text
    private static final int HEADER_ACCENT = 0xFFC8A050;   // Darker gold
    private static final int LEVEL_COLOR = 0xFFFFFF00;     // Yellow
    /**
     * Used once a level reaches SkillData.MAX_LEVEL, for the level text; XP_BAR_MAX plays the same
     * role for the bar.
     */
    private static final int LEVEL_MAX_COLOR = 0xFF00FFFF; // Cyan for max
    private static final int XP_BAR_BG = 0xFF1E190F;       // Dark XP bar background
    private static final int XP_BAR_FILL = 0xFF00B400;     // Green XP fill
    private static final int XP_BAR_MAX = 0xFF00DCDC;      // Cyan for max

    // Size-dependent values
    private static int getIconSize() {
        // Each getter re-reads the size string on every call and matches only exactly "small" or
        // "large"; any other value, including a different case, falls to the medium size.
        String size = SkillcraftConfig.getHudOverlaySize();
        return switch (size) {
            case "small" -> 12;
            case "large" -> 16;
            default -> 14; // medium
        };
    }

    /**
     * Cell width sets the column spacing and the XP bar length; at medium the bar is 55 − 14 − 4 =
     * 37 pixels.
     */
    private static int getCellWidth() {
        String size = SkillcraftConfig.getHudOverlaySize();
        return switch (size) {
            case "small" -> 48;
            case "large" -> 62;
            default -> 55; // medium
        };
    }

    /**
     * Cell height sets the row spacing and places the XP bar 2 pixels above the next row.
     */
    private static int getCellHeight() {
        String size = SkillcraftConfig.getHudOverlaySize();
        return switch (size) {
            case "small" -> 16;
            case "large" -> 20;
            default -> 18; // medium
        };
    }

    /**
     * Padding insets the grid from the left and right edges and is added to the panel's bottom.
     */
    private static int getPadding() {
        String size = SkillcraftConfig.getHudOverlaySize();
        return switch (size) {
            case "small" -> 1;
            case "large" -> 3;
            default -> 2; // medium
        };
    }

    /**
     * Header height is where the grid begins and where the separator line under the header is
     * drawn.
     */
    private static int getHeaderHeight() {
        String size = SkillcraftConfig.getHudOverlaySize();
        return switch (size) {
            case "small" -> 12;
            case "large" -> 16;
            default -> 14; // medium
        };
    }

    /**
     * Scale applied to all header and cell text through the pose; text positions are divided by it
     * so they still land at the intended screen coordinates.
     */
    private static float getFontScale() {
        String size = SkillcraftConfig.getHudOverlaySize();
        return switch (size) {
            case "small" -> 0.65f;
            case "large" -> 0.85f;
            default -> 0.75f; // medium
        };
    }

    /**
     * Adds render as a HUD listener; each call adds another listener, so this belongs in one-time
     * client setup.
     */
    public static void register() {
        HudRenderCallback.EVENT.register(SkillsHudOverlay::render);
    }

    public static void toggle() {
        visible = !visible;
    }

    public static boolean isVisible() {
        return visible;
    }

    /**
     * Draws the whole panel for one frame and returns with nothing drawn when the config hides the
     * HUD, there is no player, or the player has no skill component.
     */
    private static void render(class_332 guiGraphics, class_9779 deltaTracker) {
        // Check if HUD should be visible based on config
        if (!SkillcraftConfig.isSkillsHudVisible()) return;
        
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
        if (skillComponent == null) return;

        // Window width and height anchor the panel 10 pixels from the right and bottom edges.
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // The 18 skills shown in the grid
        SkillType[] skills = {
            SkillType.MELEE, SkillType.HITPOINTS, SkillType.MINING,
            SkillType.DEFENCE, SkillType.AGILITY, SkillType.SMITHING,
            SkillType.RANGED, SkillType.ALCHEMY, SkillType.FISHING,
            SkillType.MAGIC, SkillType.SNEAKING, SkillType.FIREMAKING,
            SkillType.PRAYER, SkillType.SLAYER, SkillType.WOODCUTTING,
            SkillType.ENCHANTING, SkillType.FARMING, SkillType.CONSTRUCTION
        };

        // The array is read row by row, so MELEE, HITPOINTS and MINING form the top row; 18 / 3
        // gives 6 rows, and ceil would add a partial last row if the length stopped being a
        // multiple of 3.
        int rows = (int) Math.ceil(skills.length / (float) COLUMNS);
        
        // Get size-dependent values from config
        int ICON_SIZE = getIconSize();
        // Sizes are read once per frame, so a config change appears on the next frame.
        int CELL_WIDTH = getCellWidth();
        int CELL_HEIGHT = getCellHeight();
        int PADDING = getPadding();
        int HEADER_HEIGHT = getHeaderHeight();
        float FONT_SCALE = getFontScale();

        // Calculate panel size
        int panelWidth = (COLUMNS * CELL_WIDTH) + (PADDING * 2);
        // Medium example: width 3 × 55 + 2 × 2 = 169 and height 14 + 6 × 18 + 2 = 124, with the
        // header inside that height.
        int panelHeight = HEADER_HEIGHT + (rows * CELL_HEIGHT) + PADDING;

        // Position at bottom right
        int x = screenWidth - panelWidth - 10;
        // On a 480 × 270 window at medium size, this puts the top-left corner at (301, 136).
        int y = screenHeight - panelHeight - 10;

        var pose = guiGraphics.method_51448();

        // Enable blending for transparency
        RenderSystem.enableBlend();
        // Blending is needed for the translucent panel, header and separator colours, and is
        // switched off again at the end of render.
        RenderSystem.defaultBlendFunc();

        // Draw parchment panel background
        guiGraphics.method_25294(x, y, x + panelWidth, y + panelHeight, PANEL_BG);
        
        // Draw parchment header
        guiGraphics.method_25294(x + 1, y + 1, x + panelWidth - 1, y + HEADER_HEIGHT, HEADER_BG);
        
        // Draw ornate border
        drawParchmentBorder(guiGraphics, x, y, panelWidth, panelHeight);

        // Draw corner decorations (small accent marks)
        guiGraphics.method_25294(x + 3, y + 3, x + 5, y + HEADER_HEIGHT - 2, HEADER_ACCENT);
        guiGraphics.method_25294(x + panelWidth - 5, y + 3, x + panelWidth - 3, y + HEADER_HEIGHT - 2, HEADER_ACCENT);

        // Calculate combat level and total level - both on same line
        int totalLevel = calculateTotalLevel(skillComponent);
        // Both levels are recomputed every frame from the component's current levels.
        int combatLevel = calculateCombatLevel(skillComponent);
        
        String combatText = "Combat Level: " + combatLevel;
        String totalText = "Total Level: " + totalLevel;
        
        // Draw both on the same line with center alignment
        pose.method_22903();
        pose.method_22905(FONT_SCALE, FONT_SCALE, 1.0f);
        
        // Calculate total width to center both items
        int spacing = 10; // Space between the two text items
        // Widths are measured unscaled, then multiplied by the scale to get their on-screen size;
        // 100 pixels of text at 0.75 takes 75.
        int combatWidth = (int)(mc.field_1772.method_1727(combatText) * FONT_SCALE);
        int totalWidth = (int)(mc.field_1772.method_1727(totalText) * FONT_SCALE);
        int totalTextWidth = combatWidth + spacing + totalWidth;
        // Centres the two strings as one block by splitting the leftover width evenly; if the text
        // is wider than the panel, the offset goes negative and the text overhangs both sides.
        int startX = x + (panelWidth - totalTextWidth) / 2;
        
        // Converts into scaled space: screen x 300 at scale 0.75 becomes 400, which the pose maps
        // back to 300.
        int scaledCombatX = (int)(startX / FONT_SCALE);
        int scaledTotalX = (int)((startX + combatWidth + spacing) / FONT_SCALE);
        // Header text sits 3 pixels below the padding under the panel top.
        int scaledHeaderY = (int)((y + PADDING + 3) / FONT_SCALE);
        
        guiGraphics.method_51433(mc.field_1772, combatText, scaledCombatX, scaledHeaderY, HEADER_TEXT, false);
        guiGraphics.method_51433(mc.field_1772, totalText, scaledTotalX, scaledHeaderY, HEADER_TEXT, false);
        // Pops the scale pushed above, so the separator and grid below draw at normal size.
        pose.method_22909();

        // Draw separator line below header
        guiGraphics.method_25294(x + 3, y + HEADER_HEIGHT, x + panelWidth - 3, y + HEADER_HEIGHT + 1, SEPARATOR_COLOR);

        // Draw skills in grid
        int currentY = y + HEADER_HEIGHT;
        // Cells fill left to right, then top to bottom: index 4 becomes column 1, row 1.
        for (int i = 0; i < skills.length; i++) {
            int col = i % COLUMNS;
            int row = i / COLUMNS;

            // Medium example: index 5 (column 2, row 1) starts at x + 2 + 110 and y + 14 + 18.
            int cellX = x + PADDING + (col * CELL_WIDTH);
            int cellY = currentY + (row * CELL_HEIGHT);

            // Sizes are passed in so each cell uses the same per-frame values without re-reading
            // the config.
            drawSkillCell(guiGraphics, mc, skillComponent, skills[i], cellX, cellY, ICON_SIZE, CELL_WIDTH, CELL_HEIGHT, FONT_SCALE);

            // Draw vertical separators between columns
            if (col < COLUMNS - 1) {
                // Vertical rule 2 pixels before the next cell's start, drawn for every column but
                // the last.
                int lineX = cellX + CELL_WIDTH - 2;
                guiGraphics.method_25294(lineX, cellY, lineX + 1, cellY + CELL_HEIGHT, SEPARATOR_COLOR);
            }
            
            // Draw horizontal separator between rows
            if (col == COLUMNS - 1 && row < rows - 1) {
                // Drawn once per row from that row's last cell, spanning the padded panel width,
                // and skipped after the bottom row so it stays off the border.
                int lineY = cellY + CELL_HEIGHT;
                guiGraphics.method_25294(x + PADDING, lineY, x + panelWidth - PADDING, lineY + 1, SEPARATOR_COLOR);
            }
        }

        // Turns off the blending enabled above so later HUD layers are not affected.
        RenderSystem.disableBlend();
    }

    /**
     * Draws one cell: the icon at the left, the name and level stacked to its right in scaled
     * text, and a 2-pixel XP bar along the cell bottom.
     */
    private static void drawSkillCell(class_332 guiGraphics, class_310 mc, SkillComponent skillComponent, 
                                      SkillType skill, int x, int y, int ICON_SIZE, int CELL_WIDTH, int CELL_HEIGHT, float FONT_SCALE) {
        int level = skillComponent.getSkills().getLevel(skill);
        int xp = skillComponent.getSkills().getExperience(skill);
        // XP needed for the next level, used with the current XP as the bar's progress ratio.
        int requiredXp = SkillData.getRequiredXPForLevel(level + 1);

        // Draw skill icon
        class_2960 icon = getSkillIcon(skill);
        if (icon != null) {
            // Draws the whole texture, from u and v at 0 with a texture size equal to the draw
            // size, into an ICON_SIZE square 2 pixels below the cell top.
            guiGraphics.method_25290(icon, x, y + 2, 0.0f, 0.0f, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        }

        // Draw skill name (truncated)
        String skillName = skill.getDisplayName();
        // Names longer than 9 characters keep only their first 9; shorter names pass unchanged.
        if (skillName.length() > 9) {
            skillName = skillName.substring(0, 9);
        }
        
        var pose = guiGraphics.method_51448();
        // A separate scale push for each cell, popped before the bar so the bar draws in screen
        // pixels.
        pose.method_22903();
        pose.method_22905(FONT_SCALE, FONT_SCALE, 1.0f);
        // Text starts 2 pixels right of the icon; at medium, that is (x + 16) / 0.75 in scaled
        // space.
        int scaledX = (int)((x + ICON_SIZE + 2) / FONT_SCALE);
        int scaledY = (int)((y + 2) / FONT_SCALE);
        guiGraphics.method_51433(mc.field_1772, skillName, scaledX, scaledY, HEADER_TEXT, false);
        
        // Draw level
        String levelText = level + "/99";
        // The level line sits 6 pixels below the name line before scaling (y + 8 against y + 2).
        int scaledLevelY = (int)((y + 8) / FONT_SCALE);
        int levelColor = level >= SkillData.MAX_LEVEL ? LEVEL_MAX_COLOR : LEVEL_COLOR;
        guiGraphics.method_51433(mc.field_1772, levelText, scaledX, scaledLevelY, levelColor, false);
        pose.method_22909();

        // Draw XP progress bar at the bottom of the cell
        int barX = x + ICON_SIZE + 2;
        // The bar is 2 pixels tall and ends at the cell's bottom edge; its right end is x +
        // CELL_WIDTH − 2, which meets the column separator.
        int barY = y + CELL_HEIGHT - 2;
        int barWidth = CELL_WIDTH - ICON_SIZE - 4;
        int barHeight = 2;

        // Background
        guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, XP_BAR_BG);

        // Fill based on progress to next level
        if (level < SkillData.MAX_LEVEL) {
            // Dividing by at least 1 keeps a zero requirement from producing Infinity or NaN.
            float progress = (float) xp / Math.max(1, requiredXp);
            // Progress is capped at 1 and the fill is at least 1 pixel: 50 of 200 XP on a 37-pixel
            // bar fills 9 pixels, and 0 XP still shows 1.
            int fillWidth = Math.max(1, (int) (barWidth * Math.min(1.0f, progress)));
            guiGraphics.method_25294(barX, barY, barX + fillWidth, barY + barHeight, XP_BAR_FILL);
        } else {
            // At max level the bar is full width in the max colour, whatever the XP.
            guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, XP_BAR_MAX);
        }
    }

    /**
     * Draws a 1-pixel dark frame on all four edges, then a lighter line just inside the top and
     * left edges.
     */
    private static void drawParchmentBorder(class_332 guiGraphics, int x, int y, int width, int height) {
        // Outer dark border
        guiGraphics.method_25294(x, y, x + width, y + 1, BORDER_COLOR);
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, BORDER_COLOR);
        guiGraphics.method_25294(x, y, x + 1, y + height, BORDER_COLOR);
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, BORDER_COLOR);
        
        // Inner highlight edges
        guiGraphics.method_25294(x + 1, y + 1, x + width - 1, y + 2, BORDER_HIGHLIGHT);
        guiGraphics.method_25294(x + 1, y + 1, x + 2, y + height - 1, BORDER_HIGHLIGHT);
    }

    private static void drawBorder(class_332 guiGraphics, int x, int y, int width, int height) {
        // Delegates to the parchment border
        drawParchmentBorder(guiGraphics, x, y, width, height);
    }

    /**
     * Sums levels over every SkillType value, not only the 18 shown in the grid.
     */
    private static int calculateTotalLevel(SkillComponent skillComponent) {
        int total = 0;
        for (SkillType skill : SkillType.values()) {
            total += skillComponent.getSkills().getLevel(skill);
        }
        return total;
    }

    /**
     * Locale.ROOT keeps the lowercasing independent of the user's locale, so MELEE always maps to
     * textures/gui/icons/melee.png.
     */
    private static class_2960 getSkillIcon(SkillType skill) {
        // Icon file is named after the lowercase skill name
        String skillName = skill.name().toLowerCase(Locale.ROOT);
        return class_2960.method_60655("skillcraft", "textures/gui/icons/" + skillName + ".png");
    }

    private static int calculateCombatLevel(SkillComponent skillComponent) {
        int attack = skillComponent.getSkills().getLevel(SkillType.MELEE);
        int strength = skillComponent.getSkills().getLevel(SkillType.MELEE);
        int defence = skillComponent.getSkills().getLevel(SkillType.DEFENCE);
        int hitpoints = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
        int prayer = skillComponent.getSkills().getLevel(SkillType.PRAYER);
        int ranged = skillComponent.getSkills().getLevel(SkillType.RANGED);
        int magic = skillComponent.getSkills().getLevel(SkillType.MAGIC);

        // prayer / 2 is integer division, so odd prayer levels round down before Math.floor;
        // defence 10, hitpoints 10 and prayer 5 give 0.25 × 22 = 5.5.
        double base = 0.25 * (defence + hitpoints + Math.floor(prayer / 2));
        // attack and strength both hold the MELEE level, so this is 0.65 × MELEE; MELEE 10 gives
        // 6.5.
        double melee = 0.325 * (attack + strength);
        // Ranged and magic each count their level plus half of it: ranged 10 gives 0.325 × 15 =
        // 4.875.
        double range = 0.325 * (Math.floor(ranged / 2) + ranged);
        double mage = 0.325 * (Math.floor(magic / 2) + magic);

        // Only the strongest of the three styles is added to the base, and the cast truncates: 5.5
        // + 6.5 gives 12.
        return (int) (base + Math.max(melee, Math.max(range, mage)));
    }
}

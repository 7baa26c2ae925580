/*
 * Renders a player-inventory container screen on a taller background, with a centred total level
 * and the player's skills drawn over it in columns of nine. Each skill entry shows an icon, a
 * short name, the level, an XP bar and a hover tooltip. The constructor sets the height, and the
 * background and label hooks draw the vanilla texture and the title. method_25394 layers the
 * skills after the superclass pass and before one final call.
 */
package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_485;

public class SkillsInventoryScreen extends class_485<class_1723> {
    /**
     * The vanilla inventory texture, drawn from its top-left at the screen's width and the custom
     * height.
     */
    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/inventory.png");

    /**
     * Skills fill a column top to bottom before moving right; 9 rows of 15 pixels take 135 pixels
     * below the start line.
     */
    private static final int SKILLS_PER_COLUMN = 9;
    /**
     * Horizontal step between columns; it also bounds the hover area at 120 − 40 = 80 pixels wide.
     */
    private static final int COLUMN_WIDTH = 120;
    private static final int ROW_HEIGHT = 15;
    private static final int ICON_SIZE = 16;

    public SkillsInventoryScreen(class_1723 menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // Make the inventory taller to fit more skills
        this.field_2779 = 200;
        // Derived from the new height so it stays 94 above the bottom: 200 − 94 = 106.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTicks, int mouseX, int mouseY) {
        // Draw the vanilla inventory background at our new height
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Draws at the screen's left and top offsets from texture origin 0,0, covering the
        // enlarged region.
        guiGraphics.method_25302(BACKGROUND_TEXTURE, this.field_2776, this.field_2800, 0, 0,
                this.field_2792, this.field_2779);
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        // Render the screen title
        guiGraphics.method_51439(this.field_22793, this.field_22785,
                this.field_25267, this.field_25268,
                0x404040, false);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Order matters: the superclass pass draws first, the skills go over it, and whatever the
        // last call draws lands on top of both.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTicks);
        renderSkills(guiGraphics, mouseX, mouseY);
        this.method_2380(guiGraphics, mouseX, mouseY);
    }

    private void renderSkills(class_332 guiGraphics, int mouseX, int mouseY) {
        // Nothing is drawn without a client and a player.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return;

        SkillComponent skillComponent = ModComponents.SKILLS().get(this.field_22787.field_1724);
        if (skillComponent == null) return;

        // Copy all skills
        SkillType[] allSkills = SkillType.values();
        // A same-length copy of the enum values, in declaration order.
        SkillType[] skills = new SkillType[allSkills.length];

        int index = 0;
        for (SkillType skill : allSkills) {
            skills[index++] = skill;
        }

        // Calculate how many columns we need based on 9 skills per column
        int columns = (int) Math.ceil(skills.length / (double) SKILLS_PER_COLUMN);

        // Center the columns horizontally
        int totalWidth = columns * COLUMN_WIDTH;
        // With 18 skills this gives 2 columns and 240 pixels, centred on the screen width; a set
        // wider than the screen shifts left by half the overflow.
        int startX = this.field_2776 + (this.field_2792 - totalWidth) / 2;
        // Skills start 20 pixels below the top, below the total line drawn at +8.
        int startY = this.field_2800 + 20; // Start below the total level line

        // Draw total level above the skills
        int totalLevel = 0;
        for (SkillType skill : skills) {
            totalLevel += skillComponent.getSkills().getLevel(skill);
        }

        String totalText = "Total Level: " + totalLevel;
        // Centred using the font's measured width of the text.
        int totalTextX = this.field_2776 + (this.field_2792 - this.field_22793.method_1727(totalText)) / 2;
        guiGraphics.method_51433(this.field_22793, totalText, totalTextX, this.field_2800 + 8, 0xFFFFFF00, true);

        // Draw each column
        int currentColumn = 0;
        int currentRow = 0;

        for (SkillType skill : skills) {
            int x = startX + (currentColumn * COLUMN_WIDTH);
            int y = startY + (currentRow * ROW_HEIGHT);

            drawSkillEntry(guiGraphics, skillComponent, skill, x, y, mouseX, mouseY);

            // The row wraps to 0 and the column advances after the ninth entry, so the tenth skill
            // starts column 1.
            currentRow++;
            if (currentRow >= SKILLS_PER_COLUMN) {
                currentRow = 0;
                currentColumn++;
            }
        }
    }

    /**
     * Draws one entry, plus its tooltip when the mouse is over its left 80 × 16 area, so tooltips
     * are drawn in the same pass as the entries.
     */
    private void drawSkillEntry(class_332 guiGraphics, SkillComponent skillComponent,
                                SkillType skill, int x, int y, int mouseX, int mouseY) {
        // Get skill data
        int level = skillComponent.getSkills().getLevel(skill);
        int xp = skillComponent.getSkills().getExperience(skill);
        int requiredXp = SkillData.getRequiredXPForLevel(level + 1);

        // Draw skill icon
        class_2960 icon = getSkillIcon(skill);
        if (icon != null) {
            guiGraphics.method_25290(icon, x, y, 0.0F, 0.0F, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
        }

        // Draw skill name (truncated to fit better)
        String skillName = skill.getDisplayName().substring(0, Math.min(7, skill.getDisplayName().length()));
        // Keeps at most the first 7 characters; min stops substring from running past shorter
        // names.
        guiGraphics.method_51433(this.field_22793, skillName, x + ICON_SIZE + 2, y + 2, 0xFFFFFF, false);

        // Draw level
        String levelText = "" + level;
        guiGraphics.method_51433(this.field_22793, levelText, x + ICON_SIZE + 2, y + 11, 0xFFFF00, false);

        // Draw XP bar
        int barX = x + ICON_SIZE + 32;
        // The bar is 40 × 4 and starts 48 pixels right of the entry, centred on the 16-pixel icon
        // at rows 6 to 10.
        int barY = y + 6;
        int barWidth = 40;
        int barHeight = 4;

        // Background
        guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFF000000);

        // Fill based on max level check
        if (level < SkillData.MAX_LEVEL) {
            // Fill width is xp / requiredXp × 40, truncated; 30 of 120 XP fills 10 pixels.
            float progress = (float) xp / requiredXp;
            int fillWidth = (int) (barWidth * progress);
            guiGraphics.method_25294(barX, barY, barX + fillWidth, barY + barHeight, 0xFF00FF00);
        } else {
            // Max level - fill entire bar with gold
            guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, 0xFFFFD700);
        }

        // Draw tooltip on hover
        if (mouseX >= x && mouseX < x + COLUMN_WIDTH - 40 && mouseY >= y && mouseY < y + ICON_SIZE) {
            // Reads, for example, "Mining - Level 5 (30/120 XP)", or ends with " (MAX)" at max
            // level.
            String tooltip = skill.getDisplayName() + " - Level " + level;
            if (level < SkillData.MAX_LEVEL) {
                tooltip += " (" + xp + "/" + requiredXp + " XP)";
            } else {
                tooltip += " (MAX)";
            }
            // The tooltip is drawn at the mouse position.
            guiGraphics.method_51438(this.field_22793, class_2561.method_43470(tooltip), mouseX, mouseY);
        }
    }

    private class_2960 getSkillIcon(SkillType skill) {
        String skillName = skill.name().toLowerCase(Locale.ROOT);
        return class_2960.method_60655("skillcraft", "textures/gui/icons/" + skillName + ".png");
    }
}

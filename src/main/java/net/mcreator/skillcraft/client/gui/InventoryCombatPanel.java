/*
 * Draws a combat-stat allocation panel beside the inventory and turns left clicks on its minus and
 * plus buttons into AllocateCombatStatPacket sends. The caller positions it with updatePosition,
 * draws it each frame with render and forwards presses to handleClick. render records which stat's
 * button is under the cursor in hoveredPlusStat and hoveredMinusStat, and handleClick acts on
 * those fields, so a click applies to what the latest render saw. Free points are a computed
 * combat level minus the points already allocated. Only stats the client multiplier cache reports
 * as enabled are listed, split across two columns.
 */
package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.mcreator.skillcraft.component.CombatStatsComponent;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.AllocateCombatStatPacket;
import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

public class InventoryCombatPanel {

    private static final class_2960 BACKGROUND_TEXTURE =
            class_2960.method_60655("skillcraft", "textures/gui/skill_background.png");

    private static final int PANEL_WIDTH = 205;
    private static final int PANEL_HEIGHT = 167;
    private static final int BUTTON_SIZE = 8;
    private static final int COLUMN_WIDTH = 95;
    private static final int ROW_HEIGHT = 22;

    private boolean visible = false;
    /**
     * Zero until updatePosition is called. The panel starts 1 px to the right of the inventory's
     * right edge and shares its top.
     */
    private int panelX, panelY;  // Recalculated based on inventory position

    /**
     * Set during render only for a button that can act: plus when free points exist, minus when
     * the stat has points invested. Otherwise null.
     */
    private CombatStat hoveredPlusStat = null;
    private CombatStat hoveredMinusStat = null;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void updatePosition(int inventoryLeftPos, int inventoryTopPos, int inventoryWidth) {
        // Panel appears right next to the inventory (with a 1px gap)
        this.panelX = inventoryLeftPos + inventoryWidth + 1;
        this.panelY = inventoryTopPos;
    }

    public int getPanelWidth() {
        return PANEL_WIDTH;
    }

    public void render(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Hidden panels return before the hover fields are reset; handleClick also checks visible,
        // so stale values are not sent.
        if (!visible) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
        if (skillComponent == null) return;

        class_327 font = mc.field_1772;

        // Reset hover tracking
        hoveredPlusStat = null;
        hoveredMinusStat = null;

        // Enable blending
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        // Draw background panel (solid dark color)
        guiGraphics.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + PANEL_HEIGHT, 0xCC2D2416);
        drawBorder(guiGraphics, panelX, panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFF000000);

        // Header with combat level and available points
        int combatLevel = calculateOSRSCombatLevel(skillComponent);
        // Can be zero or negative when allocations reach or pass the level. In that case every
        // plus button is grey and ignores clicks.
        int availablePoints = combatLevel - getTotalSpentPoints(skillComponent);
        String headerText = "Combat Level: " + combatLevel + " | Stat Points: " + availablePoints;
        // The whole header string is centred, then drawn in two parts so only the number takes the
        // green or grey colour.
        int headerX = panelX + (PANEL_WIDTH - font.method_1727(headerText)) / 2;
        int pointsColor = availablePoints > 0 ? 0x00FF00 : 0xAAAAAA;
        // Draw "Combat Level: X | Stat Points: " in white, then the number in color
        String beforePoints = "Combat Level: " + combatLevel + " | Stat Points: ";
        guiGraphics.method_51433(font, beforePoints, headerX, panelY + 6, 0xFFFFFF, false);
        int pointsX = headerX + font.method_1727(beforePoints);
        guiGraphics.method_51433(font, String.valueOf(availablePoints), pointsX, panelY + 6, pointsColor, false);

        // Horizontal line under header
        guiGraphics.method_25294(panelX + 6, panelY + 18, panelX + PANEL_WIDTH - 6, panelY + 19, 0xFF555555);

        // Get list of enabled combat stats
        CombatStat[] allStats = CombatStat.values();
        List<CombatStat> enabledStats = new ArrayList<>();
        for (CombatStat stat : allStats) {
            if (SyncXpMultipliersPacket.ClientXpMultiplierCache.isCombatStatEnabled(stat)) {
                enabledStats.add(stat);
            }
        }

        int startY = panelY + 24;

        // Calculate columns dynamically based on number of enabled stats
        int totalEnabled = enabledStats.size();
        // (n + 1) / 2 rounds up, so 5 stats give 3 on the left and 2 on the right.
        int leftColumnCount = (totalEnabled + 1) / 2; // Ceiling division for left column

        // Draw left column stats
        for (int i = 0; i < leftColumnCount && i < enabledStats.size(); i++) {
            int y = startY + i * ROW_HEIGHT;
            drawStatRow(guiGraphics, font, skillComponent, enabledStats.get(i), panelX + 6, y, mouseX, mouseY, availablePoints);
        }

        // Draw right column stats
        for (int i = leftColumnCount; i < enabledStats.size(); i++) {
            // Right-column rows restart at startY, so both columns are top-aligned.
            int y = startY + (i - leftColumnCount) * ROW_HEIGHT;
            drawStatRow(guiGraphics, font, skillComponent, enabledStats.get(i), panelX + COLUMN_WIDTH + 10, y, mouseX, mouseY, availablePoints);
        }

        RenderSystem.disableBlend();
    }

    private void drawStatRow(class_332 guiGraphics, class_327 font, SkillComponent skillComponent,
                             CombatStat stat, int x, int y, int mouseX, int mouseY, int availablePoints) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        CombatStatsComponent combatStatsComponent = ModComponents.COMBAT_STATS().get(mc.field_1724);
        int invested = combatStatsComponent.getAllocatedPoints(stat);
        // Linear bonus: if getPercentPerPoint returned 2.5, then 4 invested points would show
        // "+10.0" followed by the suffix and "(4)".
        float totalBonus = invested * stat.getPercentPerPoint();

        // Stat name on first line
        guiGraphics.method_51433(font, stat.getDisplayName(), x, y, 0xFFFFFF, false);

        // Total bonus below the stat name in green or gray
        String valueText = String.format("+%.1f%s (%d)", totalBonus, stat.getSuffix(), invested);
        guiGraphics.method_51433(font, valueText, x, y + 9, invested > 0 ? 0x00FF00 : 0xAAAAAA, false);

        // Draw - and + buttons on the right side
        int buttonX = x + COLUMN_WIDTH - 18;
        int minusX = buttonX;
        int plusX = buttonX + BUTTON_SIZE + 2;

        // Minus button (red when can remove)
        boolean minusHovered = mouseX >= minusX && mouseX < minusX + BUTTON_SIZE &&
                mouseY >= y && mouseY < y + BUTTON_SIZE;
        int minusBg = minusHovered && invested > 0 ? 0xFF555555 : 0xFF333333;
        guiGraphics.method_25294(minusX, y, minusX + BUTTON_SIZE, y + BUTTON_SIZE, minusBg);
        // The minus sign is a horizontal bar from y + 3 to y + 5. The plus sign adds a vertical
        // bar at x + 3 to x + 5 to form a cross.
        guiGraphics.method_25294(minusX + 1, y + 3, minusX + BUTTON_SIZE - 1, y + 5, invested > 0 ? 0xFFFF5555 : 0xFF666666);
        if (minusHovered && invested > 0) {
            hoveredMinusStat = stat;
        }

        // Plus button (green when can add)
        boolean plusHovered = mouseX >= plusX && mouseX < plusX + BUTTON_SIZE &&
                mouseY >= y && mouseY < y + BUTTON_SIZE;
        int plusBg = plusHovered && availablePoints > 0 ? 0xFF555555 : 0xFF333333;
        guiGraphics.method_25294(plusX, y, plusX + BUTTON_SIZE, y + BUTTON_SIZE, plusBg);
        int plusColor = availablePoints > 0 ? 0xFF55FF55 : 0xFF666666;
        guiGraphics.method_25294(plusX + 3, y + 1, plusX + 5, y + BUTTON_SIZE - 1, plusColor);
        guiGraphics.method_25294(plusX + 1, y + 3, plusX + BUTTON_SIZE - 1, y + 5, plusColor);
        if (plusHovered && availablePoints > 0) {
            hoveredPlusStat = stat;
        }
    }

    public boolean handleClick(double mouseX, double mouseY, int button) {
        if (!visible || button != 0) return false;

        if (hoveredPlusStat != null) {
            // Sends the enum constant's name with true to add a point, or false below to remove
            // one. Only the packet is sent here, and the displayed values change when the
            // component changes.
            ClientPlayNetworking.send(new AllocateCombatStatPacket(hoveredPlusStat.name(), true));
            return true;
        }

        if (hoveredMinusStat != null) {
            ClientPlayNetworking.send(new AllocateCombatStatPacket(hoveredMinusStat.name(), false));
            return true;
        }

        return false;
    }

    private int calculateOSRSCombatLevel(SkillComponent skillComponent) {
        int melee = skillComponent.getSkills().getLevel(SkillType.MELEE);
        int defence = skillComponent.getSkills().getLevel(SkillType.DEFENCE);
        int hitpoints = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
        int ranged = skillComponent.getSkills().getLevel(SkillType.RANGED);
        int magic = skillComponent.getSkills().getLevel(SkillType.MAGIC);
        int prayer = skillComponent.getSkills().getLevel(SkillType.PRAYER);

        // Prayer counts half, rounded down; the melee level counts twice; the highest of the
        // melee, ranged and magic terms is added and the total is floored. With every level at 1:
        // 0.5 + 0.65 = 1.15, giving 1. With melee, defence and hitpoints at 60, prayer 43 and the
        // rest 1: 35.25 + 39 = 74.25, giving 74.
        double base = 0.25 * (defence + hitpoints + Math.floor(prayer / 2.0));
        double melee_calc = 0.325 * (melee + melee);
        double range = 0.325 * Math.floor(ranged * 1.5);
        double mage = 0.325 * Math.floor(magic * 1.5);

        return (int) Math.floor(base + Math.max(melee_calc, Math.max(range, mage)));
    }

    private int getTotalSpentPoints(SkillComponent skillComponent) {
        class_310 mc = class_310.method_1551();
        // Returns 0 with no player, which leaves all of the combat level as free points.
        if (mc.field_1724 == null) return 0;

        CombatStatsComponent combatStatsComponent = ModComponents.COMBAT_STATS().get(mc.field_1724);
        return combatStatsComponent.getTotalAllocatedPoints();
    }

    /**
     * The one-pixel border lies inside the width-by-height rectangle, covering its outermost
     * pixels.
     */
    private void drawBorder(class_332 guiGraphics, int x, int y, int width, int height, int color) {
        // Top
        guiGraphics.method_25294(x, y, x + width, y + 1, color);
        // Bottom
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, color);
        // Left
        guiGraphics.method_25294(x, y, x + 1, y + height, color);
        // Right
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, color);
    }
}

/*
 * Draws and drives a tabbed side panel beside the inventory: a grid of skill levels with XP bars,
 * a list of combat stats with plus and minus buttons, and a scrollable list of kill counts.
 * updatePosition must run before render, and render before handleClick and renderTooltip, because
 * render records the hovered tab, skill and tooltip text in fields that those methods read
 * afterwards. Clicks therefore act on what the last frame drew. Scroll offsets and drag state are
 * fields shared by render, handleScroll and the drag handlers. Clicks that change data only send
 * packets through ClientPlayNetworking rather than changing any component here.
 */
package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.mcreator.skillcraft.client.MasterCapeClientState;
import net.mcreator.skillcraft.component.CombatStatsComponent;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.component.SlayerDataComponent;
import net.mcreator.skillcraft.network.AllocateCombatStatPacket;
import net.mcreator.skillcraft.network.ClaimCapePacket;
import net.mcreator.skillcraft.network.ClaimMasterCapePacket;
import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.mcreator.skillcraft.skill.CustomCombatStat;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Skills panel drawn beside the inventory, with tabs for skills, combat stats
 * and kill counts.
 */
public class InventorySkillsPanel {
    // Available tabs
    public enum PanelTab {
        /**
         * render and renderTabs name each constant explicitly, so the declaration order does not
         * set the layout; activeTab starts at SKILLS.
         */
        SKILLS,
        COMBAT,
        SLAYER
    }

    // ARGB colors
    // Panel background: 45, 36, 22, 200
    private static final int PANEL_BG = color(45, 36, 22, 200);
    // Header background: 60, 48, 30, 230
    private static final int HEADER_BG = color(60, 48, 30, 230);
    // Borders
    private static final int BORDER_COLOR = color(80, 65, 40, 255);
    /**
     * Used only for the top edge of the Master button, which gives that edge a lighter line than
     * the other three BORDER_COLOR edges.
     */
    private static final int BORDER_HIGHLIGHT = color(100, 85, 55, 255);
    // Accents
    private static final int SEPARATOR_COLOR = color(70, 55, 35, 180);
    /**
     * Gold text shared by the header title, the Master label, the Total Level line and the Slayer
     * level line.
     */
    private static final int HEADER_TEXT = color(255, 215, 0, 255);
    private static final int HEADER_ACCENT = color(200, 160, 80, 255);

    // Interactables
    private static final int CELL_HOVER = color(255, 255, 255, 40);

    // XP Bar colors
    private static final int XP_BAR_BG = color(30, 25, 15, 255);
    /**
     * drawSkillCell uses XP_BAR_FILL for a partial bar below SkillData.MAX_LEVEL and XP_BAR_MAX
     * for a full-width bar at or above it.
     */
    private static final int XP_BAR_FILL = color(0, 180, 0, 255);
    private static final int XP_BAR_MAX = color(0, 220, 220, 255);

    // Tab colors
    private static final int TAB_ACTIVE_BG = color(60, 48, 30, 255);
    /**
     * Also the idle background of the Master button, which switches to TAB_HOVER_BG on hover just
     * as an unselected tab does.
     */
    private static final int TAB_INACTIVE_BG = color(40, 32, 20, 200);
    private static final int TAB_HOVER_BG = color(50, 40, 25, 230);
    private static final int TAB_TEXT_ACTIVE = color(255, 215, 0, 255);
    private static final int TAB_TEXT_INACTIVE = color(180, 160, 120, 255);

    @SuppressWarnings("unused")
    private static final int CORNER_RADIUS = 4;

    // State
    private boolean visible = false;

    // Positioning
    private int panelX;
    /**
     * panelX and panelY are the top-left corner of the tab strip. Every other coordinate, for
     * drawing and hit-testing alike, is an offset from them, so updatePosition has to set them
     * before the first render or click.
     */
    private int panelY;

    // Layout Constants
    private static final int PANEL_WIDTH = 154;
    /**
     * The tab strip takes the first 16 rows; the body and its header start at panelY + TAB_HEIGHT.
     */
    private static final int TAB_HEIGHT = 16;
    private static final int HEADER_HEIGHT = 18;
    private static final int SKILLS_CONTENT_HEIGHT = 154;
    private static final int COMBAT_CONTENT_HEIGHT = 154;
    /**
     * Equals TAB_HEIGHT + HEADER_HEIGHT + 154 = 16 + 18 + 154. render draws the body PANEL_HEIGHT
     * - TAB_HEIGHT = 172 pixels tall, and handleClick and handleScroll use the full 188 as the hit
     * box.
     */
    private static final int PANEL_HEIGHT = 188;

    // Grid configuration for Skills
    // OSRS Layout: 3 Columns x 6 Rows
    // Row 1: Melee, Hitpoints, Mining
    // Row 2: Defence, Agility,  Smithing
    // Row 3: Ranged, Alchemy, Fishing
    // Row 4: Magic, Sneaking, Firemaking
    // Row 5: Prayer, Slayer, Woodcutting
    // Row 6: Enchanting, Farming, Construction
    private static final int SKILL_COLUMNS = 3;
    /**
     * Three 48-pixel columns span 144 pixels; starting 5 pixels in, the grid ends at panelX + 149,
     * inside the 154-wide panel.
     */
    private static final int SKILL_CELL_WIDTH = 48;
    private static final int SKILL_CELL_HEIGHT = 22;
    /**
     * The level text starts at x + SKILL_ICON_SIZE + 4, so it moves along with the icon size.
     */
    private static final int SKILL_ICON_SIZE = 12;
    private static final int GRID_START_X = 5;
    /**
     * 38 = TAB_HEIGHT 16 + HEADER_HEIGHT 18 + 4, which puts the first row just below the header
     * separator. renderSkillsGrid and getSkillAtPosition both add this value to panelY.
     */
    private static final int GRID_START_Y = 38;

    // Combat stats configuration
    private static final int COMBAT_BUTTON_SIZE = 10;
    @SuppressWarnings("unused")
    private static final int COMBAT_ROW_HEIGHT = 26;
    /**
     * The Master button is 40 by 12. getMasterCapeButtonX and getMasterCapeButtonY place it at
     * panelX + 108, panelY + 19, on the right side of the header band.
     */
    private static final int MASTER_CAPE_BUTTON_WIDTH = 40;
    private static final int MASTER_CAPE_BUTTON_HEIGHT = 12;

    // Skill Order
    private static final SkillType[] SKILL_ORDER = {
            SkillType.MELEE, SkillType.HITPOINTS, SkillType.MINING,
            SkillType.DEFENCE, SkillType.AGILITY, SkillType.SMITHING,
            SkillType.RANGED, SkillType.ALCHEMY, SkillType.FISHING,
            SkillType.MAGIC, SkillType.SNEAKING, SkillType.FIREMAKING,

            SkillType.PRAYER, SkillType.SLAYER, SkillType.WOODCUTTING,

            SkillType.ENCHANTING, SkillType.FARMING, SkillType.CONSTRUCTION
    };

    // Interaction state
    private String hoveredTooltip = null;
    private int tooltipX = 0;
    private int tooltipY = 0;
    /**
     * Set together with hoveredTooltip only while a skill cell is under the cursor during render,
     * and cleared at the start of each render. renderTooltip needs both to be non-null.
     */
    private SkillType hoveredSkill = null;
    /**
     * Not tied to any one skill. A left-click on any cell flips it, and the setting then applies
     * to whichever cell is hovered until it is flipped again or a tab is clicked.
     */
    private boolean expandedTooltip = false; // Track if clicked to expand
    private PanelTab activeTab = PanelTab.SKILLS;
    /**
     * Written by renderTabs. handleClick switches tabs from this value instead of re-testing the
     * click position, so a click only lands on a tab that the last render saw under the cursor.
     */
    private PanelTab hoveredTab = null; // Track which tab is hovered
    // Combat stat buttons hovered during the last render
    @SuppressWarnings("unused")
    private String hoveredPlusStatId = null;
    @SuppressWarnings("unused")
    private String hoveredMinusStatId = null;
    /**
     * Counted in rows, not pixels: an offset of 3 draws the fourth enabled stat in the first slot.
     * renderCombatStats clamps it to 0..maxScroll every frame.
     */
    private int combatScrollOffset = 0; // Scroll offset for combat stats
    /**
     * Row index into the kill list after it is sorted by count. renderSlayerKills clamps it only
     * while the map has entries.
     */
    private int slayerScrollOffset = 0; // Scroll offset for slayer kills

    // Scrollbar dragging state
    private boolean isDraggingScrollbar = false;
    private PanelTab draggingScrollbarTab = null;
    /**
     * The mouse Y and the scroll offset at the moment of the press. handleMouseDragged always
     * measures from these, so each drag event computes the offset from the starting point instead
     * of adding up per-event rounding.
     */
    private int scrollbarDragStartY = 0;
    private int scrollbarDragStartOffset = 0;

    /** Packs (r,g,b) + alpha (0-255) into a signed ARGB int. */
    private static int color(int r, int g, int b, int a) {
        // No channel is masked, so each argument must stay within 0..255 or it spills into the
        // next channel. Example: color(45, 36, 22, 200) gives 0xC82D2416. Any alpha of 128 or more
        // sets the sign bit, so the int is negative.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public PanelTab getActiveTab() {
        return activeTab;
    }

    public void setActiveTab(PanelTab tab) {
        // Unlike a tab click in handleClick, this leaves expandedTooltip unchanged.
        this.activeTab = tab;
    }

    /**
     * Update panel position based on inventory position.
     */
    public void updatePosition(int inventoryLeftPos, int inventoryTopPos, int inventoryHeight) {
        // Position to left of inventory
        this.panelX = inventoryLeftPos - PANEL_WIDTH - 4;
        // panelX puts the panel's right edge 4 pixels left of the inventory; for example,
        // inventoryLeftPos 200 gives panelX 200 - 154 - 4 = 42. The top lines up with the
        // inventory top.
        this.panelY = inventoryTopPos;
    }

    /**
     * Get panel width
     */
    public int getPanelWidth() {
        return PANEL_WIDTH;
    }

    /**
     * Render the panel
     */
    public void render(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // While hidden, everything below is skipped, including the reset of the hover fields.
        // handleClick and renderTooltip also check visible, so the stale values are not acted on.
        if (!visible)
            return;

        class_310 mc = class_310.method_1551();
        // Without a player in field_1724, or without its SkillComponent, nothing is drawn and the
        // hover fields keep their values from the previous render.
        if (mc.field_1724 == null)
            return;

        SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
        if (skillComponent == null)
            return;

        class_327 font = mc.field_1772;

        // Reset tooltip each frame
        hoveredTooltip = null;
        hoveredSkill = null;
        // Clearing hoveredTab here means a tab counts as hovered only if renderTabs finds the
        // cursor over it in this same frame.
        hoveredTab = null;
        hoveredPlusStatId = null;
        hoveredMinusStatId = null;

        // Blending is on for the whole panel because several colors are translucent, such as
        // PANEL_BG at alpha 200 and CELL_HOVER at 40. It is switched off again at the end of
        // render.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 1. Render Integrated Tab Shape
        renderTabs(guiGraphics, font, mouseX, mouseY);

        // 2. Render Main Body (Header + Content)
        int mainPanelY = panelY + TAB_HEIGHT;
        // The tabs are drawn first. The body starts TAB_HEIGHT below panelY and is PANEL_HEIGHT -
        // TAB_HEIGHT = 172 pixels tall, so its top meets the bottom of the tab strip.
        drawRoundedRectBottom(guiGraphics, panelX, mainPanelY, PANEL_WIDTH, PANEL_HEIGHT - TAB_HEIGHT,
                PANEL_BG, BORDER_COLOR);

        // 3. Header (Text inside body)
        guiGraphics.method_25294(panelX + 1, mainPanelY, panelX + PANEL_WIDTH - 1,
                mainPanelY + HEADER_HEIGHT, HEADER_BG);
        // A 2-pixel accent bar at panelX + 4..6 runs from 3 pixels below the header top to 3
        // pixels above its bottom, to the left of the title at panelX + 10.
        guiGraphics.method_25294(panelX + 4, mainPanelY + 3, panelX + 6, mainPanelY + HEADER_HEIGHT - 3, HEADER_ACCENT);

        String headerText;
        // Each PanelTab constant has its own title; SLAYER is titled KILLCOUNTS while its tab is
        // labelled Kills.
        switch (activeTab) {
            case SKILLS:
                headerText = "SKILLS";
                break;
            case COMBAT:
                headerText = "COMBAT";
                break;
            case SLAYER:
                headerText = "KILLCOUNTS";
                break;
            default:
                headerText = "SKILLS";
                break;
        }

        // Drawn at 0.9 scale through drawScaledText, so the title is slightly smaller than the tab
        // labels.
        drawScaledText(guiGraphics, font, headerText,
                panelX + 10, mainPanelY + 6, HEADER_TEXT, 0.9f);

        // Header Separator
        guiGraphics.method_25294(panelX + 4, mainPanelY + HEADER_HEIGHT,
                panelX + PANEL_WIDTH - 4, mainPanelY + HEADER_HEIGHT + 1, SEPARATOR_COLOR);

        // 4. Render Tab Specific Content
        if (activeTab == PanelTab.SKILLS) {
            // The grid origin comes from panelY plus GRID_START_Y, which already includes the tab
            // and header heights, rather than from mainPanelY.
            renderSkillsGrid(guiGraphics, font, skillComponent, panelX + GRID_START_X, panelY + GRID_START_Y, mouseX,
                    mouseY);
            // Only the skills tab draws the Master button, and handleClick only tests for it on
            // that tab.
            renderMasterCapeButton(guiGraphics, font, skillComponent, mouseX, mouseY);
        } else if (activeTab == PanelTab.COMBAT) {
            renderCombatStats(guiGraphics, font, skillComponent, mouseX, mouseY);
        } else if (activeTab == PanelTab.SLAYER) {
            renderSlayerKills(guiGraphics, font, mouseX, mouseY);
        }

        RenderSystem.disableBlend();
    }

    private void renderMasterCapeButton(class_332 guiGraphics, class_327 font, SkillComponent skillComponent, int mouseX, int mouseY) {
        // The button stays hidden unless every skill other than MAGIC is at SkillData.MAX_LEVEL
        // and MAGIC is either maxed or exempted by MasterCapeClientState.
        if (!isMasterCapeButtonVisible(skillComponent)) {
            return;
        }

        int x = getMasterCapeButtonX();
        int y = getMasterCapeButtonY();
        boolean hovered = isMouseOverMasterCapeButton(mouseX, mouseY);
        int buttonBg = hovered ? TAB_HOVER_BG : TAB_INACTIVE_BG;

        // The background is drawn first, then four one-pixel edges inside the same 40 by 12 box,
        // so the drawn outline matches the hit test in isMouseOverMasterCapeButton.
        guiGraphics.method_25294(x, y, x + MASTER_CAPE_BUTTON_WIDTH, y + MASTER_CAPE_BUTTON_HEIGHT, buttonBg);
        guiGraphics.method_25294(x, y, x + MASTER_CAPE_BUTTON_WIDTH, y + 1, BORDER_HIGHLIGHT);
        guiGraphics.method_25294(x, y + MASTER_CAPE_BUTTON_HEIGHT - 1, x + MASTER_CAPE_BUTTON_WIDTH, y + MASTER_CAPE_BUTTON_HEIGHT, BORDER_COLOR);
        guiGraphics.method_25294(x, y, x + 1, y + MASTER_CAPE_BUTTON_HEIGHT, BORDER_COLOR);
        guiGraphics.method_25294(x + MASTER_CAPE_BUTTON_WIDTH - 1, y, x + MASTER_CAPE_BUTTON_WIDTH, y + MASTER_CAPE_BUTTON_HEIGHT, BORDER_COLOR);

        String text = "Master";
        int textX = x + (MASTER_CAPE_BUTTON_WIDTH - font.method_1727(text)) / 2;
        guiGraphics.method_51433(font, text, textX, y + 2, HEADER_TEXT, false);

        if (hovered) {
            List<String> lines = new ArrayList<>();
            lines.add("§6§lMaster Cape");
            lines.add("§7Left-click to retrieve a replacement.");
            // The exemption note appears only while the player is exempt and MAGIC is still below
            // max; once MAGIC is maxed the two extra lines go away.
            if (MasterCapeClientState.isMagicExempt() && skillComponent.getSkills().getLevel(SkillType.MAGIC) < SkillData.MAX_LEVEL) {
                lines.add("§aMagic is optional for you because");
                lines.add("§ayou maxed the other skills first.");
            }
            // This tooltip is drawn here during render, because renderTooltip only handles skill
            // cells.
            renderCustomTooltip(guiGraphics, font, lines, mouseX, mouseY);
        }
    }

    private void renderTabs(class_332 g, class_327 font, int mouseX, int mouseY) {
        // 51 * 3 = 153 is one pixel short of PANEL_WIDTH, so the third tab below takes the
        // remainder and is 52 pixels wide.
        int tabWidth = 51; // 3 tabs across PANEL_WIDTH=154
        
        // Skills Tab (Left)
        int skillsTabX = panelX;
        // Each hover test covers the tab's full width and the TAB_HEIGHT strip. The ranges are
        // half-open, so the pixel at panelX + 51 belongs to the Combat tab, not the Skills tab.
        boolean skillsHovered = mouseX >= skillsTabX && mouseX < skillsTabX + tabWidth && mouseY >= panelY && mouseY < panelY + TAB_HEIGHT;
        if (skillsHovered) hoveredTab = PanelTab.SKILLS;
        
        // The active tab always uses TAB_ACTIVE_BG, even while hovered; hover only lightens
        // inactive tabs.
        int skillsTabBg = activeTab == PanelTab.SKILLS ? TAB_ACTIVE_BG : (skillsHovered ? TAB_HOVER_BG : TAB_INACTIVE_BG);
        int skillsTextColor = activeTab == PanelTab.SKILLS ? TAB_TEXT_ACTIVE : TAB_TEXT_INACTIVE;
        
        // Passing active = true makes drawTabShape fill the tab's bottom row, which joins the tab
        // to the body below it.
        drawTabShape(g, skillsTabX, panelY, tabWidth, TAB_HEIGHT, skillsTabBg, activeTab == PanelTab.SKILLS);
        String skillsText = "Skills";
        int skillsTextX = skillsTabX + (tabWidth - font.method_1727(skillsText)) / 2;
        g.method_51433(font, skillsText, skillsTextX, panelY + 4, skillsTextColor, false);
        
        // Combat Tab (Middle)
        int combatTabX = panelX + tabWidth;
        boolean combatHovered = mouseX >= combatTabX && mouseX < combatTabX + tabWidth && mouseY >= panelY && mouseY < panelY + TAB_HEIGHT;
        if (combatHovered) hoveredTab = PanelTab.COMBAT;
        
        int combatTabBg = activeTab == PanelTab.COMBAT ? TAB_ACTIVE_BG : (combatHovered ? TAB_HOVER_BG : TAB_INACTIVE_BG);
        int combatTextColor = activeTab == PanelTab.COMBAT ? TAB_TEXT_ACTIVE : TAB_TEXT_INACTIVE;
        
        drawTabShape(g, combatTabX, panelY, tabWidth, TAB_HEIGHT, combatTabBg, activeTab == PanelTab.COMBAT);
        String combatText = "Combat";
        int combatTextX = combatTabX + (tabWidth - font.method_1727(combatText)) / 2;
        g.method_51433(font, combatText, combatTextX, panelY + 4, combatTextColor, false);

        // Slayer Kills Tab (Right)
        int slayerTabX = panelX + tabWidth * 2;
        // PANEL_WIDTH - 102 = 52, so the last tab ends exactly at the panel's right edge.
        int slayerTabWidth = PANEL_WIDTH - (tabWidth * 2);
        boolean slayerHovered = mouseX >= slayerTabX && mouseX < slayerTabX + slayerTabWidth && mouseY >= panelY && mouseY < panelY + TAB_HEIGHT;
        if (slayerHovered) hoveredTab = PanelTab.SLAYER;

        int slayerTabBg = activeTab == PanelTab.SLAYER ? TAB_ACTIVE_BG : (slayerHovered ? TAB_HOVER_BG : TAB_INACTIVE_BG);
        int slayerTextColor = activeTab == PanelTab.SLAYER ? TAB_TEXT_ACTIVE : TAB_TEXT_INACTIVE;

        drawTabShape(g, slayerTabX, panelY, slayerTabWidth, TAB_HEIGHT, slayerTabBg, activeTab == PanelTab.SLAYER);
        String slayerText = "Kills";
        int slayerTextX = slayerTabX + (slayerTabWidth - font.method_1727(slayerText)) / 2;
        g.method_51433(font, slayerText, slayerTextX, panelY + 4, slayerTextColor, false);
        
        // Draw border for tabs (no bottom edge, so the tabs join the body)
        g.method_25294(panelX, panelY, panelX + 1, panelY + TAB_HEIGHT, BORDER_COLOR); // Left
        g.method_25294(panelX + PANEL_WIDTH - 1, panelY, panelX + PANEL_WIDTH, panelY + TAB_HEIGHT, BORDER_COLOR); // Right
        g.method_25294(panelX, panelY, panelX + PANEL_WIDTH, panelY + 1, BORDER_COLOR); // Top

        // Vertical separators between tabs
        g.method_25294(panelX + tabWidth - 1, panelY + 2, panelX + tabWidth + 1, panelY + TAB_HEIGHT - 2, SEPARATOR_COLOR);
        // Each separator is 2 pixels wide and centred on a tab boundary (x from tabWidth - 1 to
        // tabWidth + 1, that is 50..52 and 101..103 from panelX), inset 2 pixels at the top and
        // bottom.
        g.method_25294(panelX + tabWidth * 2 - 1, panelY + 2, panelX + tabWidth * 2 + 1, panelY + TAB_HEIGHT - 2, SEPARATOR_COLOR);
    }

    private void drawTabShape(class_332 g, int x, int y, int w, int h, int bg, boolean active) {
        // Main shape with rounded top
        g.method_25294(x + 2, y, x + w - 2, y + h, bg);
        g.method_25294(x, y + 2, x + w, y + h, bg); // Main body fill
        
        // Corners
        g.method_25294(x + 1, y + 1, x + 2, y + 2, bg);
        g.method_25294(x + w - 2, y + 1, x + w - 1, y + 2, bg);
        
        // Stitch to the body if active
        if (active) {
            // Only the active tab gets this row. It repaints the bottom pixel row between x + 1
            // and x + w - 1 in the tab colour.
            g.method_25294(x + 1, y + h - 1, x + w - 1, y + h, bg);
        }
    }

    private void renderSkillsGrid(class_332 guiGraphics, class_327 font,
            SkillComponent skillComponent, int x, int y, int mouseX, int mouseY) {

        // The total sums over SkillType.values() rather than SKILL_ORDER, so it counts every skill
        // type, whether or not it has a cell in the grid.
        int totalLevel = 0;
        for (SkillType skill : SkillType.values()) {
            totalLevel += skillComponent.getSkills().getLevel(skill);
        }

        // With 18 entries and 3 columns this is 6. The ceiling keeps a partial last row if the
        // length of SKILL_ORDER is not a multiple of 3.
        int rows = (int) Math.ceil((double) SKILL_ORDER.length / SKILL_COLUMNS);

        for (int i = 0; i < SKILL_ORDER.length; i++) {
            // Cells fill row by row. Index 7 (ALCHEMY) gives col 1 and row 2, so it is drawn at x
            // + 48, y + 44.
            int col = i % SKILL_COLUMNS;
            int row = i / SKILL_COLUMNS;
            int cellX = x + col * SKILL_CELL_WIDTH;
            int cellY = y + row * SKILL_CELL_HEIGHT;

            drawSkillCell(guiGraphics, font, skillComponent, SKILL_ORDER[i], cellX, cellY, mouseX, mouseY);

            // Vertical dividers go only on the right edge of the first two columns, 1 pixel wide
            // and inset 2 pixels at the top and bottom.
            if (col < SKILL_COLUMNS - 1) {
                int lineX = cellX + SKILL_CELL_WIDTH - 1;
                guiGraphics.method_25294(lineX, cellY + 2, lineX + 1, cellY + SKILL_CELL_HEIGHT - 2, SEPARATOR_COLOR);
            }
        }

        // Horizontal dividers start at row 1, so none is drawn above the first row. Six rows give
        // 5 lines, each running from x + 2 to x + 142.
        for (int row = 1; row < rows; row++) {
            int lineY = y + row * SKILL_CELL_HEIGHT;
            guiGraphics.method_25294(x + 2, lineY, x + (SKILL_CELL_WIDTH * SKILL_COLUMNS) - 2, lineY + 1, SEPARATOR_COLOR);
        }

        // With 6 rows the total line sits at y + 132 + 8. Since y is panelY + 38, that is panelY +
        // 178, and its separator is 4 pixels above it.
        int totalY = y + rows * SKILL_CELL_HEIGHT + 8;
        guiGraphics.method_25294(panelX + 4, totalY - 4, panelX + PANEL_WIDTH - 4, totalY - 3, SEPARATOR_COLOR);

        String totalText = "Total Level: " + totalLevel;
        int totalTextX = panelX + (PANEL_WIDTH - font.method_1727(totalText)) / 2;
        guiGraphics.method_51433(font, totalText, totalTextX, totalY, HEADER_TEXT, true);
    }

    private void renderCombatStats(class_332 guiGraphics, class_327 font,
            SkillComponent skillComponent, int mouseX, int mouseY) {

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null)
            return;

        CombatStatsComponent combatStatsComponent = ModComponents.COMBAT_STATS().get(mc.field_1724);
        int combatLevel = calculateOSRSCombatLevel(skillComponent);
        // The points left to spend are the combat level minus all points already allocated; level
        // 3 with 2 allocated leaves 1. Nothing here keeps the value at zero or above, and any
        // value of 0 or less greys the count and stops the plus buttons from lighting up.
        int availablePoints = combatLevel - combatStatsComponent.getTotalAllocatedPoints();

        // Content starts 4 pixels below the header: panelY + 16 + 18 + 4 = panelY + 38, the same
        // offset as GRID_START_Y.
        int contentY = panelY + TAB_HEIGHT + HEADER_HEIGHT + 4;

        String levelText = "Combat Lvl: " + combatLevel;
        guiGraphics.method_51433(font, levelText, panelX + 6, contentY, 0xFFFFFF, false);

        String pointsText = "Points: " + availablePoints;
        int pointsColor = availablePoints > 0 ? 0x00FF00 : 0xAAAAAA;
        int pointsX = panelX + PANEL_WIDTH - font.method_1727(pointsText) - 6;
        guiGraphics.method_51433(font, pointsText, pointsX, contentY, pointsColor, false);

        guiGraphics.method_25294(panelX + 4, contentY + 12, panelX + PANEL_WIDTH - 4, contentY + 13, SEPARATOR_COLOR);

        // Filter to enabled stats using synced multiplier data
        List<CustomCombatStat> enabledStats = new ArrayList<>();
        // A built-in stat is listed only if its id names a CombatStat constant and the synced
        // cache reports that constant enabled. A built-in id with no matching constant makes
        // valueOf throw, and that stat is left out. Non-built-in stats are always listed.
        // getClickedCombatStatButton and getEnabledStatCount repeat this filter, and rows, clicks
        // and scroll limits stay aligned only while all three agree.
        for (CustomCombatStat stat : CombatStatRegistry.getAllStats()) {
            if (stat.isBuiltIn()) {
                try {
                    CombatStat builtIn = CombatStat.valueOf(stat.getId());
                    if (SyncXpMultipliersPacket.ClientXpMultiplierCache.isCombatStatEnabled(builtIn)) {
                        enabledStats.add(stat);
                    }
                } catch (IllegalArgumentException e) {
                    // Skip
                }
            } else {
                enabledStats.add(stat);
            }
        }

        // Scroll parameters
        int startY = contentY + 18;
        int rowHeight = 13;
        int maxVisibleRows = 10;
        int visibleAreaHeight = maxVisibleRows * rowHeight;
        int totalRows = enabledStats.size();
        // Example: 14 enabled stats give maxScroll 4, so offsets 0..4 show stats 1-10 through
        // 5-14.
        int maxScroll = Math.max(0, totalRows - maxVisibleRows);

        // Clamp scroll offset
        combatScrollOffset = Math.min(combatScrollOffset, maxScroll);
        // Clamping every frame also pulls back an offset that became too large after stats were
        // disabled. getClickedCombatStatButton reads the corrected value on the next click.
        combatScrollOffset = Math.max(0, combatScrollOffset);

        // Render only visible stats
        for (int i = 0; i < enabledStats.size(); i++) {
            // Rows before the offset, or past the tenth slot, are skipped, so stat i lands in slot
            // i - offset.
            int displayIndex = i - combatScrollOffset;
            if (displayIndex < 0 || displayIndex >= maxVisibleRows)
                continue;

            int y = startY + displayIndex * rowHeight;
            // Rows start at panelX + 4, 13 pixels apart, from contentY + 18.
            drawCombatStatRowCustom(guiGraphics, font, combatStatsComponent, enabledStats.get(i), panelX + 4, y,
                    mouseX, mouseY, availablePoints);
        }

        // Draw scrollbar if needed
        if (totalRows > maxVisibleRows) {
            // The 4-pixel scrollbar sits at panelX + 148..152, right of the plus buttons, which
            // end at panelX + 144. isClickOnScrollbar tests the same rectangle.
            int scrollBarX = panelX + PANEL_WIDTH - 6;
            int scrollBarY = startY;
            int scrollBarHeight = visibleAreaHeight;

            // Track
            guiGraphics.method_25294(scrollBarX, scrollBarY, scrollBarX + 4, scrollBarY + scrollBarHeight, 0xFF222222);

            // Thumb
            float thumbRatio = (float) maxVisibleRows / totalRows;
            // Example: 15 stats give a thumb of (int)(130 * 10 / 15) = 86 pixels and maxScroll 5.
            // At offset 2 the thumb is (130 - 86) * 0.4 = 17 pixels down the track. The 10-pixel
            // minimum keeps the thumb grabbable on long lists.
            int thumbHeight = Math.max(10, (int) (scrollBarHeight * thumbRatio));
            float scrollRatio = totalRows > maxVisibleRows ? (float) combatScrollOffset / maxScroll : 0;
            int thumbY = scrollBarY + (int) ((scrollBarHeight - thumbHeight) * scrollRatio);
            guiGraphics.method_25294(scrollBarX, thumbY, scrollBarX + 4, thumbY + thumbHeight, 0xFF666666);
        }
    }

    private void drawCombatStatRowCustom(class_332 guiGraphics, class_327 font,
            CombatStatsComponent combatStatsComponent, CustomCombatStat stat, int x, int y, int mouseX, int mouseY,
            int availablePoints) {
        // The total bonus is points times value per point; for example, 3 points at 0.5 each gives
        // 1.5.
        int invested = combatStatsComponent.getAllocatedPoints(stat.getId());
        float totalBonus = invested * stat.getValuePerPoint();

        // Stat Name
        String name = getShortStatNameCustom(stat);
        guiGraphics.method_51433(font, name, x, y, 0xFFFFFF, false);

        // Value
        String valueText = String.format("+%.0f%s", totalBonus, stat.getSuffix());
        // The %.0f format above rounds half up, so 1.5 shows as +2 and 0.4 as +0. A stat with no
        // points shows +0 and its suffix in grey.
        int valueColor = invested > 0 ? 0x00FF00 : 0xAAAAAA;
        // Values start 70 pixels right of the row's x, at panelX + 74.
        guiGraphics.method_51433(font, valueText, x + 70, y, valueColor, false);

        // Buttons
        int buttonY = y - 1;

        // Minus Button
        int minusX = panelX + PANEL_WIDTH - 32;
        // Both buttons are 10 pixels square and start 1 pixel above the text line. Minus spans
        // panelX + 122..132 and plus spans panelX + 134..144, leaving a 2-pixel gap between them.
        boolean minusHovered = mouseX >= minusX && mouseX < minusX + COMBAT_BUTTON_SIZE
                && mouseY >= buttonY && mouseY < buttonY + COMBAT_BUTTON_SIZE;
        // The minus button brightens, and its bar turns red, only when points are invested;
        // otherwise it stays grey. This only changes the look: handleClick sends the packet
        // whenever the click is inside either button box.
        int minusBg = (minusHovered && invested > 0) ? 0xFF555555 : 0xFF333333;
        guiGraphics.method_25294(minusX, buttonY, minusX + COMBAT_BUTTON_SIZE, buttonY + COMBAT_BUTTON_SIZE, minusBg);
        guiGraphics.method_25294(minusX + 2, buttonY + 4, minusX + 8, buttonY + 6, invested > 0 ? 0xFFFF5555 : 0xFF666666);
        if (minusHovered && invested > 0) {
            hoveredMinusStatId = stat.getId();
        }

        // Plus Button - right aligned
        int plusX = panelX + PANEL_WIDTH - 20;
        boolean plusHovered = mouseX >= plusX && mouseX < plusX + COMBAT_BUTTON_SIZE
                && mouseY >= buttonY && mouseY < buttonY + COMBAT_BUTTON_SIZE;
        // Plus looks active only while availablePoints is positive. Its two fills form a
        // 2-pixel-thick cross centred in the square.
        int plusBg = (plusHovered && availablePoints > 0) ? 0xFF555555 : 0xFF333333;
        guiGraphics.method_25294(plusX, buttonY, plusX + COMBAT_BUTTON_SIZE, buttonY + COMBAT_BUTTON_SIZE, plusBg);
        int plusColor = availablePoints > 0 ? 0xFF55FF55 : 0xFF666666;
        guiGraphics.method_25294(plusX + 4, buttonY + 2, plusX + 6, buttonY + 8, plusColor);
        guiGraphics.method_25294(plusX + 2, buttonY + 4, plusX + 8, buttonY + 6, plusColor);
        if (plusHovered && availablePoints > 0) {
            hoveredPlusStatId = stat.getId();
        }
    }

    private String getShortStatNameCustom(CustomCombatStat stat) {
        // Built-in ids get fixed short labels. A built-in id that is not in this switch, and every
        // custom stat, falls through to the display-name rule below.
        if (stat.isBuiltIn()) {
            switch (stat.getId()) {
                case "BASE_DAMAGE":
                    return "Base Dmg";
                case "CRIT_CHANCE":
                    return "Crit %";
                case "CRIT_DAMAGE":
                    return "Crit Dmg";
                case "DAMAGE_REDUCTION":
                    return "Dmg Reduc";
                case "MAX_HEALTH":
                    return "Max HP";
                case "ATTACK_SPEED":
                    return "Atk Speed";
                case "HEALTH_REGEN":
                    return "HP Regen";
                case "ARMOR":
                    return "Armor";
                case "MOVEMENT_SPEED":
                    return "Move Spd";
                case "ARMOR_TOUGHNESS":
                    return "Armor Tgh";
            }
        }
        String name = stat.getDisplayName();
        // A name longer than 10 characters becomes its first 9 characters plus a period, so a
        // 15-character name comes out 10 characters long.
        if (name.length() > 10) {
            return name.substring(0, 9) + ".";
        }
        return name;
    }

    /**
     * Draws the Kills tab: the Slayer level and total on a header line, then up to 10 kill entries
     * sorted by count, each with a tier-coloured skull and count, plus a scrollbar when there are
     * more than 10.
     */
    private void renderSlayerKills(class_332 g, class_327 font, int mouseX, int mouseY) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null)
            return;

        // The same content start as the combat tab, panelY + 38.
        int contentY = panelY + TAB_HEIGHT + HEADER_HEIGHT + 4;

        // Get slayer data
        try {
            // Any exception thrown while reading the components or drawing inside this block
            // replaces the list with an error line, so the frame finishes instead of propagating
            // the exception.
            SlayerDataComponent slayerData = ModComponents.SLAYER_DATA().get(mc.field_1724);
            Map<String, Integer> killCounts = slayerData.getKillCounts();

            // Get slayer level
            SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
            int slayerLevel = skillComponent.getSkills().getLevel(SkillType.SLAYER);

            // Display header info
            String levelText = "Slayer Lvl: " + slayerLevel;
            g.method_51433(font, levelText, panelX + 6, contentY, HEADER_TEXT, false);

            // The header total sums every entry, not only the rows visible after scrolling.
            int totalKills = killCounts.values().stream().mapToInt(Integer::intValue).sum();
            String totalText = "Total: " + totalKills;
            int totalX = panelX + PANEL_WIDTH - font.method_1727(totalText) - 6;
            g.method_51433(font, totalText, totalX, contentY, 0xAAAAAA, false);

            g.method_25294(panelX + 4, contentY + 12, panelX + PANEL_WIDTH - 4, contentY + 13, SEPARATOR_COLOR);

            // Mob kills list
            int startY = contentY + 18;
            int rowHeight = 12;

            // An empty map shows a placeholder and no scrollbar, and slayerScrollOffset is not
            // clamped until entries exist.
            if (killCounts.isEmpty()) {
                g.method_51433(font, "No kills recorded yet", panelX + 6, startY, 0x888888, false);
            } else {
                // Sort by kill count descending
                List<Map.Entry<String, Integer>> sortedKills = killCounts.entrySet().stream()
                        .sorted((a, b) -> b.getValue().compareTo(a.getValue()))
                        .toList();

                // Scroll parameters
                int maxVisibleRows = 10;
                // Rows here are 12 pixels high against 13 on the combat tab, so the track is 120
                // pixels; isClickOnScrollbar and handleMouseDragged both pick 12 for SLAYER to
                // match.
                int visibleAreaHeight = maxVisibleRows * rowHeight;
                // The comparator compares b to a, so the most-killed mob comes first.
                // getSlayerEntryCount returns the size of the same map, which keeps the scroll
                // handlers in step with this count.
                int totalRows = sortedKills.size();
                int maxScroll = Math.max(0, totalRows - maxVisibleRows);

                // Clamp scroll offset
                slayerScrollOffset = Math.max(0, Math.min(slayerScrollOffset, maxScroll));

                for (int i = 0; i < sortedKills.size(); i++) {
                    // As on the combat tab, entry i is drawn in slot i - slayerScrollOffset, and
                    // entries outside slots 0..9 are skipped.
                    int displayIndex = i - slayerScrollOffset;
                    if (displayIndex < 0 || displayIndex >= maxVisibleRows)
                        continue;

                    Map.Entry<String, Integer> entry = sortedKills.get(i);
                    int y = startY + displayIndex * rowHeight;

                    // Color based on kill count tier
                    int killCount = entry.getValue();
                    String skull = "☠";
                    // The skull and the count share the tier colour from getKillTierColor, so both
                    // change together when a count crosses a threshold.
                    int skullColor = getKillTierColor(killCount);

                    g.method_51433(font, skull, panelX + 4, y, skullColor, false);

                    // Mob name (shortened if needed)
                    String mobName = formatMobName(entry.getKey());
                    // A name whose method_1727 value exceeds 75 loses one character at a time
                    // until the name plus "..." fits, and then "..." is appended. If nothing fits,
                    // the loop stops at the empty string and only "..." is left.
                    if (font.method_1727(mobName) > 75) {
                        while (font.method_1727(mobName + "...") > 75 && mobName.length() > 0) {
                            mobName = mobName.substring(0, mobName.length() - 1);
                        }
                        mobName += "...";
                    }
                    g.method_51433(font, mobName, panelX + 14, y, 0xCCCCCC, false);

                    // Kill count
                    String countText = formatKillCount(killCount);
                    // The count is right-aligned 6 pixels from the panel's right edge, just as the
                    // Total text in the header is.
                    int countX = panelX + PANEL_WIDTH - font.method_1727(countText) - 6;
                    g.method_51433(font, countText, countX, y, skullColor, false);

                    // Separator
                    if (i < sortedKills.size() - 1 && displayIndex < maxVisibleRows - 1) {
                        // A separator goes under every visible row except the last entry and the
                        // tenth slot, 2 pixels above the next row.
                        int lineY = y + rowHeight - 2;
                        g.method_25294(panelX + 4, lineY, panelX + PANEL_WIDTH - 8, lineY + 1, SEPARATOR_COLOR);
                    }
                }

                // Draw scrollbar if needed
                if (totalRows > maxVisibleRows) {
                    int scrollBarX = panelX + PANEL_WIDTH - 6;
                    int scrollBarY = startY;
                    int scrollBarHeight = visibleAreaHeight;

                    // Track
                    g.method_25294(scrollBarX, scrollBarY, scrollBarX + 4, scrollBarY + scrollBarHeight, 0xFF222222);

                    // Thumb
                    float thumbRatio = (float) maxVisibleRows / totalRows;
                    int thumbHeight = Math.max(10, (int) (scrollBarHeight * thumbRatio));
                    // Example: 25 entries give maxScroll 15 and a thumb of (int)(120 * 0.4) = 48
                    // pixels. At offset 15 the ratio is 1, and the thumb touches the bottom of the
                    // track.
                    float scrollRatio = maxScroll > 0 ? (float) slayerScrollOffset / maxScroll : 0;
                    int thumbY = scrollBarY + (int) ((scrollBarHeight - thumbHeight) * scrollRatio);
                    g.method_25294(scrollBarX, thumbY, scrollBarX + 4, thumbY + thumbHeight, 0xFF666666);
                }
            }

        } catch (Exception e) {
            // Drawn where the first list row would be, below any header text drawn before the
            // exception.
            g.method_51433(font, "Error loading data", panelX + 6, contentY + 18, 0xFF5555, false);
        }
    }

    private int getKillTierColor(int kills) {
        // The checks run from the highest threshold down, so the first match wins. For example,
        // 750 kills is at least 500 but below 1000 and gets the yellow tier.
        if (kills >= 10000)
            return 0xFF00FFFF; // Cyan for 10k+
        if (kills >= 5000)
            return 0xFFFF55FF; // Pink for 5k+
        if (kills >= 1000)
            return 0xFF5555FF; // Blue for 1k+
        if (kills >= 500)
            return 0xFFFFFF55; // Yellow for 500+
        if (kills >= 250)
            return 0xFF888888; // Gray for 250+
        if (kills >= 100)
            return 0xFFFF8855; // Orange for 100+
        if (kills >= 50)
            return 0xFFFFFFFF; // White for 50+
        return 0xFF55FF55; // Green below 50
    }

    private String formatKillCount(int kills) {
        // Example: 12345 becomes 12.3K and 2500000 becomes 2.5M. Below 1000 the plain number is
        // shown.
        if (kills >= 1000000) {
            return String.format("%.1fM", kills / 1000000.0);
        } else if (kills >= 1000) {
            return String.format("%.1fK", kills / 1000.0);
        }
        return String.valueOf(kills);
    }

    /**
     * The highest of the melee, ranged and third options is added to the base. The third option is
     * computed from the MAGIC level. Example with every level 1 except Hitpoints 10: base =
     * 0.25 * (1 + 10 + 0) = 2.75, melee = 0.325 * 2 = 0.65, ranged = 0.325 * floor(1.5) = 0.325,
     * so the result is floor(3.4) = 3. With all six at 99: base = 0.25 * (99 + 99 + 49) = 61.75,
     * melee = 0.325 * 198 = 64.35, giving 126.
     */
    private int calculateOSRSCombatLevel(SkillComponent skillComponent) {
        int melee = skillComponent.getSkills().getLevel(SkillType.MELEE);
        int defence = skillComponent.getSkills().getLevel(SkillType.DEFENCE);
        int hitpoints = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
        int ranged = skillComponent.getSkills().getLevel(SkillType.RANGED);
        int magic = skillComponent.getSkills().getLevel(SkillType.MAGIC);
        int prayer = skillComponent.getSkills().getLevel(SkillType.PRAYER);

        // Prayer is halved and floored before the 0.25 factor, so odd levels round down: Prayer 43
        // adds 21, not 21.5.
        double base = 0.25 * (defence + hitpoints + Math.floor(prayer / 2.0));
        double melee_calc = 0.325 * (melee + melee);
        // Ranged and magic are also floored after the 1.5 multiply, so level 51 gives floor(76.5)
        // = 76 before the 0.325 factor. Melee is doubled and not floored.
        double range = 0.325 * Math.floor((ranged * 1.5));
        double mage = 0.325 * Math.floor((magic * 1.5));

        // Only the largest of the three styles counts, and the sum is floored once more at the
        // end.
        return (int) Math.floor(base + Math.max(melee_calc, Math.max(range, mage)));
    }

    private void drawSkillCell(class_332 guiGraphics, class_327 font,
            SkillComponent skillComponent, SkillType skill, int x, int y, int mouseX, int mouseY) {
        int level = skillComponent.getSkills().getLevel(skill);
        int xp = skillComponent.getSkills().getExperience(skill);
        // requiredXp is the threshold for the next level, and the bar divides the current
        // experience by it; 500 XP against 1000 fills half the bar.
        int requiredXp = SkillData.getRequiredXPForLevel(level + 1);

        // The hover box is 2 pixels narrower and shorter than the 48 by 22 cell, so it stops short
        // of the dividers. getSkillAtPosition tests the same 46 by 20 box, so hover and click
        // always agree.
        boolean hovered = mouseX >= x && mouseX < x + SKILL_CELL_WIDTH - 2 &&
                mouseY >= y && mouseY < y + SKILL_CELL_HEIGHT - 2;

        if (hovered) {
            guiGraphics.method_25294(x + 1, y + 1, x + SKILL_CELL_WIDTH - 2, y + SKILL_CELL_HEIGHT - 1, CELL_HOVER);
        }

        // Render Icon
        class_2960 icon = skill.getIconLocation();
        // Sets the shader colour to opaque white before the icon is drawn, so a tint left by
        // earlier drawing is not applied to it.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // Scale icon to smaller size
        guiGraphics.method_25290(
                icon,
                x + 2,
                y + 2,
                0.0f, 0.0f,
                SKILL_ICON_SIZE, SKILL_ICON_SIZE,
                SKILL_ICON_SIZE, SKILL_ICON_SIZE);

        // Level Text
        String levelText = level + "/99";
        // The label always shows /99 as literal text, while the colour compares against
        // SkillData.MAX_LEVEL.
        int levelColor = level >= SkillData.MAX_LEVEL ? 0x00FFFF : 0xFFFF00;
        guiGraphics.method_51433(font, levelText, x + SKILL_ICON_SIZE + 4, y + 4, levelColor, false);

        // XP Bar
        int barX = x + 2;
        // The bar is 43 pixels wide and 3 high, and ends 2 pixels above the bottom of the cell.
        int barY = y + SKILL_CELL_HEIGHT - 5;
        int barWidth = SKILL_CELL_WIDTH - 5;
        int barHeight = 3;

        guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, XP_BAR_BG);

        // Fill bar (green for active, cyan for max)
        if (level < SkillData.MAX_LEVEL) {
            // Math.max(1, requiredXp) keeps the division defined, Math.min caps progress at a full
            // bar, and the outer max keeps at least 1 pixel visible even at 0 XP. Example: 500 of
            // 1000 XP gives (int)(43 * 0.5) = 21 pixels.
            float progress = (float) xp / Math.max(1, requiredXp);
            int fillWidth = Math.max(1, (int) (barWidth * Math.min(1.0f, progress)));
            guiGraphics.method_25294(barX, barY, barX + fillWidth, barY + barHeight, XP_BAR_FILL);
        } else {
            guiGraphics.method_25294(barX, barY, barX + barWidth, barY + barHeight, XP_BAR_MAX);
        }

        if (hovered) {
            // Cells do not overlap, so at most one cell per frame sets these fields.
            hoveredSkill = skill;
            // Keep full tooltip text for tracking state, drawing is handled by
            // renderCustomTooltip
            if (level < SkillData.MAX_LEVEL) {
                // Stored as a single string joined with newlines; renderSimpleTooltip splits it on
                // each newline back into separate lines.
                hoveredTooltip = skill.getDisplayName() + "\n" +
                        "Level: " + level + "\n" +
                        "XP: " + formatNumber(xp) + "/" + formatNumber(requiredXp);
            } else {
                hoveredTooltip = skill.getDisplayName() + "\n" +
                        "Level: " + level + " (MAX)\n" +
                        "XP: " + formatNumber(xp);
            }
            tooltipX = mouseX;
            tooltipY = mouseY;
        }
    }

    // --- Drawing Helpers for Rounded UI ---

    // Draws the main body with just the bottom part rounded (since top is the tab)
    private void drawRoundedRectBottom(class_332 g, int x, int y, int w, int h, int bg, int border) {
        // Main fill
        g.method_25294(x, y, x + w, y + h - 4, bg); // Center body
        // The centre fill stops 4 pixels above the bottom. The bottom strip is inset 4 pixels on
        // each side, and two 3-by-3 corner fills bridge the gap while leaving the outermost corner
        // pixels empty, which makes the bottom corners look rounded.
        g.method_25294(x + 4, y + h - 4, x + w - 4, y + h, bg); // Bottom body
        g.method_25294(x + 1, y + h - 4, x + 4, y + h - 1, bg); // Bottom left corner
        g.method_25294(x + w - 4, y + h - 4, x + w - 1, y + h - 1, bg); // Bottom right corner

        // Borders
        g.method_25294(x, y, x + 1, y + h - 4, border); // Left
        // The side borders stop where the corners begin, and the bottom border is inset 4 pixels;
        // one diagonal pixel at each corner links them.
        g.method_25294(x + w - 1, y, x + w, y + h - 4, border); // Right
        g.method_25294(x + 4, y + h - 1, x + w - 4, y + h, border); // Bottom

        // Bottom corners borders
        g.method_25294(x + 1, y + h - 2, x + 2, y + h - 1, border);
        g.method_25294(x + w - 2, y + h - 2, x + w - 1, y + h - 1, border);
    }

    // Draws a rect with rounded top corners
    private void drawRoundedRectTop(class_332 g, int x, int y, int w, int h, int col) {
        // Mirrors the bottom version for the top: a strip inset 4 pixels covers the first 4 rows,
        // the body fills from row 4 down, and two 3-by-3 corner fills step the outline.
        g.method_25294(x + 4, y, x + w - 4, y + h, col); // Top center
        g.method_25294(x, y + 4, x + w, y + h, col); // Body

        // Corners
        g.method_25294(x + 1, y + 1, x + 4, y + 4, col);
        g.method_25294(x + w - 4, y + 1, x + w - 1, y + 4, col);
    }

    private void drawScaledText(class_332 g, class_327 font, String text, int x, int y, int color, float scale) {
        // Translating to (x, y) before scaling lets the text be drawn at 0, 0, so it scales around
        // its own top-left corner and its start point does not move. The first and last calls are
        // paired around these transform changes.
        g.method_51448().method_22903();
        g.method_51448().method_46416((float) x, (float) y, 0.0f);
        g.method_51448().method_22905(scale, scale, 1.0f);
        g.method_51433(font, text, 0, 0, color, true);
        g.method_51448().method_22909();
    }

    // --- Helpers ---

    private String formatNumber(int number) {
        // Same thresholds and format as formatKillCount; 15320 XP shows as 15.3K.
        if (number >= 1000000) {
            return String.format("%.1fM", number / 1000000.0);
        } else if (number >= 1000) {
            return String.format("%.1fK", number / 1000.0);
        }
        return String.valueOf(number);
    }

    /**
     * Render tooltip
     */
    public void renderTooltip(class_332 guiGraphics, class_327 font, int mouseX, int mouseY) {
        // Draws nothing unless render, in this frame, found a skill cell under the cursor on the
        // skills tab. The combat and kills tabs and the Master button get no tooltip from here.
        if (hoveredTooltip != null && visible && hoveredSkill != null && activeTab == PanelTab.SKILLS) {
            if (expandedTooltip) {
                // Render expanded tooltip with more info
                renderExpandedTooltip(guiGraphics, font, mouseX, mouseY);
            } else {
                // Render simple tooltip
                renderSimpleTooltip(guiGraphics, font, mouseX, mouseY);
            }
        }
    }

    private void renderSimpleTooltip(class_332 guiGraphics, class_327 font, int mouseX, int mouseY) {
        List<String> lines = new ArrayList<>();
        String[] tooltipLines = hoveredTooltip.split("\n");
        for (String line : tooltipLines) {
            lines.add(line);
        }
        // A blank line separates the stats from the control hints.
        lines.add("");
        lines.add("§7Left-click: Details");
        lines.add("§7Right-click: Claim Cape at 99");

        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null) {
            // Reads the current level again, so the Cape Available line appears only at or above
            // SkillData.MAX_LEVEL.
            SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
            int level = skillComponent.getSkills().getLevel(hoveredSkill);
            if (level >= SkillData.MAX_LEVEL) {
                lines.add("§a✓ Cape Available!");
            }
        }

        renderCustomTooltip(guiGraphics, font, lines, mouseX, mouseY);
    }

    private void renderExpandedTooltip(class_332 guiGraphics, class_327 font, int mouseX, int mouseY) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null)
            return;

        SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
        int level = skillComponent.getSkills().getLevel(hoveredSkill);
        int xp = skillComponent.getSkills().getExperience(hoveredSkill);
        // The same level, XP and next-level threshold that drawSkillCell used, read fresh for the
        // hovered skill.
        int requiredXp = SkillData.getRequiredXPForLevel(level + 1);

        List<String> lines = new ArrayList<>();

        // Header
        lines.add("§6§l" + hoveredSkill.getDisplayName());
        lines.add("");

        // Current Stats
        if (level < SkillData.MAX_LEVEL) {
            lines.add("§eLevel: §f" + level + " §7(Next: " + (level + 1) + ")");
            lines.add("§eXP: §f" + formatNumber(xp) + " §7/ " + formatNumber(requiredXp));
            float progress = (float) xp / Math.max(1, requiredXp);
            // The percentage is truncated, so 999 of 1000 XP shows 99% and never rounds up to 100
            // before the level changes.
            int percent = (int) (progress * 100);
            lines.add("§eProgress: §f" + percent + "%");
        } else {
            lines.add("§eLevel: §b" + level + " §3§l(MAX)");
            lines.add("§eTotal XP: §f" + formatNumber(xp));
        }

        lines.add("");

        // Skill Description
        String[] description = getSkillDescription(hoveredSkill);
        for (String line : description) {
            lines.add(line);
        }

        lines.add("");

        // Bonuses
        String[] bonuses = getSkillBonuses(hoveredSkill, level);
        // Each SkillType that has a case in getSkillBonuses adds at least one line. The Bonuses
        // heading and its trailing blank line are skipped only when the array is empty, which
        // happens for a type without a case.
        if (bonuses.length > 0) {
            lines.add("§6§lBonuses:");
            for (String bonus : bonuses) {
                lines.add(bonus);
            }
            lines.add("");
        }

        // Controls
        lines.add("§7Left-click again to collapse");
        // The cape hint matches handleClick, where a right-click claims only at or above
        // SkillData.MAX_LEVEL.
        if (level >= SkillData.MAX_LEVEL) {
            lines.add("§7Right-click to claim cape");
        }

        renderCustomTooltip(guiGraphics, font, lines, mouseX, mouseY);
    }

    private String[] getSkillDescription(SkillType skill) {
        // Fixed help text for each skill; the § codes inside the strings set colour and bold
        // style. A SkillType without a case gets the single default line.
        switch (skill) {
            case MELEE:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Attack enemies with melee weapons",
                        "§7• Unarmed punches give 5 XP per hit",
                        "§7• XP scales with damage dealt",
                        "",
                        "§6§lBenefits:",
                        "§7• +2% melee damage per level",
                        "§7• +0.5% crit chance per level",
                        "§7• -0.5% weapon durability loss per level"
                };
            case DEFENCE:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Take damage while wearing armor",
                        "§7• XP scales with damage taken",
                        "",
                        "§6§lBenefits:",
                        "§7• -0.3% damage taken per level",
                        "§7• Up to 29.7% damage reduction at 99"
                };
            case RANGED:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Deal damage with bows/crossbows",
                        "§7• Throw tridents at enemies",
                        "§7• XP scales with damage dealt",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.1 flat arrow/trident damage per level",
                        "§7• +0.3% crit chance per level"
                };
            case HITPOINTS:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Regenerate health naturally",
                        "§7• Eat food (XP based on nutrition)",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.2 max HP per level",
                        "§7• +1.8% swim speed per level",
                        "§7• Slower oxygen consumption underwater"
                };
            case PRAYER:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Right-click bones to bury them",
                        "§7• Use bones on beacons for buffs",
                        "§7• Place bone blocks",
                        "§7• Use bone meal on crops",
                        "",
                        "§6§lBenefits:",
                        "§7• Longer buff durations (+1s per level)",
                        "§7• Stronger beacon buffs (+1 amp per 20 lvls)",
                        "§7• Speed, Strength, Regen from bone prayers"
                };
            case SLAYER:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Kill hostile mobs and monsters",
                        "§7• Boss mobs give 5x XP",
                        "§7• Wither/Dragon give 10x XP",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.5% rare drop chance per level",
                        "§7• +0.3% more drops per level",
                        "§7• +0.5% chance for extra drops per level",
                        "§7• View kill counts in Slayer tab"
                };
            case MINING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Mine blocks with a pickaxe",
                        "§7• Ores give 3x XP",
                        "§7• Ancient debris gives 5x XP",
                        "",
                        "§6§lBenefits:",
                        "§7• +1% mining speed per level",
                        "§7• +0.5% chance for double drops per level",
                        "§7• -0.5% pickaxe durability loss per level"
                };
            case WOODCUTTING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Chop logs with an axe",
                        "§7• Break pumpkins/melons with axe",
                        "§7• Break bamboo with axe",
                        "§7• Rare woods give more XP",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.5% chopping speed per level",
                        "§7• +0.5% chance for double drops per level",
                        "§7• -0.5% axe durability loss per level"
                };
            case FISHING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Catch fish with a fishing rod",
                        "§7• Catch treasure items for bonus XP",
                        "§7• Build fishing streaks for more XP",
                        "",
                        "§6§lBenefits:",
                        "§7• Faster fishing (less wait time)",
                        "§7• +1 Luck of the Sea per 25 levels",
                        "§7• -0.5% rod durability loss per level"
                };
            case FARMING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Harvest crops with a hoe",
                        "§7• Till dirt/grass into farmland",
                        "§7• Break leaves with a hoe",
                        "§7• Break bamboo with a sword",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.5% chance for extra crops per level",
                        "§7• -0.5% hoe durability loss per level"
                };
            case AGILITY:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Walk and run around the world",
                        "§7• Sprinting gives 2x XP",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.6% movement speed per level",
                        "§7• -0.3% food consumption per level",
                        "§7• -1% fall damage per level",
                        "§7• +1 safe fall block per 10 levels"
                };
            case SNEAKING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Move while sneaking/crouching",
                        "§7• Longer sneak sessions give bonus XP",
                        "",
                        "§6§lBenefits:",
                        "§7• -1% mob detection range per level",
                        "§7• +0.6% sneak speed per level",
                        "§7• At level 50+: avoid pressure plates"
                };
            case CONSTRUCTION:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Place blocks in the world",
                        "§7• 5 XP per block placed",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.02 additive block reach per level",
                        "§7• +0.004 jump strength per level",
                        "§7• Up to +2 blocks reach at level 99",
                        "§7• Up to 60% higher jump at level 99"
                };
            case ENCHANTING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Enchant items at enchanting table",
                        "§7• Combine items at anvil",
                        "§7• Disenchant items at grindstone",
                        "§7• XP scales with levels spent",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.3% enchantment efficiency per level",
                        "§7• +1 bonus enchanting level per 10 levels"
                };
            case ALCHEMY:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Stand near active brewing stands",
                        "§7• Drink potions",
                        "§7• Throw splash/lingering potions",
                        "",
                        "§6§lBenefits:",
                        "§7• +1% potion duration per level (max 3x)",
                        "§7• +1 potion amplifier per 25 levels"
                };
            case FIREMAKING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Stand near active furnaces",
                        "§7• Stand near blast furnaces/smokers",
                        "§7• 10 XP per second while smelting",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.5% fuel duration per level",
                        "§7• -1% fire/lava damage per level",
                        "§7• At level 34+: enhanced light blocks",
                        "§7• At level 10+: emit light aura (scales every 10 levels)",
                        "§7• At level 99: full fire/lava immunity"
                };
            case SMITHING:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Smelt ores in furnaces nearby",
                        "§7• Craft tools, weapons, and armor",
                        "§7• Netherite gives 100 XP",
                        "",
                        "§6§lBenefits:",
                        "§7• +3% max durability per level",
                        "§7• Up to +297% durability at level 99",
                        "",
                        "§6§lCrafted Gear Tiers:",
                        "§7• Tier = Smithing Level / 10",
                        "§7• Weapons: +0.5 dmg, +0.05 speed/tier",
                        "§7• Armor: +0.5 armor, +0.2 tough/tier"
                };
            case MAGIC:
                return new String[] {
                        "§6§lHow to Level:",
                        "§7• Deal damage with magic spells",
                        "§7• Works with Ars Nouveau spells",
                        "§7• Works with Iron's Spells 'n Spellbooks",
                        "§7• XP scales with damage dealt",
                        "",
                        "§6§lBenefits:",
                        "§7• +0.5% spell damage per level",
                        "§7• +0.4% magic crit chance per level",
                        "§7• Up to 49.5% bonus damage at 99",
                        "§7• Up to 44.6% crit chance at 99"
                };
            default:
                return new String[] { "§7A mysterious skill." };
        }
    }

    private String[] getSkillBonuses(SkillType skill, int level) {
        List<String> bonuses = new ArrayList<>();

        switch (skill) {
            // Each value is recomputed from the current level with String.format; MELEE at level
            // 40 shows 80.0% damage and 20.0% crit chance.
            case MELEE:
                bonuses.add("§a+§f" + String.format("%.1f", level * 2.0f) + "% §aMelee Damage");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aCrit Chance");
                bonuses.add("§a-§f" + String.format("%.1f", level * 0.5f) + "% §aWeapon Durability Loss");
                break;
            case DEFENCE:
                bonuses.add("§a-§f" + String.format("%.1f", level * 0.3f) + "% §aDamage Taken");
                break;
            case RANGED:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.1f) + " §aFlat Arrow/Trident Damage");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.3f) + "% §aCrit Chance");
                break;
            case HITPOINTS:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.2f) + " §aMax Health");
                bonuses.add("§a+§f" + String.format("%.1f", level * 1.8f) + "% §aSwim Speed");
                // The chain tests the highest level first, so only one multiplier line is added;
                // level 30 matches level >= 25 and shows 1.5x. Level 0 gets no line.
                if (level >= SkillData.MAX_LEVEL)
                    bonuses.add("§a§l4x §aUnderwater Duration");
                else if (level >= 50)
                    bonuses.add("§a§l2x §aUnderwater Duration");
                else if (level >= 25)
                    bonuses.add("§a§l1.5x §aUnderwater Duration");
                else if (level >= 10)
                    bonuses.add("§a§l1.25x §aUnderwater Duration");
                else if (level >= 1)
                    bonuses.add("§a§l1.11x §aUnderwater Duration");
                break;
            case PRAYER:
                bonuses.add("§a+§f" + level + "s §aBuff Duration");
                // Integer division floors the amplifier, so level 99 gives +4 (99 / 20).
                bonuses.add("§a+§f" + (level / 20) + " §aBeacon Amplifier");
                break;
            case SLAYER:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aRare Drop Chance");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.3f) + "% §aMore Drops");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aExtra Drop Chance");
                break;
            case MINING:
                bonuses.add("§a+§f" + String.format("%.1f", level * 1.0f) + "% §aMining Speed");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aDouble Drop Chance");
                bonuses.add("§a-§f" + String.format("%.1f", level * 0.5f) + "% §aPickaxe Durability Loss");
                break;
            case WOODCUTTING:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aChopping Speed");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aDouble Drop Chance");
                bonuses.add("§a-§f" + String.format("%.1f", level * 0.5f) + "% §aAxe Durability Loss");
                break;
            case FISHING:
                bonuses.add("§a§lFaster §aFishing");
                // level / 25 floors, so level 74 gives +2.
                bonuses.add("§a+§f" + (level / 25) + " §aLuck of the Sea");
                bonuses.add("§a-§f" + String.format("%.1f", level * 0.5f) + "% §aRod Durability Loss");
                break;
            case FARMING:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aExtra Crop Chance");
                bonuses.add("§a-§f" + String.format("%.1f", level * 0.5f) + "% §aHoe Durability Loss");
                break;
            case AGILITY:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.6f) + "% §aMovement Speed");
                bonuses.add("§a-§f" + String.format("%.1f", level * 0.3f) + "% §aFood Consumption");
                bonuses.add("§a-§f" + level + "% §aFall Damage");
                // Every 10 levels adds one safe fall block, so level 99 shows +9.
                bonuses.add("§a+§f" + (level / 10) + " §aSafe Fall Blocks");
                break;
            case SNEAKING:
                bonuses.add("§a-§f" + String.format("%.1f", level * 1.0f) + "% §aMob Detection Range");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.6f) + "% §aSneak Speed");
                if (level >= 50)
                    bonuses.add("§a§lAvoid §aPressure Plates");
                break;
            case CONSTRUCTION:
                // %.2f keeps two decimals because each level adds 0.02; level 50 shows +1.00.
                bonuses.add("§a+§f" + String.format("%.2f", level * 0.02f) + " §aBlock Reach");
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.4f) + "% §aJump Height");
                break;
            case ENCHANTING:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.3f) + "% §aEnchantment Efficiency");
                bonuses.add("§a+§f" + (level / 10) + " §aBonus Enchanting Levels");
                break;
            case ALCHEMY:
                // Starts at 1.0x and adds 0.01x per level, capped at 3.0x; level 50 gives 1.50x.
                float potionMult = Math.min(3.0f, 1.0f + (level * 0.01f));
                bonuses.add("§a§l" + String.format("%.2f", potionMult) + "x §aPotion Duration");
                bonuses.add("§a+§f" + (level / 25) + " §aPotion Amplifier");
                break;
            case FIREMAKING:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aFuel Duration");
                // At or above SkillData.MAX_LEVEL the damage line is replaced by the immunity
                // line; below it, the line shows a damage cut of one percent per level.
                if (level >= SkillData.MAX_LEVEL)
                    bonuses.add("§a§lFull §aFire/Lava Immunity");
                else
                    bonuses.add("§a-§f" + level + "% §aFire/Lava Damage");
                // Light level scaling showcase
                if (level >= 34)
                    bonuses.add("§a§lEnhanced §aLight Blocks");
                // The light level mostly rises one step per 10 levels but skips 9, jumping from 8
                // below level 50 to 10 at 50. Level 45 gives 8, level 65 gives 11, and
                // SkillData.MAX_LEVEL or above gives 15.
                if (level >= 10) {
                    int lightLevel;
                    if (level < 20)
                        lightLevel = 5;
                    else if (level < 30)
                        lightLevel = 6;
                    else if (level < 40)
                        lightLevel = 7;
                    else if (level < 50)
                        lightLevel = 8;
                    else if (level < 60)
                        lightLevel = 10;
                    else if (level < 70)
                        lightLevel = 11;
                    else if (level < 80)
                        lightLevel = 12;
                    else if (level < 90)
                        lightLevel = 13;
                    else if (level < SkillData.MAX_LEVEL)
                        lightLevel = 14;
                    else
                        lightLevel = 15;
                    bonuses.add("§aEmitting: §fLight Level " + lightLevel);
                }
                break;
            case SMITHING:
                bonuses.add("§a+§f" + String.format("%.1f", level * 0.5f) + "% §aSmelting Speed");
                break;
            case MAGIC:
                float spellDamageBonus = level * 0.5f;
                // Crit starts from a base of 5.0, so level 10 shows 9.0% crit while spell damage
                // shows 5.0%.
                float magicCritChance = 5.0f + (level * 0.4f);
                bonuses.add("§a+§f" + String.format("%.1f", spellDamageBonus) + "% §aSpell Damage");
                bonuses.add("§a+§f" + String.format("%.1f", magicCritChance) + "% §aMagic Crit Chance");
                break;
        }

        return bonuses.toArray(new String[0]);
    }

    /**
     * Handle click events
     */
    public boolean handleClick(double mouseX, double mouseY, int button) {
        // Returns false when the panel is hidden or the click is outside the 154 by 188 box. Each
        // branch that acts on the click returns true.
        if (!visible)
            return false;

        // Check if click is inside panel bounds
        if (mouseX < panelX || mouseX >= panelX + PANEL_WIDTH ||
                mouseY < panelY || mouseY >= panelY + PANEL_HEIGHT) {
            return false;
        }

        // Tab clicking
        if (hoveredTab != null && button == 0) {
            // hoveredTab comes from the last render, so this relies on render having run with the
            // cursor at the click point. Switching tabs also collapses the expanded tooltip, while
            // the scroll offsets of both lists are kept.
            activeTab = hoveredTab;
            expandedTooltip = false; // Collapse any expanded tooltip
            return true;
        }

        // Start scrollbar drag on Combat or Slayer tab
        if ((activeTab == PanelTab.COMBAT || activeTab == PanelTab.SLAYER) && button == 0) {
            // A press anywhere on the visible track starts a drag from the current offset; the
            // list does not jump to the clicked spot.
            if (isClickOnScrollbar(mouseX, mouseY)) {
                isDraggingScrollbar = true;
                draggingScrollbarTab = activeTab;
                scrollbarDragStartY = (int) mouseY;
                scrollbarDragStartOffset = getScrollOffset(activeTab);
                return true;
            }
        }

        // Combat tab clicks - check if plus/minus button was clicked via position
        // tracking
        if (activeTab == PanelTab.COMBAT && button == 0) {
            // The row only tells which stat was hit; isClickOnPlusButton decides the button from X
            // alone. Nothing here checks available or invested points before the packet is sent.
            String clickedStatId = getClickedCombatStatButton(mouseX, mouseY);
            if (clickedStatId != null) {
                boolean isPlus = isClickOnPlusButton(mouseX);
                ClientPlayNetworking.send(new AllocateCombatStatPacket(clickedStatId, isPlus));
                return true;
            }
        }

        if (activeTab == PanelTab.SKILLS) {
            // Check master cape button click
            class_310 mc = class_310.method_1551();
            // The Master button is tested before the skill cells. It sits in the header at panelY
            // + 19..31, above the grid, so the two never overlap.
            if (button == 0 && mc.field_1724 != null) {
                SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
                if (skillComponent != null && isMasterCapeButtonVisible(skillComponent)
                        && isMouseOverMasterCapeButton(mouseX, mouseY)) {
                    claimMasterCape();
                    return true;
                }
            }

            // Detect which skill cell was clicked based on grid position
            SkillType clickedSkill = getSkillAtPosition(mouseX, mouseY);
            // A click on the skills tab outside every cell, including the gaps between cells,
            // returns false.
            if (clickedSkill == null)
                return false;

            if (mc.field_1724 == null)
                return false;

            SkillComponent skillComponent = ModComponents.SKILLS().get(mc.field_1724);
            if (skillComponent == null)
                return false;

            // A left-click flips expandedTooltip for all cells at once, not only for the clicked
            // one.
            if (button == 0) { // Left-click: Toggle expanded tooltip
                expandedTooltip = !expandedTooltip;
                return true;
            } else if (button == 1) { // Right-click: Claim cape if level 99
                // Below max level, a right-click only passes a red notice text to the player
                // through method_43496. At or above max it sends ClaimCapePacket with the enum
                // name.
                int level = skillComponent.getSkills().getLevel(clickedSkill);
                if (level >= SkillData.MAX_LEVEL) {
                    claimSkillCape(mc.field_1724, clickedSkill);
                    return true;
                } else {
                    mc.field_1724.method_43496(
                            class_2561.method_43470("§cYou need level 99 " + clickedSkill.getDisplayName() + " to claim this cape!"));
                    return true;
                }
            }
        }

        // Middle-clicks and other buttons on a skill cell, and any click on the other tabs that
        // hit nothing, end here.
        return false;
    }

    /**
     * Get which skill was clicked based on mouse position
     */
    private SkillType getSkillAtPosition(double mouseX, double mouseY) {
        // Mirrors the cell placement in renderSkillsGrid and the hover box in drawSkillCell. All
        // three read the same constants, so changing one grid constant moves the drawing and the
        // hit-testing together.
        int x = panelX + GRID_START_X;
        int y = panelY + GRID_START_Y;

        for (int i = 0; i < SKILL_ORDER.length; i++) {
            int col = i % SKILL_COLUMNS;
            int row = i / SKILL_COLUMNS;
            int cellX = x + col * SKILL_CELL_WIDTH;
            int cellY = y + row * SKILL_CELL_HEIGHT;

            if (mouseX >= cellX && mouseX < cellX + SKILL_CELL_WIDTH - 2 &&
                    mouseY >= cellY && mouseY < cellY + SKILL_CELL_HEIGHT - 2) {
                return SKILL_ORDER[i];
            }
        }

        return null;
    }

    /**
     * Check if a combat stat button was clicked and return the stat ID
     */
    private String getClickedCombatStatButton(double mouseX, double mouseY) {
        // Rebuilds the layout from the same literal values as renderCombatStats (contentY + 18,
        // 13-pixel rows, 10 rows). These must change together, or clicks will map to the wrong
        // row.
        int contentY = panelY + TAB_HEIGHT + HEADER_HEIGHT + 4;
        int startY = contentY + 18;
        int rowHeight = 13;
        int maxVisibleRows = 10;

        int minusX = panelX + PANEL_WIDTH - 32;
        int plusX = panelX + PANEL_WIDTH - 20;

        // Quick bounds check
        if (mouseX < minusX || mouseX >= plusX + COMBAT_BUTTON_SIZE) {
            // Rejects clicks left of panelX + 122 or right of panelX + 144 before the stat list is
            // built.
            return null;
        }

        // Get enabled stats
        List<CustomCombatStat> enabledStats = new ArrayList<>();
        // The same filter as in renderCombatStats, so index i names the same stat here as on
        // screen.
        for (CustomCombatStat stat : CombatStatRegistry.getAllStats()) {
            if (stat.isBuiltIn()) {
                try {
                    CombatStat builtIn = CombatStat.valueOf(stat.getId());
                    if (SyncXpMultipliersPacket.ClientXpMultiplierCache.isCombatStatEnabled(builtIn)) {
                        enabledStats.add(stat);
                    }
                } catch (IllegalArgumentException e) {
                    // Skip
                }
            } else {
                enabledStats.add(stat);
            }
        }

        for (int i = 0; i < enabledStats.size(); i++) {
            // Uses combatScrollOffset as render last clamped it.
            int displayIndex = i - combatScrollOffset;
            if (displayIndex < 0 || displayIndex >= maxVisibleRows)
                continue;

            int rowY = startY + displayIndex * rowHeight;
            int buttonY = rowY - 1;

            // Y matches a row only inside its 10-pixel button box, which starts 1 pixel above the
            // text line. The X test leaves out the 2-pixel gap between the buttons.
            if (mouseY >= buttonY && mouseY < buttonY + COMBAT_BUTTON_SIZE) {
                if ((mouseX >= minusX && mouseX < minusX + COMBAT_BUTTON_SIZE) ||
                        (mouseX >= plusX && mouseX < plusX + COMBAT_BUTTON_SIZE)) {
                    return enabledStats.get(i).getId();
                }
            }
        }

        return null;
    }

    /**
     * Check if the click was on the plus button
     */
    private boolean isClickOnPlusButton(double mouseX) {
        // Any X at or beyond panelX + 134 counts as plus. This runs only after
        // getClickedCombatStatButton has confirmed a hit on a button box, so everything else is
        // the minus box, which ends at 132.
        int plusX = panelX + PANEL_WIDTH - 20;
        return mouseX >= plusX;
    }

    /**
     * Claim skill cape at level 99
     */
    private void claimSkillCape(class_1657 player, SkillType skill) {
        // Send claim request to the server
        ClientPlayNetworking.send(new ClaimCapePacket(skill.name()));
    }

    private void claimMasterCape() {
        ClientPlayNetworking.send(new ClaimMasterCapePacket());
    }

    /**
     * Returns false as soon as any non-MAGIC skill is below SkillData.MAX_LEVEL; MAGIC alone can
     * be skipped through MasterCapeClientState.isMagicExempt. Rendering and handleClick share this
     * check, so a hidden button cannot be clicked.
     */
    private boolean isMasterCapeButtonVisible(SkillComponent skillComponent) {
        if (skillComponent == null) {
            return false;
        }
        for (SkillType skillType : SkillType.values()) {
            if (skillType == SkillType.MAGIC) {
                continue;
            }
            if (skillComponent.getSkills().getLevel(skillType) < SkillData.MAX_LEVEL) {
                return false;
            }
        }
        return MasterCapeClientState.isMagicExempt() || skillComponent.getSkills().getLevel(SkillType.MAGIC) >= SkillData.MAX_LEVEL;
    }

    private int getMasterCapeButtonX() {
        // panelX + 154 - 40 - 6 = panelX + 108, which leaves 6 pixels to the panel's right edge.
        return panelX + PANEL_WIDTH - MASTER_CAPE_BUTTON_WIDTH - 6;
    }

    private int getMasterCapeButtonY() {
        // panelY + 19 is 3 pixels into the header, which starts at panelY + 16.
        return panelY + TAB_HEIGHT + 3;
    }

    private boolean isMouseOverMasterCapeButton(double mouseX, double mouseY) {
        int x = getMasterCapeButtonX();
        int y = getMasterCapeButtonY();
        // A half-open test over the same box the button is drawn in.
        return mouseX >= x && mouseX < x + MASTER_CAPE_BUTTON_WIDTH && mouseY >= y && mouseY < y + MASTER_CAPE_BUTTON_HEIGHT;
    }

    /**
     * Format mob entity type into readable name
     */
    private String formatMobName(String mobType) {
        // Example: "entity.minecraft.zombie" -> "Zombie"
        String name = mobType;

        // Remove EntityType{} wrapper if present
        if (name.contains("EntityType{")) {
            // Strips the wrapper around a minecraft: id, so EntityType{minecraft:zombie_villager}
            // becomes zombie_villager. Every closing brace in the string is removed.
            name = name.replace("EntityType{minecraft:", "").replace("}", "");
        }

        // Remove entity.minecraft. prefix if present
        if (name.startsWith("entity.minecraft.")) {
            // For example, entity.minecraft.cave_spider becomes cave_spider. Other prefixes and
            // namespaces are left as they are and only title-cased below.
            name = name.replace("entity.minecraft.", "");
        }

        // Remove underscores and capitalize words
        String[] words = name.split("_");
        // Each underscore-separated word gets an uppercase first letter and a lowercase rest, and
        // the words are joined with spaces: cave_spider becomes Cave Spider.
        StringBuilder formatted = new StringBuilder();
        for (String word : words) {
            if (formatted.length() > 0)
                formatted.append(" ");
            if (word.length() > 0) {
                formatted.append(word.substring(0, 1).toUpperCase())
                        .append(word.substring(1).toLowerCase());
            }
        }

        return formatted.toString();
    }

    /**
     * Draw a custom tooltip that matches the panel style
     */
    private void renderCustomTooltip(class_332 g, class_327 font, List<String> lines, int mouseX, int mouseY) {
        // An empty list draws nothing, not even the box.
        if (lines.isEmpty())
            return;

        // Calculate dimensions
        int maxWidth = 0;
        for (String line : lines) {
            int width = font.method_1727(line);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        int tooltipWidth = maxWidth + 8;
        // The box adds 8 pixels to the widest line and allows 10 pixels per line plus 4, so 5
        // lines give a height of 54.
        int tooltipHeight = lines.size() * 10 + 4;

        // Default position: offset from cursor
        int x = mouseX + 12;
        // The default position is 12 pixels right of and 12 pixels above the cursor.
        int y = mouseY - 12;

        // Get screen dimensions to prevent overflow
        class_310 mc = class_310.method_1551();
        int screenWidth = mc.method_22683().method_4486();
        int screenHeight = mc.method_22683().method_4502();

        // Adjust to stay within screen bounds
        if (x + tooltipWidth > screenWidth) {
            // If the box would run past the right edge, it moves to the left of the cursor with
            // the same 12-pixel gap.
            x = mouseX - tooltipWidth - 12; // Move to left of cursor
        }
        if (y + tooltipHeight > screenHeight) {
            // The bottom check runs before the top check, so a tooltip taller than the screen ends
            // up pinned at y = 0.
            y = screenHeight - tooltipHeight; // Move up to fit
        }
        if (y < 0) {
            y = 0;
        }

        // Render tooltip at higher z-level to ensure it's on top
        g.method_51448().method_22903();
        // The 400 depth offset places the tooltip in front of content drawn earlier at lower
        // depth. The paired calls at the start and end keep the offset from reaching later
        // drawing.
        g.method_51448().method_46416(0.0f, 0.0f, 400.0f);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The background uses alpha 0xE8, and the gold border is drawn one pixel outside each edge
        // of the box.
        g.method_25294(x, y, x + tooltipWidth, y + tooltipHeight, 0xE8100010);

        // Border
        g.method_25294(x - 1, y - 1, x + tooltipWidth + 1, y, 0xFFFFD700);
        g.method_25294(x - 1, y + tooltipHeight, x + tooltipWidth + 1, y + tooltipHeight + 1, 0xFFFFD700);
        g.method_25294(x - 1, y, x, y + tooltipHeight, 0xFFFFD700);
        g.method_25294(x + tooltipWidth, y, x + tooltipWidth + 1, y + tooltipHeight, 0xFFFFD700);

        // Inner highlight
        g.method_25294(x, y, x + tooltipWidth, y + 1, 0x50FFFFFF);

        // Text
        int textY = y + 4;
        for (String line : lines) {
            // Lines step down by 10 pixels, the same per-line value used for the height.
            g.method_51433(font, line, x + 4, textY, 0xFFFFFFFF, false);
            textY += 10;
        }

        RenderSystem.disableBlend();
        g.method_51448().method_22909();
    }

    /**
     * Handle mouse scroll for the combat and slayer tabs
     */
    public boolean handleScroll(double mouseX, double mouseY, double scrollDelta) {
        if (!visible)
            return false;
        // Scrolling is ignored on the skills tab.
        if (activeTab != PanelTab.COMBAT && activeTab != PanelTab.SLAYER)
            return false;

        // Check if mouse is within panel bounds
        if (mouseX < panelX || mouseX > panelX + PANEL_WIDTH ||
                mouseY < panelY || mouseY > panelY + PANEL_HEIGHT) {
            return false;
        }

        // Get row count for the active tab (same logic as rendering)
        int totalRows = getScrollableRowCount(activeTab);
        int maxVisibleRows = 10;
        int maxScroll = Math.max(0, totalRows - maxVisibleRows);

        // Returns false when every row fits, so the wheel event is not reported as handled.
        if (maxScroll <= 0)
            return false; // No scrolling needed

        // Handle scroll
        int newOffset = getScrollOffset(activeTab);
        // Each event moves exactly one row, whatever the size of the delta; positive deltas scroll
        // toward the top. A delta of exactly 0 leaves the offset unchanged but still returns true.
        if (scrollDelta > 0) {
            // Scroll up
            newOffset = Math.max(0, newOffset - 1);
        } else if (scrollDelta < 0) {
            // Scroll down
            newOffset = Math.min(maxScroll, newOffset + 1);
        }

        setScrollOffset(activeTab, newOffset);
        return true;
    }

    /**
     * Check if click is on the scrollbar area
     */
    private boolean isClickOnScrollbar(double mouseX, double mouseY) {
        if (activeTab != PanelTab.COMBAT && activeTab != PanelTab.SLAYER)
            return false;

        int contentY = panelY + TAB_HEIGHT + HEADER_HEIGHT + 4;
        int startY = contentY + 18;
        // The track height depends on the tab: 120 pixels for kills at 12 per row, 130 for combat
        // at 13.
        int rowHeight = activeTab == PanelTab.SLAYER ? 12 : 13;
        int maxVisibleRows = 10;
        int visibleAreaHeight = maxVisibleRows * rowHeight;

        int scrollBarX = panelX + PANEL_WIDTH - 6;
        int scrollBarY = startY;
        int scrollBarWidth = 4;
        int scrollBarHeight = visibleAreaHeight;

        // Check if scrollbar is visible (enough rows)
        int rowCount = getScrollableRowCount(activeTab);
        // No hit while the list fits, matching render, which draws no scrollbar in that case.
        if (rowCount <= maxVisibleRows)
            return false;

        return mouseX >= scrollBarX && mouseX < scrollBarX + scrollBarWidth &&
                mouseY >= scrollBarY && mouseY < scrollBarY + scrollBarHeight;
    }

    /**
     * Handle mouse release to stop scrollbar dragging
     */
    public boolean handleMouseReleased(double mouseX, double mouseY, int button) {
        // Only releasing the left button ends a drag, and the release is reported as handled only
        // if a drag was active.
        if (isDraggingScrollbar && button == 0) {
            isDraggingScrollbar = false;
            draggingScrollbarTab = null;
            return true;
        }
        return false;
    }

    /**
     * Handle mouse drag for scrollbar
     */
    public boolean handleMouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Also rejects a drag with no recorded tab, so drag events after a release do nothing.
        if (!isDraggingScrollbar || button != 0 || draggingScrollbarTab == null)
            return false;

        int contentY = panelY + TAB_HEIGHT + HEADER_HEIGHT + 4;
        int startY = contentY + 18;
        int rowHeight = draggingScrollbarTab == PanelTab.SLAYER ? 12 : 13;
        int maxVisibleRows = 10;
        int visibleAreaHeight = maxVisibleRows * rowHeight;

        int totalRows = getScrollableRowCount(draggingScrollbarTab);
        int maxScroll = Math.max(0, totalRows - maxVisibleRows);

        if (maxScroll <= 0)
            return false;

        // Calculate thumb dimensions
        float thumbRatio = (float) maxVisibleRows / totalRows;
        // Thumb size is recomputed exactly as render does it; scrollableHeight is the distance the
        // thumb can travel along the track.
        int thumbHeight = Math.max(10, (int) (visibleAreaHeight * thumbRatio));
        int scrollableHeight = visibleAreaHeight - thumbHeight;

        if (scrollableHeight <= 0)
            return false;

        // Calculate scroll offset based on drag distance
        int dragDistance = (int) mouseY - scrollbarDragStartY;
        // Example: combat with 15 stats has maxScroll 5 and scrollableHeight 130 - 86 = 44, about
        // 0.114 rows per pixel. Dragging 22 pixels down from offset 0 gives (int)2.5 = 2.
        // Measuring from the press point makes a move up undo a move down exactly.
        float scrollPerPixel = (float) maxScroll / scrollableHeight;
        int newOffset = scrollbarDragStartOffset + (int) (dragDistance * scrollPerPixel);

        // Clamped to 0..maxScroll, so dragging past either end stops at the first or last page.
        setScrollOffset(draggingScrollbarTab, Math.max(0, Math.min(maxScroll, newOffset)));
        return true;
    }

    /**
     * Get count of enabled combat stats
     */
    private int getEnabledStatCount() {
        // Counts with the same rule as the filter in renderCombatStats and
        // getClickedCombatStatButton.
        int enabledCount = 0;
        for (CustomCombatStat stat : CombatStatRegistry.getAllStats()) {
            if (stat.isBuiltIn()) {
                try {
                    CombatStat builtIn = CombatStat.valueOf(stat.getId());
                    if (SyncXpMultipliersPacket.ClientXpMultiplierCache.isCombatStatEnabled(builtIn)) {
                        enabledCount++;
                    }
                } catch (IllegalArgumentException e) {
                    // Skip
                }
            } else {
                enabledCount++;
            }
        }
        return enabledCount;
    }

    /**
     * Get count of slayer kill entries
     */
    private int getSlayerEntryCount() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null)
            return 0;
        // Any exception while reading the component counts as zero entries, which turns off
        // scrolling and the scrollbar hit test instead of letting the exception out.
        try {
            SlayerDataComponent slayerData = ModComponents.SLAYER_DATA().get(mc.field_1724);
            return slayerData.getKillCounts().size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get scrollable row count for current tab
     */
    private int getScrollableRowCount(PanelTab tab) {
        // Any tab other than SLAYER counts combat stats. Every caller passes only COMBAT or
        // SLAYER: handleScroll and isClickOnScrollbar check activeTab first, and
        // draggingScrollbarTab is set only on those two tabs.
        return tab == PanelTab.SLAYER ? getSlayerEntryCount() : getEnabledStatCount();
    }

    /**
     * Get scroll offset for tab
     */
    private int getScrollOffset(PanelTab tab) {
        // SKILLS would map to the combat offset too, but the callers never pass it.
        return tab == PanelTab.SLAYER ? slayerScrollOffset : combatScrollOffset;
    }

    /**
     * Set scroll offset for tab
     */
    private void setScrollOffset(PanelTab tab, int offset) {
        // Any tab other than SLAYER writes combatScrollOffset, the same mapping getScrollOffset
        // uses.
        if (tab == PanelTab.SLAYER) {
            slayerScrollOffset = offset;
        } else {
            combatScrollOffset = offset;
        }
    }
}

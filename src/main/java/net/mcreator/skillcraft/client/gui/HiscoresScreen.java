/*
 * Shows a centred leaderboard panel over the game, with a close button, column labels, scrollable
 * rows, a scrollbar and a rank footer. The constructor or updateData stores a copy of the entry
 * list and the player's rank, and method_25426 sets the panel origin, the row capacity and the
 * local player's UUID. Each render pass then draws the panel, header, labels, the rows starting at
 * scrollOffset, the scrollbar and the footer, in that order. The wheel, press, drag and release
 * handlers share scrollOffset and the drag fields, and keep the offset between 0 and
 * entries.size() - maxVisibleRows. Drawing depends on values that only method_25426 sets.
 */
package net.mcreator.skillcraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.mcreator.skillcraft.hiscores.LeaderboardEntry;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * OSRS-style Hiscores Screen.
 * Displays a scrollable leaderboard with rankings.
 *
 * Layout (320x240 total):
 * - Panel background with OSRS border
 * - Header with close button
 * - Column headers (Rank, Name, Level, Total XP)
 * - Scrollable leaderboard rows
 * - Scrollbar on right
 */
public class HiscoresScreen extends class_437 {
    // OSRS colors
    private static final int PANEL_BG = color(45, 36, 22, 240);
    private static final int HEADER_BG = color(60, 48, 30, 255);
    private static final int BORDER_COLOR = color(80, 65, 40, 255);
    private static final int BORDER_LIGHT = color(100, 85, 55, 255);
    private static final int SEPARATOR_COLOR = color(70, 55, 35, 180);
    private static final int HEADER_TEXT = color(255, 215, 0, 255);
    private static final int COLUMN_HEADER_TEXT = color(200, 180, 140, 255);
    private static final int ROW_TEXT = color(220, 210, 190, 255);
    private static final int ROW_HOVER = color(255, 255, 255, 30);
    private static final int ROW_SELF = color(255, 215, 0, 40);
    private static final int RANK_GOLD = color(255, 215, 0, 255);
    private static final int RANK_SILVER = color(192, 192, 192, 255);
    private static final int RANK_BRONZE = color(205, 127, 50, 255);
    private static final int SCROLLBAR_BG = color(30, 25, 15, 255);
    private static final int SCROLLBAR_THUMB = color(100, 85, 55, 255);

    // Panel layout dimensions
    private static final int GUI_WIDTH = 320;
    private static final int GUI_HEIGHT = 240;
    private static final int HEADER_HEIGHT = 28;
    private static final int COLUMN_HEADER_HEIGHT = 20;
    private static final int ROW_HEIGHT = 18;
    private static final int PADDING = 8;
    private static final int SCROLLBAR_WIDTH = 6;

    // Column positions (relative to guiLeft)
    private static final int COL_RANK_X = 12;
    private static final int COL_NAME_X = 55;
    private static final int COL_LEVEL_X = 180;
    private static final int COL_XP_X = 230;

    /**
     * Top-left corner of the panel, set in method_25426. Every drawing position and hit test below
     * is an offset from it.
     */
    private int guiLeft;
    private int guiTop;

    // Data
    private List<LeaderboardEntry> entries = new ArrayList<>();
    /**
     * The footer is drawn only when this is above zero, so -1 or 0 hides it.
     */
    private int playerRank = -1;

    // Scroll state
    private int scrollOffset = 0;
    /**
     * Set in method_25426 to 9 with the current constants, and 0 until then.
     */
    private int maxVisibleRows;
    /**
     * Index into entries, not into the visible window, of the row under the cursor. It is reset to
     * -1 and recomputed each frame by drawLeaderboardRows.
     */
    private int hoveredRow = -1;

    // Dragging scrollbar
    private boolean isDraggingScrollbar = false;
    /**
     * Mouse Y and scrollOffset captured on press, so each drag event measures its distance from
     * the press point instead of adding up per-event deltas.
     */
    private int dragStartY = 0;
    private int dragStartOffset = 0;

    // Player UUID for highlighting own row
    private UUID selfPlayerId;

    public HiscoresScreen(List<LeaderboardEntry> entries, int playerRank) {
        super(class_2561.method_43470("Hiscores"));
        // Copies into a new ArrayList so later changes to the caller's list do not change what is
        // drawn.
        this.entries = new ArrayList<>(entries);
        this.playerRank = playerRank;
    }

    /**
     * Update the leaderboard data
     */
    public void updateData(List<LeaderboardEntry> entries, int playerRank) {
        this.entries = new ArrayList<>(entries);
        this.playerRank = playerRank;
        // Without this, an offset kept from a longer list could start the view past the end of a
        // shorter one, and no rows would be drawn.
        this.scrollOffset = 0; // Reset scroll on new data
    }

    @Override
    protected void method_57734(float partialTick) {
        // Disable default blurry background
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Center the GUI on the screen
        this.guiLeft = (this.field_22789 - GUI_WIDTH) / 2;
        this.guiTop = (this.field_22790 - GUI_HEIGHT) / 2;

        // Calculate visible rows (account for header, column header and padding)
        int contentHeight = GUI_HEIGHT - HEADER_HEIGHT - COLUMN_HEADER_HEIGHT - PADDING * 2;
        // (240 - 28 - 20 - 16) / 18 = 176 / 18 = 9 rows, and the remainder is dropped.
        this.maxVisibleRows = contentHeight / ROW_HEIGHT;

        // Get player UUID for self-highlight
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // Only set when both the client and its player exist; otherwise the field keeps its
            // previous value.
            this.selfPlayerId = this.field_22787.field_1724.method_5667();
        }

        // Close button (\u00d7) in top-right
        this.method_37063(class_4185.method_46430(class_2561.method_43470("\u00d7"), button -> this.method_25419())
                .method_46434(guiLeft + GUI_WIDTH - 22, guiTop + 4, 18, 18)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Darken the game behind
        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
        
        // Ensure alpha blending is enabled for proper transparency rendering
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Draw the hiscores panel background
        drawPanel(guiGraphics);

        // Draw header
        drawHeader(guiGraphics);

        // Draw column headers
        drawColumnHeaders(guiGraphics);

        // Draw leaderboard rows
        drawLeaderboardRows(guiGraphics, mouseX, mouseY);

        // Draw scrollbar if needed
        drawScrollbar(guiGraphics, mouseX, mouseY);

        // Draw player rank footer
        drawPlayerRankFooter(guiGraphics);

        // Turned off before the super call, which draws the widgets.
        RenderSystem.disableBlend();

        // Render widgets (close button)
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Fills the panel, then draws one-pixel edges: light edges on the top and left, dark edges on
     * the bottom and right. The dark edges are drawn last, so they cover the top-right and
     * bottom-left corner pixels.
     */
    private void drawPanel(class_332 guiGraphics) {
        // Main background
        guiGraphics.method_25294(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, PANEL_BG);

        // Top and left highlight (3D bevel effect)
        guiGraphics.method_25294(guiLeft, guiTop, guiLeft + GUI_WIDTH, guiTop + 1, BORDER_LIGHT);
        guiGraphics.method_25294(guiLeft, guiTop, guiLeft + 1, guiTop + GUI_HEIGHT, BORDER_LIGHT);

        // Bottom and right shadow (3D bevel effect)
        guiGraphics.method_25294(guiLeft, guiTop + GUI_HEIGHT - 1, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, BORDER_COLOR);
        guiGraphics.method_25294(guiLeft + GUI_WIDTH - 1, guiTop, guiLeft + GUI_WIDTH, guiTop + GUI_HEIGHT, BORDER_COLOR);
    }

    private void drawHeader(class_332 guiGraphics) {
        // Header background
        guiGraphics.method_25294(guiLeft + 1, guiTop + 1, guiLeft + GUI_WIDTH - 1, guiTop + HEADER_HEIGHT, HEADER_BG);

        // Header title
        String title = "\u2694 HISCORES \u2694";
        // The title is centred: x = guiLeft + (320 - titleWidth) / 2.
        int titleWidth = this.field_22793.method_1727(title);
        guiGraphics.method_51433(this.field_22793, title,
                guiLeft + (GUI_WIDTH - titleWidth) / 2,
                guiTop + 10,
                HEADER_TEXT, true);

        // Separator line
        guiGraphics.method_25294(guiLeft + PADDING, guiTop + HEADER_HEIGHT,
                guiLeft + GUI_WIDTH - PADDING, guiTop + HEADER_HEIGHT + 1,
                SEPARATOR_COLOR);
    }

    private void drawColumnHeaders(class_332 guiGraphics) {
        // Labels sit at guiTop + 32. The separator at guiTop + 44 stops 10 px short of the right
        // padding, leaving room for the scrollbar column.
        int y = guiTop + HEADER_HEIGHT + 4;

        guiGraphics.method_51433(this.field_22793, "Rank", guiLeft + COL_RANK_X, y, COLUMN_HEADER_TEXT, false);
        guiGraphics.method_51433(this.field_22793, "Name", guiLeft + COL_NAME_X, y, COLUMN_HEADER_TEXT, false);
        guiGraphics.method_51433(this.field_22793, "Level", guiLeft + COL_LEVEL_X, y, COLUMN_HEADER_TEXT, false);
        guiGraphics.method_51433(this.field_22793, "Total XP", guiLeft + COL_XP_X, y, COLUMN_HEADER_TEXT, false);

        // Separator line under column headers
        int sepY = y + 12;
        guiGraphics.method_25294(guiLeft + PADDING, sepY,
                guiLeft + GUI_WIDTH - PADDING - SCROLLBAR_WIDTH - 4, sepY + 1,
                SEPARATOR_COLOR);
    }

    private void drawLeaderboardRows(class_332 guiGraphics, int mouseX, int mouseY) {
        // Rows start at guiTop + 50. contentWidth = 320 - 16 - 6 - 4 = 294, so rows span guiLeft +
        // 8 to guiLeft + 302, just left of the scrollbar at guiLeft + 306.
        int startY = guiTop + HEADER_HEIGHT + COLUMN_HEADER_HEIGHT + 2;
        int contentWidth = GUI_WIDTH - PADDING * 2 - SCROLLBAR_WIDTH - 4;

        // Cleared first, so a row that is no longer under the cursor does not stay marked as
        // hovered.
        hoveredRow = -1;

        // Stops at whichever comes first, the 9-row window or the end of the list. With 5 entries
        // and offset 0, only 5 rows are drawn.
        for (int i = 0; i < maxVisibleRows && (i + scrollOffset) < entries.size(); i++) {
            int entryIndex = i + scrollOffset;
            LeaderboardEntry entry = entries.get(entryIndex);
            int rowY = startY + i * ROW_HEIGHT;

            // Check hover
            boolean isHovered = mouseX >= guiLeft + PADDING && mouseX < guiLeft + PADDING + contentWidth
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            if (isHovered) {
                hoveredRow = entryIndex;
            }

            // Highlight own row
            boolean isSelf = selfPlayerId != null && entry.playerId().equals(selfPlayerId);
            if (isSelf) {
                guiGraphics.method_25294(guiLeft + PADDING, rowY, guiLeft + PADDING + contentWidth, rowY + ROW_HEIGHT, ROW_SELF);
            } else if (isHovered) {
                guiGraphics.method_25294(guiLeft + PADDING, rowY, guiLeft + PADDING + contentWidth, rowY + ROW_HEIGHT, ROW_HOVER);
            }

            // Rank column - with medal icons for top 3
            int rankColor = ROW_TEXT;
            String rankPrefix = "";
            // Medal colour and prefix depend on the entry's rank() value, not its position in the
            // list, so ranks 1 to 3 only stand out if the data contains those ranks.
            if (entry.rank() == 1) {
                rankColor = RANK_GOLD;
                rankPrefix = "\uD83E\uDD47 "; // Gold medal
            } else if (entry.rank() == 2) {
                rankColor = RANK_SILVER;
                rankPrefix = "\uD83E\uDD48 "; // Silver medal
            } else if (entry.rank() == 3) {
                rankColor = RANK_BRONZE;
                rankPrefix = "\uD83E\uDD49 "; // Bronze medal
            }
            String rankText = rankPrefix + entry.rank();
            guiGraphics.method_51433(this.field_22793, rankText, guiLeft + COL_RANK_X, rowY + 4, rankColor, false);

            // Name column
            String name = entry.playerName();
            // Names get 180 - 55 - 10 = 115 px. A wider name loses one character at a time until
            // name plus "..." fits, or until it is empty, and then "..." is appended.
            int maxNameWidth = COL_LEVEL_X - COL_NAME_X - 10;
            if (this.field_22793.method_1727(name) > maxNameWidth) {
                while (this.field_22793.method_1727(name + "...") > maxNameWidth && name.length() > 0) {
                    name = name.substring(0, name.length() - 1);
                }
                name = name + "...";
            }
            int nameColor = isSelf ? HEADER_TEXT : ROW_TEXT;
            guiGraphics.method_51433(this.field_22793, name, guiLeft + COL_NAME_X, rowY + 4, nameColor, false);

            // Level column
            guiGraphics.method_51433(this.field_22793, String.valueOf(entry.level()),
                    guiLeft + COL_LEVEL_X, rowY + 4, ROW_TEXT, false);

            // Total XP column
            guiGraphics.method_51433(this.field_22793, entry.getFormattedXp(),
                    guiLeft + COL_XP_X, rowY + 4, ROW_TEXT, false);

            // Row separator
            if (i < maxVisibleRows - 1 && (i + scrollOffset + 1) < entries.size()) {
                guiGraphics.method_25294(guiLeft + PADDING + 4, rowY + ROW_HEIGHT - 1,
                        guiLeft + PADDING + contentWidth - 4, rowY + ROW_HEIGHT,
                        color(70, 55, 35, 80));
            }
        }
    }

    private void drawScrollbar(class_332 guiGraphics, int mouseX, int mouseY) {
        // Same condition the wheel and press handlers test, so the scrollbar is only drawn and
        // used when there are more than 9 entries.
        if (entries.size() <= maxVisibleRows) {
            return; // No scrollbar needed
        }

        int scrollbarX = guiLeft + GUI_WIDTH - PADDING - SCROLLBAR_WIDTH;
        int scrollbarY = guiTop + HEADER_HEIGHT + COLUMN_HEADER_HEIGHT + 2;
        // 9 * 18 = 162 px, the same height as the row area.
        int scrollbarHeight = maxVisibleRows * ROW_HEIGHT;

        // Background
        guiGraphics.method_25294(scrollbarX, scrollbarY, scrollbarX + SCROLLBAR_WIDTH, scrollbarY + scrollbarHeight, SCROLLBAR_BG);

        // Thumb
        int maxScroll = entries.size() - maxVisibleRows;
        float thumbRatio = (float) maxVisibleRows / entries.size();
        int thumbHeight = Math.max(20, (int) (scrollbarHeight * thumbRatio));
        float scrollRatio = maxScroll > 0 ? (float) scrollOffset / maxScroll : 0;
        int thumbY = scrollbarY + (int) ((scrollbarHeight - thumbHeight) * scrollRatio);

        // Check hover on thumb
        boolean thumbHovered = mouseX >= scrollbarX && mouseX < scrollbarX + SCROLLBAR_WIDTH
                && mouseY >= thumbY && mouseY < thumbY + thumbHeight;

        int thumbColor = thumbHovered || isDraggingScrollbar ? BORDER_LIGHT : SCROLLBAR_THUMB;
        guiGraphics.method_25294(scrollbarX, thumbY, scrollbarX + SCROLLBAR_WIDTH, thumbY + thumbHeight, thumbColor);
    }

    private void drawPlayerRankFooter(class_332 guiGraphics) {
        // Both a positive rank and a known UUID are needed, since visibility is judged by UUID.
        if (playerRank <= 0 || selfPlayerId == null) {
            return;
        }

        // Check if player is already in the visible list
        boolean playerVisible = false;
        // Only the visible window is scanned. Scrolling the player's row into view hides the
        // footer, and scrolling it out brings the footer back.
        for (int i = scrollOffset; i < scrollOffset + maxVisibleRows && i < entries.size(); i++) {
            if (entries.get(i).playerId().equals(selfPlayerId)) {
                playerVisible = true;
                break;
            }
        }

        if (!playerVisible) {
            // Draw footer with player rank
            int footerY = guiTop + GUI_HEIGHT - 18;
            guiGraphics.method_25294(guiLeft + PADDING, footerY - 2,
                    guiLeft + GUI_WIDTH - PADDING, footerY + 12,
                    HEADER_BG);

            String footerText = "Your Rank: #" + playerRank;
            guiGraphics.method_51433(this.field_22793, footerText, guiLeft + PADDING + 4, footerY + 1, HEADER_TEXT, false);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // A positive scrollY (wheel up) lowers the offset, moving toward rank 1, and the result is
        // clamped to 0..maxScroll. The cast truncates, so a step below 1.0 scrolls nothing, yet
        // the event is still consumed.
        if (entries.size() > maxVisibleRows) {
            int maxScroll = entries.size() - maxVisibleRows;
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) scrollY));
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a left press in the track counts. It starts a drag from the current offset and does
        // not jump the view to the clicked point.
        if (button == 0 && entries.size() > maxVisibleRows) {
            // Check if clicking on scrollbar area
            int scrollbarX = guiLeft + GUI_WIDTH - PADDING - SCROLLBAR_WIDTH;
            int scrollbarY = guiTop + HEADER_HEIGHT + COLUMN_HEADER_HEIGHT + 2;
            int scrollbarHeight = maxVisibleRows * ROW_HEIGHT;

            if (mouseX >= scrollbarX && mouseX < scrollbarX + SCROLLBAR_WIDTH
                    && mouseY >= scrollbarY && mouseY < scrollbarY + scrollbarHeight) {
                isDraggingScrollbar = true;
                dragStartY = (int) mouseY;
                dragStartOffset = scrollOffset;
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Any left release ends a drag, wherever the cursor is.
        if (button == 0) {
            isDraggingScrollbar = false;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Converts pixel distance into rows, reusing drawScrollbar's thumb geometry. With 30
        // entries, 114 free pixels cover 21 rows, about 0.184 rows per pixel, so dragging 57 px
        // from offset 0 gives (int) 10.5 = 10.
        if (isDraggingScrollbar && button == 0) {
            int scrollbarHeight = maxVisibleRows * ROW_HEIGHT;
            int maxScroll = entries.size() - maxVisibleRows;
            float thumbRatio = (float) maxVisibleRows / entries.size();
            int thumbHeight = Math.max(20, (int) (scrollbarHeight * thumbRatio));
            int scrollableHeight = scrollbarHeight - thumbHeight;

            // Guards the division below. With more than 9 entries the thumb is always shorter than
            // the 162 px track, so the guard normally passes.
            if (scrollableHeight > 0) {
                int dragDistance = (int) mouseY - dragStartY;
                float scrollPerPixel = (float) maxScroll / scrollableHeight;
                int newOffset = dragStartOffset + (int) (dragDistance * scrollPerPixel);
                scrollOffset = Math.max(0, Math.min(maxScroll, newOffset));
            }
            // The drag is consumed even when the guard skips the update.
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Helper to create ARGB color
     */
    private static int color(int r, int g, int b, int a) {
        // Packs 8-bit channels into an ARGB int: color(255, 215, 0, 255) gives 0xFFFFD700.
        // Channels above 255 would spill into the neighbouring channel.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}

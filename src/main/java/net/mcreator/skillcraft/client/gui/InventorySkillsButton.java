package net.mcreator.skillcraft.client.gui;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * Toggle button for the skills panel next to the inventory GUI.
 * Shows an arrow that points left (closed) or right (open) to indicate panel state.
 * Uses gray Minecraft style colors.
 */
public class InventorySkillsButton extends class_4185 {
    
    // Button dimensions
    public static final int BUTTON_WIDTH = 14;
    public static final int BUTTON_HEIGHT = 30;
    
    private boolean expanded = false;
    private final Consumer<Boolean> onToggle;
    
    /**
     * A click flips expanded and then hands the new state to onToggle. setExpanded changes the
     * state without calling onToggle.
     */
    public InventorySkillsButton(int x, int y, Consumer<Boolean> onToggle) {
        super(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, class_2561.method_43473(), 
              button -> {
                  // The handler is built as an argument to the super call, where this cannot be
                  // used, so it casts the button it receives back to this class.
                  InventorySkillsButton self = (InventorySkillsButton) button;
                  self.expanded = !self.expanded;
                  onToggle.accept(self.expanded);
              }, class_4185.field_40754);
        this.onToggle = onToggle;
    }
    
    public boolean isExpanded() {
        return expanded;
    }
    
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
    
    @Override
    public void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks) {
        if (!this.field_22764) return;
        
        int x = this.method_46426();
        int y = this.method_46427();
        // The lighter background and darker arrow pair is used when method_49606() is true, and
        // the other pair when it is false.
        int bgColor = this.method_49606() ? 0xFFC6C6C6 : 0xFF8B8B8B;
        int borderDark = 0xFF373737;
        int borderLight = 0xFFFFFFFF;
        int arrowColor = this.method_49606() ? 0xFF000000 : 0xFF3F3F3F;
        
        // Fill background
        guiGraphics.method_25294(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, bgColor);
        
        // Border top & left = light
        guiGraphics.method_25294(x, y, x + BUTTON_WIDTH, y + 1, borderLight);
        guiGraphics.method_25294(x, y, x + 1, y + BUTTON_HEIGHT, borderLight);
        
        // Border bottom = dark
        guiGraphics.method_25294(x, y + BUTTON_HEIGHT - 1, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, borderDark);
        
        // Draw chevron arrow (centered)
        int arrowCenterX = x + BUTTON_WIDTH / 2;
        int arrowCenterY = y + BUTTON_HEIGHT / 2;
        
        if (expanded) {
            // Arrow pointing right (expanded) - >
            drawArrowRight(guiGraphics, arrowCenterX, arrowCenterY, arrowColor);
        } else {
            // Arrow pointing left (collapsed) - <
            drawArrowLeft(guiGraphics, arrowCenterX, arrowCenterY, arrowColor);
        }
    }
    
    /**
     * Each row is a 2 pixel run one pixel further left than the row above, down to the 2x2 tip at
     * cx - 2, then steps back right. drawArrowRight mirrors it about cx + 0.5 (offset a becomes 1
     * - a), so edits must be made to both.
     */
    private void drawArrowLeft(class_332 guiGraphics, int cx, int cy, int color) {
        // Draw chevron arrow pointing left: <
        // Arrow shape (2-pixel wide for thickness)
        
        // Top diagonal
        guiGraphics.method_25294(cx + 2, cy - 5, cx + 4, cy - 4, color);
        guiGraphics.method_25294(cx + 1, cy - 4, cx + 3, cy - 3, color);
        guiGraphics.method_25294(cx, cy - 3, cx + 2, cy - 2, color);
        guiGraphics.method_25294(cx - 1, cy - 2, cx + 1, cy - 1, color);
        
        // Center point
        guiGraphics.method_25294(cx - 2, cy - 1, cx, cy + 1, color);
        
        // Bottom diagonal
        guiGraphics.method_25294(cx - 1, cy + 1, cx + 1, cy + 2, color);
        guiGraphics.method_25294(cx, cy + 2, cx + 2, cy + 3, color);
        guiGraphics.method_25294(cx + 1, cy + 3, cx + 3, cy + 4, color);
        guiGraphics.method_25294(cx + 2, cy + 4, cx + 4, cy + 5, color);
    }
    
    private void drawArrowRight(class_332 guiGraphics, int cx, int cy, int color) {
        // Draw chevron arrow pointing right: >
        // Arrow shape (2-pixel wide for thickness)
        
        // Top diagonal
        guiGraphics.method_25294(cx - 3, cy - 5, cx - 1, cy - 4, color);
        guiGraphics.method_25294(cx - 2, cy - 4, cx, cy - 3, color);
        guiGraphics.method_25294(cx - 1, cy - 3, cx + 1, cy - 2, color);
        guiGraphics.method_25294(cx, cy - 2, cx + 2, cy - 1, color);
        
        // Center point
        guiGraphics.method_25294(cx + 1, cy - 1, cx + 3, cy + 1, color);
        
        // Bottom diagonal
        guiGraphics.method_25294(cx, cy + 1, cx + 2, cy + 2, color);
        guiGraphics.method_25294(cx - 1, cy + 2, cx + 1, cy + 3, color);
        guiGraphics.method_25294(cx - 2, cy + 3, cx, cy + 4, color);
        guiGraphics.method_25294(cx - 3, cy + 4, cx - 1, cy + 5, color);
    }
}

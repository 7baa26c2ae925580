package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.client.gui.InventorySkillsPanel;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_485;
import net.minecraft.class_490;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to add the skills panel as a collapsible overlay on the inventory screen.
 */
@Mixin(class_490.class)
public abstract class InventoryScreenMixin extends class_485<class_1723> {

	/**
	 * A new panel is created on every init.
	 */
	@Unique
	private InventorySkillsPanel skillcraft$skillsPanel;

	/**
	 * Static, so the expanded state survives closing and reopening the screen and is shared by
	 * every instance.
	 */
	@Unique
	private static boolean skillcraft$skillsExpanded = false;

	@Unique
	private static final int BUTTON_WIDTH = 14;
	@Unique
	private static final int BUTTON_HEIGHT = 30;

	public InventoryScreenMixin(class_1723 menu, class_1661 playerInventory, class_2561 title) {
		super(menu, playerInventory, title);
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void initSkillsPanel(CallbackInfo ci) {
		// Always create the panel structure for rendering, but visibility is controlled in render method
		this.skillcraft$skillsPanel = new InventorySkillsPanel();
	}

	@Inject(method = "render", at = @At("TAIL"))
	private void renderSkillsOverlay(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
		// Always update panel position based on inventory position; render only when expanded
		if (skillcraft$skillsPanel != null) {
			// The position is refreshed every frame so the panel follows the container's current
			// layout.
			skillcraft$skillsPanel.updatePosition(this.field_2776, this.field_2800, this.field_2779);
			
		if (skillcraft$skillsExpanded) {
			// Visibility is set every frame, so handleClick sees the same state that was drawn.
			skillcraft$skillsPanel.setVisible(true);
			this.skillcraft$skillsPanel.render(guiGraphics, mouseX, mouseY, partialTicks);
			this.skillcraft$skillsPanel.renderTooltip(guiGraphics, this.field_22793, mouseX, mouseY);
		} else {
			// Hide the panel when collapsed to avoid mouseClicked interference
			skillcraft$skillsPanel.setVisible(false);
		}
		}

		// Render the expand/collapse button (arrow)
		int buttonX;
		// This must match the calculation in onMouseClicked, or the drawn button and its click
		// area drift apart. For example, with a left edge of 200 and a panel width of 120, x is 62
		// when expanded and 186 when collapsed.
		if (skillcraft$skillsExpanded) {
			// When expanded, button goes at the outer edge of the panel
			buttonX = this.field_2776 - skillcraft$skillsPanel.getPanelWidth() - BUTTON_WIDTH - 4;
		} else {
			// When collapsed, stick directly to the inventory's left edge
			buttonX = this.field_2776 - BUTTON_WIDTH;
		}
		// Vertically centred on the container. A top of 50 and a height of 166 give 50 + 83 − 15 =
		// 118.
		int buttonY = this.field_2800 + (this.field_2779 / 2) - (BUTTON_HEIGHT / 2);

		// Half-open bounds that match the hit test in onMouseClicked.
		boolean hovered = mouseX >= buttonX && mouseX < buttonX + BUTTON_WIDTH
			&& mouseY >= buttonY && mouseY < buttonY + BUTTON_HEIGHT;

		// Draw button background
		int bgColor = hovered ? 0xFFC6C6C6 : 0xFF8B8B8B;
		int borderDark = 0xFF373737;
		int borderLight = 0xFFFFFFFF;

		// Main background
		guiGraphics.method_25294(buttonX, buttonY, buttonX + BUTTON_WIDTH, buttonY + BUTTON_HEIGHT, bgColor);

		// Light border (top-left)
		guiGraphics.method_25294(buttonX, buttonY, buttonX + BUTTON_WIDTH, buttonY + 1, borderLight);
		// A 1-pixel-wide left strip completes the light top-left bevel.
		guiGraphics.method_25294(buttonX, buttonY, buttonX + 1, buttonY + BUTTON_HEIGHT, borderLight);

		// Dark border (bottom)
		guiGraphics.method_25294(buttonX, buttonY + BUTTON_HEIGHT - 1, buttonX + BUTTON_WIDTH, buttonY + BUTTON_HEIGHT, borderDark);

		// Draw arrow (< or >)
		int arrowColor = hovered ? 0xFF000000 : 0xFF3F3F3F;
		int arrowCenterX = buttonX + BUTTON_WIDTH / 2;
		int arrowCenterY = buttonY + BUTTON_HEIGHT / 2;

		if (skillcraft$skillsExpanded) {
			// Arrow pointing right (>) to collapse
			this.skillcraft$drawArrowRight(guiGraphics, arrowCenterX, arrowCenterY, arrowColor);
		} else {
			// Arrow pointing left (<) to expand
			this.skillcraft$drawArrowLeft(guiGraphics, arrowCenterX, arrowCenterY, arrowColor);
		}
	}

	@Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
	private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
		// First check if the skills panel handled the click
		if (skillcraft$skillsPanel != null && skillcraft$skillsPanel.handleClick(mouseX, mouseY, button)) {
			// Setting a return value on this cancellable injection cancels the original
			// mouseClicked.
			cir.setReturnValue(true);
			return;
		}

		// Only handle left clicks for the button
		if (button != 0) {
			return;
		}

		// Check if click is on the expand/collapse button
		int buttonX;
		// Same formula as in render. Keep the two in sync.
		if (skillcraft$skillsExpanded) {
			// When expanded, button goes at the outer edge of the panel
			buttonX = this.field_2776 - skillcraft$skillsPanel.getPanelWidth() - BUTTON_WIDTH - 4;
		} else {
			// When collapsed, stick directly to the inventory's left edge
			buttonX = this.field_2776 - BUTTON_WIDTH;
		}
		int buttonY = this.field_2800 + (this.field_2779 / 2) - (BUTTON_HEIGHT / 2);

		if (mouseX >= buttonX && mouseX < buttonX + BUTTON_WIDTH
			&& mouseY >= buttonY && mouseY < buttonY + BUTTON_HEIGHT) {

			// Toggle expanded state
			skillcraft$skillsExpanded = !skillcraft$skillsExpanded;
			cir.setReturnValue(true);
			return;
		}
	}

	/**
	 * These overrides replace the inherited handlers. They fall back to super when the panel is
	 * collapsed or does not consume the event.
	 */
	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Handle scroll for the skills panel
		if (skillcraft$skillsPanel != null && skillcraft$skillsExpanded) {
			// Layout and visibility are refreshed before the scroll so hit-testing uses the
			// current position.
			skillcraft$skillsPanel.updatePosition(this.field_2776, this.field_2800, this.field_2779);
			skillcraft$skillsPanel.setVisible(true);
			if (skillcraft$skillsPanel.handleScroll(mouseX, mouseY, scrollY)) {
				return true;
			}
		}
		return super.method_25401(mouseX, mouseY, scrollX, scrollY);
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		// Handle mouse release for scrollbar dragging
		if (skillcraft$skillsPanel != null && skillcraft$skillsExpanded) {
			if (skillcraft$skillsPanel.handleMouseReleased(mouseX, mouseY, button)) {
				return true;
			}
		}
		return super.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
		// Handle mouse drag for scrollbar
		if (skillcraft$skillsPanel != null && skillcraft$skillsExpanded) {
			if (skillcraft$skillsPanel.handleMouseDragged(mouseX, mouseY, button, dragX, dragY)) {
				return true;
			}
		}
		return super.method_25403(mouseX, mouseY, button, dragX, dragY);
	}

	/**
	 * Draw a left-pointing arrow (<)
	 */
	@Unique
	private void skillcraft$drawArrowLeft(class_332 guiGraphics, int cx, int cy, int color) {
		// Draw arrow using pixels
		// The < shape
		guiGraphics.method_25294(cx + 2, cy - 5, cx + 4, cy - 4, color);
		// Nine rows from cy−5 to cy+5, each 2 pixels wide and shifted by one pixel per row. The
		// middle row is 2 pixels tall and forms the point.
		guiGraphics.method_25294(cx + 1, cy - 4, cx + 3, cy - 3, color);
		guiGraphics.method_25294(cx, cy - 3, cx + 2, cy - 2, color);
		guiGraphics.method_25294(cx - 1, cy - 2, cx + 1, cy - 1, color);
		guiGraphics.method_25294(cx - 2, cy - 1, cx, cy + 1, color);
		guiGraphics.method_25294(cx - 1, cy + 1, cx + 1, cy + 2, color);
		guiGraphics.method_25294(cx, cy + 2, cx + 2, cy + 3, color);
		guiGraphics.method_25294(cx + 1, cy + 3, cx + 3, cy + 4, color);
		guiGraphics.method_25294(cx + 2, cy + 4, cx + 4, cy + 5, color);
	}

	/**
	 * Draw a right-pointing arrow (>)
	 */
	@Unique
	private void skillcraft$drawArrowRight(class_332 guiGraphics, int cx, int cy, int color) {
		// Draw arrow using pixels
		// The > shape
		guiGraphics.method_25294(cx - 3, cy - 5, cx - 1, cy - 4, color);
		// Mirror image of the left arrow around cx, with the point at cx+1 to cx+3.
		guiGraphics.method_25294(cx - 2, cy - 4, cx, cy - 3, color);
		guiGraphics.method_25294(cx - 1, cy - 3, cx + 1, cy - 2, color);
		guiGraphics.method_25294(cx, cy - 2, cx + 2, cy - 1, color);
		guiGraphics.method_25294(cx + 1, cy - 1, cx + 3, cy + 1, color);
		guiGraphics.method_25294(cx, cy + 1, cx + 2, cy + 2, color);
		guiGraphics.method_25294(cx - 1, cy + 2, cx + 1, cy + 3, color);
		guiGraphics.method_25294(cx - 2, cy + 3, cx, cy + 4, color);
		guiGraphics.method_25294(cx - 3, cy + 4, cx - 1, cy + 5, color);
	}
}

/*
 * Adds a skills side panel to the creative inventory screen, with a small toggle tab drawn at the
 * screen's left edge. The expanded or collapsed state is static, so every instance of this screen
 * shares it. On each render and mouse event the panel is first repositioned from the screen's
 * fields and given the current visibility, and only then drawn or asked to handle input. Mouse
 * handlers run at HEAD and cancel vanilla handling only when the panel or the tab takes the event.
 */
package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.client.gui.InventorySkillsPanel;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_481;
import net.minecraft.class_485;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side Mixin to add a collapsible skills panel to the Creative Inventory screen
 */
@Mixin(class_481.class)
public abstract class CreativeInventoryScreenMixin extends class_485<class_481.class_483> {

	@Unique
	private InventorySkillsPanel skillcraft$skillsPanel;

	/**
	 * Static, so the panel stays open or closed when the screen is rebuilt, for example after init
	 * runs again.
	 */
	@Unique
	private static boolean skillcraft$skillsExpanded = false;

	@Unique
	private static final int BUTTON_WIDTH = 14;

	@Unique
	private static final int BUTTON_HEIGHT = 30;

	/**
	 * Exists only so the class compiles against the superclass constructor.
	 */
	public CreativeInventoryScreenMixin(class_481.class_483 menu, class_1661 playerInventory, class_2561 title) {
		super(menu, playerInventory, title);
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void initSkillsPanel(CallbackInfo ci) {
		// The panel is rebuilt on each init, so any state it holds does not carry over from an
		// earlier init.
		skillcraft$skillsPanel = new InventorySkillsPanel();
	}

	@Inject(method = "render", at = @At("TAIL"))
	private void renderSkillsOverlay(class_332 guiGraphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
		if (skillcraft$skillsPanel != null) {
			// Repositioned every frame so the panel follows any change to these screen fields.
			skillcraft$skillsPanel.updatePosition(field_2776, field_2800 - 30, field_2779);

			// Visibility is set every frame so the panel's own checks match what is drawn.
			if (skillcraft$skillsExpanded) {
				skillcraft$skillsPanel.setVisible(true);
				skillcraft$skillsPanel.render(guiGraphics, mouseX, mouseY, partialTicks);
				skillcraft$skillsPanel.renderTooltip(guiGraphics, field_22793, mouseX, mouseY);
			} else {
				skillcraft$skillsPanel.setVisible(false);
			}
		}

		int buttonX;
		int buttonY;
		boolean hovered;
		int bgColor;
		int borderDark;
		int borderLight;
		int arrowColor;

		// When expanded, the tab sits left of the panel with a 4 pixel gap, e.g. field_2776 200
		// and panel width 120 give 200-120-14-4 = 62. When collapsed it sits flush against
		// field_2776, at 186.
		buttonX = skillcraft$skillsExpanded
				? field_2776 - skillcraft$skillsPanel.getPanelWidth() - BUTTON_WIDTH - 4
				: field_2776 - BUTTON_WIDTH;
		// Centres the tab vertically, e.g. field_2800 50 and field_2779 136 give 50+68-15 = 103.
		buttonY = field_2800 + (field_2779 / 2) - (BUTTON_HEIGHT / 2);

		// Half-open bounds, so a 14 wide tab at x 62 is hit from 62 through 75.
		hovered = mouseX >= buttonX && mouseX < buttonX + BUTTON_WIDTH &&
				mouseY >= buttonY && mouseY < buttonY + BUTTON_HEIGHT;

		bgColor = hovered ? 0xFFC6C6C6 : 0xFF8B8B8B;
		borderDark = 0xFF373737;
		borderLight = 0xFFFFFFFF;
		arrowColor = hovered ? 0xFF000000 : 0xFF3F3F3F;

		// The fill comes first; then a light top and left edge and a dark bottom edge are drawn
		// over it, giving a raised look with no right edge.
		guiGraphics.method_25294(buttonX, buttonY, buttonX + BUTTON_WIDTH, buttonY + BUTTON_HEIGHT, bgColor);
		guiGraphics.method_25294(buttonX, buttonY, buttonX + BUTTON_WIDTH, buttonY + 1, borderLight);
		guiGraphics.method_25294(buttonX, buttonY, buttonX + 1, buttonY + BUTTON_HEIGHT, borderLight);
		guiGraphics.method_25294(buttonX, buttonY + BUTTON_HEIGHT - 1, buttonX + BUTTON_WIDTH, buttonY + BUTTON_HEIGHT, borderDark);

		int arrowCenterX = buttonX + BUTTON_WIDTH / 2;
		int arrowCenterY = buttonY + BUTTON_HEIGHT / 2;
		// The arrow points right (toward the panel) while expanded and left while collapsed.
		if (skillcraft$skillsExpanded) {
			skillcraft$drawArrowRight(guiGraphics, arrowCenterX, arrowCenterY, arrowColor);
		} else {
			skillcraft$drawArrowLeft(guiGraphics, arrowCenterX, arrowCenterY, arrowColor);
		}
	}

	@Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
	private void onMouseClicked(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
		// A click can arrive before any render has positioned the panel, so position and
		// visibility are refreshed here before hit testing.
		if (skillcraft$skillsPanel != null) {
			skillcraft$skillsPanel.updatePosition(field_2776, field_2800 - 30, field_2779);
			skillcraft$skillsPanel.setVisible(skillcraft$skillsExpanded);
		}
		// The panel gets the first chance at the click, and taking it cancels vanilla handling.
		if (skillcraft$skillsPanel != null && skillcraft$skillsPanel.handleClick(mouseX, mouseY, button)) {
			cir.setReturnValue(true);
			return;
		}

		// Only the left button toggles the tab.
		if (button != 0) return;

		int leftButtonX;
		int buttonY;
		// Must match the position math in render, or clicks would miss the drawn tab.
		leftButtonX = skillcraft$skillsExpanded
				? field_2776 - skillcraft$skillsPanel.getPanelWidth() - BUTTON_WIDTH - 4
				: field_2776 - BUTTON_WIDTH;
		buttonY = field_2800 + (field_2779 / 2) - (BUTTON_HEIGHT / 2);

		if (mouseX >= leftButtonX && mouseX < leftButtonX + BUTTON_WIDTH &&
				mouseY >= buttonY && mouseY < buttonY + BUTTON_HEIGHT) {
			skillcraft$skillsExpanded = !skillcraft$skillsExpanded;
			cir.setReturnValue(true);
		}
	}

	@Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
	private void onMouseReleased(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
		// Release and drag events go to the panel only while it is expanded. Otherwise vanilla
		// receives them.
		if (skillcraft$skillsPanel != null && skillcraft$skillsExpanded) {
			if (skillcraft$skillsPanel.handleMouseReleased(mouseX, mouseY, button)) {
				cir.setReturnValue(true);
			}
		}
	}

	@Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
	private void onMouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY, CallbackInfoReturnable<Boolean> cir) {
		if (skillcraft$skillsPanel != null && skillcraft$skillsExpanded) {
			skillcraft$skillsPanel.updatePosition(field_2776, field_2800 - 30, field_2779);
			skillcraft$skillsPanel.setVisible(true);
			if (skillcraft$skillsPanel.handleScroll(mouseX, mouseY, scrollY)) {
				cir.setReturnValue(true);
			}
		}
	}

	@Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
	private void onMouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY, CallbackInfoReturnable<Boolean> cir) {
		if (skillcraft$skillsPanel != null && skillcraft$skillsExpanded) {
			if (skillcraft$skillsPanel.handleMouseDragged(mouseX, mouseY, button, dragX, dragY)) {
				cir.setReturnValue(true);
			}
		}
	}

	/**
	 * Nine strokes, each 2 pixels wide, step outward from a tip at cx-2 whose middle stroke is 2
	 * pixels tall, spanning cy-5 to cy+5.
	 */
	@Unique
	private void skillcraft$drawArrowLeft(class_332 guiGraphics, int cx, int cy, int color) {
		guiGraphics.method_25294(cx + 2, cy - 5, cx + 4, cy - 4, color);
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
	 * A mirror of the left arrow, with the tip at cx+1 through cx+3.
	 */
	@Unique
	private void skillcraft$drawArrowRight(class_332 guiGraphics, int cx, int cy, int color) {
		guiGraphics.method_25294(cx - 3, cy - 5, cx - 1, cy - 4, color);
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

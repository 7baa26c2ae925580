// Stand-in for Minecraft's ClickableWidget (net.minecraft.client.gui.widget.ClickableWidget, intermediary class_339): a widget with a message, drawn when visible (hover is worked out each frame), clicked with the left button when active, visible and under the mouse, which plays the UI click sound.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    private static final class_3414 UI_BUTTON_CLICK = class_3414.method_47908(class_2960.method_60656("ui.button.click"));

    /** width */
    protected int field_22758;
    /** height */
    protected int field_22759;
    /** active: inactive widgets are drawn greyed and ignore clicks and keys. */
    public boolean field_22763 = true;
    /** visible */
    public boolean field_22764 = true;
    /** hovered (as of the last frame drawn) */
    protected boolean field_22762;
    private int x;
    private int y;
    private class_2561 message;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) {
            return;
        }
        field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
        method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** isHovered: the mouse was over it when it was last drawn. */
    public boolean method_49606() {
        return field_22762;
    }

    /** onClick */
    public void method_25348(double mouseX, double mouseY) {
    }

    /** onRelease */
    public void method_25357(double mouseX, double mouseY) {
    }

    /** onDrag */
    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {
    }

    /** isValidClickButton: the left button. */
    protected boolean method_25351(int button) {
        return button == 0;
    }

    /** clicked: active, visible and under the mouse. */
    protected boolean method_25361(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (field_22763 && field_22764 && method_25351(button) && method_25361(mouseX, mouseY)) {
            method_25354(class_310.method_1551().method_1483());
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** playDownSound: the click, played as a UI sound. */
    public void method_25354(class_1144 soundManager) {
        soundManager.method_4873(class_1109.method_47978(UI_BUTTON_CLICK, 1.0f));
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (method_25351(button)) {
            method_25357(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (method_25351(button)) {
            method_25349(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** setWidth */
    public void method_25358(int width) {
        this.field_22758 = width;
    }

    @Override
    public void method_46421(int x) {
        this.x = x;
    }

    @Override
    public void method_46419(int y) {
        this.y = y;
    }

    @Override
    public int method_46426() {
        return x;
    }

    @Override
    public int method_46427() {
        return y;
    }

    /** getRight */
    public int method_55442() {
        return x + field_22758;
    }

    /** getBottom */
    public int method_55443() {
        return y + field_22759;
    }

    /** Draws the message centred in the widget with a shadow, as the game's buttons do; a message too wide starts at the left and is clipped. */
    protected void drawCenteredMessage(class_332 context, class_327 textRenderer, int color) {
        int textWidth = textRenderer.getWidth(message);
        int textY = y + (field_22759 - 8) / 2;
        if (textWidth <= field_22758 - 4) {
            context.method_27535(textRenderer, message, x + (field_22758 - textWidth) / 2, textY, color);
            return;
        }
        // The game scrolls a message that is too wide back and forth over time. This stub instead
        // shows the start of the message, clipped 2 pixels in from each side.
        context.method_44379(x + 2, y, x + field_22758 - 2, y + field_22759);
        context.method_27535(textRenderer, message, x + 2, textY, color);
        context.method_44380();
    }
}

// Stand-in for Minecraft's HandledScreen (net.minecraft.client.gui.screen.ingame.HandledScreen, intermediary class_465): a screen over a menu (screen handler). init centres the background (176x166 unless a subclass changes it); render draws the in-game background gradient and the subclass's drawBackground, the widgets, then drawForeground moved to the background's corner (title and inventory label by default). The inventory key closes it, as Escape does. The stand-in has no slots: there is no item under the mouse, so drawMouseoverTooltip draws nothing.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    /** handler */
    protected final T field_2797;
    /** playerInventoryTitle */
    protected final class_2561 field_29347;
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** titleX */
    protected int field_25267;
    /** titleY */
    protected int field_25268;
    /** playerInventoryTitleX */
    protected int field_25269;
    /** playerInventoryTitleY */
    protected int field_25270;
    /** x: the background's left edge */
    protected int field_2776;
    /** y: the background's top edge */
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_5244.vanilla("container.inventory", "Inventory");
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // The game also draws the slots, the slot highlight and the stack held on the cursor
        // around the foreground; none of these are drawn here.
        context.method_51448().method_22903();
        context.method_51448().method_46416(field_2776, field_2800, 0.0f);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        method_52752(context);
        method_2389(context, delta, mouseX, mouseY);
    }

    /** drawBackground: the container's texture, at x, y. */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground: the title and the inventory label, relative to the background's corner. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    /** drawMouseoverTooltip: the tooltip of the item in the slot under the mouse; the stand-in has no slots. */
    protected void method_2380(class_332 context, int x, int y) {
    }

    /** A click goes to the widgets first; a click on the background is used by the container. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        return mouseX >= field_2776 && mouseY >= field_2800 && mouseX < field_2776 + field_2792 && mouseY < field_2800 + field_2779;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        // Past this point the game also handles the hotbar number keys and the drop key over a
        // slot; with no slots here, any other key returns false.
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

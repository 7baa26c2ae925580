// Stand-in for Minecraft's InventoryScreen (net.minecraft.client.gui.screen.ingame.InventoryScreen, intermediary class_490): the survival inventory, opened by the inventory key. It declares its own init, render and mouse handlers (mixins inject into them); they do what the game's do here: centre the background, draw it with the "Crafting" title at 97, 8, then the item tooltip. The player model and the recipe book are not drawn.
package net.minecraft;

public class class_490 extends class_485<class_1723> {
    private static final class_2960 BACKGROUND_TEXTURE = class_2960.method_60656("textures/gui/container/inventory.png");

    public class_490(class_1657 player) {
        // The game passes the player's own screen handler; this creates a new one for every
        // screen.
        super(new class_1723(0), player.method_31548(), class_5244.vanilla("container.crafting", "Crafting"));
        this.field_25267 = 97;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        context.method_25302(BACKGROUND_TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return super.method_25406(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
}

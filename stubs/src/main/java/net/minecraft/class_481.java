// Stand-in for Minecraft's CreativeInventoryScreen (net.minecraft.client.gui.screen.ingame.CreativeInventoryScreen, intermediary class_481): the creative inventory, a 195x136 background over its own menu (CreativeScreenHandler). It declares its own init, render and mouse handlers (mixins inject into them); they do what the game's do here: centre the background and draw the tab's background texture. Tabs, item grid and search are not rebuilt.
package net.minecraft;

public class class_481 extends class_485<class_481.class_483> {
    private static final class_2960 TAB_TEXTURE = class_2960.method_60656("textures/gui/container/creative_inventory/tab_items.png");

    public class_481(class_1657 player) {
        super(new class_483(player), player.method_31548(), class_2561.method_43473());
        this.field_2779 = 136;
        this.field_2792 = 195;
        this.field_25270 = this.field_2779 - 94;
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
        // The game draws the selected tab's name here, and nothing for a tab that hides its name;
        // this always draws the survival inventory tab's name.
        context.method_51439(field_22793, class_5244.vanilla("itemGroup.inventory", "Survival Inventory"), 8, 6, 0x404040, false);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The game takes the texture from the selected tab and adds the scroll bar and tab icons;
        // this always draws one fixed texture.
        context.method_25302(TAB_TEXTURE, field_2776, field_2800, 0, 0, field_2792, field_2779);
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

    /** CreativeScreenHandler: the creative menu of a player. */
    public static class class_483 extends class_1703 {
        public class_483(class_1657 player) {
            // The player argument is ignored and no slots are added, unlike the game's handler,
            // which fills its grid with items and the player's hotbar.
            super(null, 0);
        }

        @Override
        public boolean method_7597(class_1657 player) {
            return true;
        }

        @Override
        public class_1799 method_7601(class_1657 player, int slot) {
            return class_1799.field_8037;
        }
    }
}

// Stand-in for Minecraft's ScreenHandler (net.minecraft.screen.ScreenHandler, intermediary class_1703): a menu's type and sync id.
package net.minecraft;

public abstract class class_1703 {
    public final int field_7763;
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) { return false; }

    /** The player closes the menu (onClosed). */
    public void method_7595(class_1657 player) { }

    /** What is left in the menu's own slots goes back to the player, or drops when the inventory is full (dropInventory). */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        // Every stack is offered to the inventory even for a dead or disconnected player, while
        // Minecraft drops the stacks for such a player instead.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            player.method_31548().method_7394(stack);
            if (!stack.method_7960()) player.method_7328(stack, false);
        }
    }
}

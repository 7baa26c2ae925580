// Stand-in for Minecraft's CraftingResultSlot (net.minecraft.screen.slot.CraftingResultSlot, intermediary class_1734): taking the result uses up one item from each grid slot.
package net.minecraft;

public class class_1734 extends class_1735 {
    private final class_1263 input;

    public class_1734(class_1263 input) {
        this.input = input;
    }

    /** The player takes the crafted stack (onTakeItem): one of each grid stack is used up; what an item leaves behind (a bucket) goes to the player. */
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        for (int i = 0; i < input.method_5439(); i++) {
            class_1799 used = input.method_5438(i);
            if (used.method_7960()) continue;
            class_1792 remainder = used.method_7909().method_7858();
            input.method_5434(i, 1);
            // Remainders never refill the emptied grid slot, which Minecraft fills first, and they
            // are lost when the inventory is full.
            if (remainder != null) player.method_31548().method_7394(new class_1799(remainder));
        }
    }
}

// Stand-in for Minecraft's Slot (net.minecraft.screen.slot.Slot, intermediary class_1735).
package net.minecraft;

public class class_1735 {
    /**
     * The body is empty here, while Minecraft's Slot marks itself dirty.
     */
    public void method_7667(class_1657 player, class_1799 stack) {
    }
}

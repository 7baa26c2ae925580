// Stand-in for Minecraft's EnchantmentHelper (net.minecraft.enchantment.EnchantmentHelper, intermediary class_1890).
package net.minecraft;

public class class_1890 {
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_57825(class_9334.ENCHANTMENTS, class_9304.DEFAULT);
    }
}

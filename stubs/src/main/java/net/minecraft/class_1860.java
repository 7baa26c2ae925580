// Stand-in for Minecraft's Recipe (net.minecraft.recipe.Recipe, intermediary class_1860).
package net.minecraft;

/**
 * Only matching, crafting and type are declared; vanilla asks recipes for more.
 */
public interface class_1860<I extends class_9695> {
    boolean method_8115(I input, class_1937 world);
    class_1799 method_8116(I input, class_7225.class_7874 lookup);
    class_3956<?> method_17716();
}

// Stand-in for Minecraft's RecipeInput (net.minecraft.recipe.input.RecipeInput, intermediary class_9695).
package net.minecraft;

/**
 * Empty in this stub, while the game's interface declares getStackInSlot and getSize.
 */
public interface class_9695 {
}

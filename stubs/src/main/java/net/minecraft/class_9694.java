// Stand-in for Minecraft's CraftingRecipeInput (net.minecraft.recipe.input.CraftingRecipeInput, intermediary class_9694): the stacks on a crafting grid.
package net.minecraft;

import java.util.List;

/**
 * Only the stacks are kept; the game's input also carries the grid's width and height.
 */
public record class_9694(List<class_1799> stacks) implements class_9695 {
}

// Stand-in for Minecraft's SingleStackRecipeInput (net.minecraft.recipe.input.SingleStackRecipeInput, intermediary class_9696).
package net.minecraft;

public record class_9696(class_1799 item) implements class_9695 {
}

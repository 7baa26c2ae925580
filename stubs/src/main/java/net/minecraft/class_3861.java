// Stand-in for Minecraft's SmeltingRecipe (net.minecraft.recipe.SmeltingRecipe, intermediary class_3861).
package net.minecraft;

public class class_3861 extends class_1874 {
    /**
     * Takes one item in place of an ingredient and has no group or category, unlike Minecraft's
     * constructor.
     */
    public class_3861(class_1792 input, class_1799 result, float experience, int cookingTime) {
        super(class_3956.field_17546, input, result, experience, cookingTime);
    }
}

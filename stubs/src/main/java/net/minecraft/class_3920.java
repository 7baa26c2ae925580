// Stand-in for Minecraft's CampfireCookingRecipe (net.minecraft.recipe.CampfireCookingRecipe, intermediary class_3920).
package net.minecraft;

public class class_3920 extends class_1874 {
    /**
     * Takes one item in place of an ingredient and has no group or category, unlike Minecraft's
     * constructor.
     */
    public class_3920(class_1792 input, class_1799 result, float experience, int cookingTime) {
        super(class_3956.field_17549, input, result, experience, cookingTime);
    }
}

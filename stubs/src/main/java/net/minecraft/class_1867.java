// Stand-in for Minecraft's ShapelessRecipe (net.minecraft.recipe.ShapelessRecipe, intermediary class_1867): one item per grid slot, in any order, makes the result. The stand-in's crafting recipes are all of this kind (shapes are not kept).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1867 implements class_1860<class_9694> {
    private final List<class_1792> ingredients;
    private final class_1799 result;

    public class_1867(List<class_1792> ingredients, class_1799 result) {
        this.ingredients = List.copyOf(ingredients);
        this.result = result;
    }

    public List<class_1792> ingredients() { return ingredients; }

    @Override
    public boolean method_8115(class_9694 input, class_1937 world) {
        // Each ingredient here is a single item matched by item only, unlike the game's
        // Ingredient, which can accept several items or a tag.
        List<class_1792> left = new ArrayList<>(ingredients);
        for (class_1799 stack : input.stacks()) {
            if (!stack.method_7960() && !left.remove(stack.method_7909())) return false;
        }
        return left.isEmpty();
    }

    @Override public class_1799 method_8116(class_9694 input, class_7225.class_7874 lookup) { return result.method_7972(); }
    @Override public class_3956<?> method_17716() { return class_3956.field_17545; }
}

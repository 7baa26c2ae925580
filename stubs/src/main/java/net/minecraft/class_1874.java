// Stand-in for Minecraft's AbstractCookingRecipe (net.minecraft.recipe.AbstractCookingRecipe, intermediary class_1874): one input item cooked into a result.
package net.minecraft;

public abstract class class_1874 implements class_1860<class_9696> {
    private final class_3956<?> type;
    protected final class_1792 input;
    protected final class_1799 result;
    protected final float experience;
    protected final int cookingTime;

    protected class_1874(class_3956<?> type, class_1792 input, class_1799 result, float experience, int cookingTime) {
        this.type = type;
        this.input = input;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    /**
     * The input is one item, compared by item only; the game tests an Ingredient, which may accept
     * several items or a tag.
     */
    @Override public boolean method_8115(class_9696 in, class_1937 world) { return in.item().method_31574(input); }
    public class_1799 method_59982(class_9696 in, class_7225.class_7874 lookup) { return result.method_7972(); }
    @Override public class_1799 method_8116(class_9696 in, class_7225.class_7874 lookup) { return method_59982(in, lookup); }
    @Override public class_3956<?> method_17716() { return type; }
    public int method_8167() { return cookingTime; }
}

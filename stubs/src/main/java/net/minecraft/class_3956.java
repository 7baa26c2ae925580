// Stand-in for Minecraft's RecipeType (net.minecraft.recipe.RecipeType, intermediary class_3956).
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    class_3956<class_1867> field_17545 = register("crafting");
    class_3956<class_3861> field_17546 = register("smelting");
    class_3956<class_3920> field_17549 = register("campfire_cooking");

    static <T extends class_1860<?>> class_3956<T> register(String id) {
        class_3956<T> type = new class_3956<>() {
            @Override public String toString() { return id; }
        };
        return class_2378.method_10230(class_7923.RECIPE_TYPE, class_2960.method_60656(id), type);
    }
}

// Stand-in for Minecraft's RecipeManager (net.minecraft.recipe.RecipeManager, intermediary class_1863): the vanilla smelting and campfire recipes the stand-in knows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class class_1863 {
    private final List<class_8786<?>> recipes = new ArrayList<>();

    public class_1863() {
        String[][] cooked = {{"beef", "cooked_beef"}, {"porkchop", "cooked_porkchop"}, {"chicken", "cooked_chicken"}, {"mutton", "cooked_mutton"},
            {"rabbit", "cooked_rabbit"}, {"cod", "cooked_cod"}, {"salmon", "cooked_salmon"}, {"potato", "baked_potato"}, {"kelp", "dried_kelp"}};
        for (String[] r : cooked) {
            smelt(r[0], r[1], 0.35F);
            add(new class_8786<>(class_2960.method_60656(r[1] + "_from_campfire_cooking"), new class_3920(item(r[0]), new class_1799(item(r[1])), 0.35F, 600)));
        }
        String[][] smelted = {{"raw_iron", "iron_ingot"}, {"iron_ore", "iron_ingot"}, {"deepslate_iron_ore", "iron_ingot"}, {"raw_gold", "gold_ingot"},
            {"gold_ore", "gold_ingot"}, {"raw_copper", "copper_ingot"}, {"copper_ore", "copper_ingot"}, {"ancient_debris", "netherite_scrap"},
            {"sand", "glass"}, {"cobblestone", "stone"}, {"clay_ball", "brick"}, {"clay", "terracotta"}, {"oak_log", "charcoal"}, {"cactus", "green_dye"}};
        for (String[] r : smelted) smelt(r[0], r[1], 0.7F);
    }

    private static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60656(id));
    }

    private void smelt(String in, String out, float xp) {
        add(new class_8786<>(class_2960.method_60656(out + "_from_smelting_" + in), new class_3861(item(in), new class_1799(item(out)), xp, 200)));
    }

    public void add(class_8786<?> recipe) {
        recipes.add(recipe);
    }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        for (class_8786<?> entry : recipes) {
            if (entry.comp_1933().method_17716() == type && ((T) entry.comp_1933()).method_8115(input, world)) return Optional.of((class_8786<T>) entry);
        }
        return Optional.empty();
    }
}

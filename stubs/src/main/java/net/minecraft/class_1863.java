// Stand-in for Minecraft's RecipeManager (net.minecraft.recipe.RecipeManager, intermediary class_1863): the vanilla smelting, campfire and crafting recipes the stand-in knows (crafting ones by the items they take, not their shape).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Recipes are built in the constructor instead of being loaded from data packs as in vanilla, and
 * only the listed ones exist.
 */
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
        // Every entry here yields 0.7 xp, while vanilla varies it by recipe, for example giving
        // more for gold and ancient debris and less for sand.
        for (String[] r : smelted) smelt(r[0], r[1], 0.7F);
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond"}, materials = {"oak_planks", "cobblestone", "iron_ingot", "gold_ingot", "diamond"};
        for (int i = 0; i < tiers.length; i++) {
            // Wooden and stone tools here take only oak planks and cobblestone, where vanilla
            // accepts any planks and other kinds of stone.
            craft(tiers[i] + "_sword", 1, materials[i], 2, "stick", 1);
            craft(tiers[i] + "_shovel", 1, materials[i], 1, "stick", 2);
            craft(tiers[i] + "_pickaxe", 1, materials[i], 3, "stick", 2);
            craft(tiers[i] + "_axe", 1, materials[i], 3, "stick", 2);
            craft(tiers[i] + "_hoe", 1, materials[i], 2, "stick", 2);
        }
        String[] armors = {"leather", "iron", "golden", "diamond"}, armorMaterials = {"leather", "iron_ingot", "gold_ingot", "diamond"};
        for (int i = 0; i < armors.length; i++) {
            craft(armors[i] + "_helmet", 1, armorMaterials[i], 5);
            craft(armors[i] + "_chestplate", 1, armorMaterials[i], 8);
            craft(armors[i] + "_leggings", 1, armorMaterials[i], 7);
            craft(armors[i] + "_boots", 1, armorMaterials[i], 4);
        }
        for (String wood : class_2246.WOODS) craft(wood + "_planks", 4, wood + "_log", 1);
        // Sticks, crafting tables and shields also take only oak planks here.
        craft("stick", 4, "oak_planks", 2);
        craft("crafting_table", 1, "oak_planks", 4);
        craft("shield", 1, "oak_planks", 6, "iron_ingot", 1);
        craft("bow", 1, "stick", 3, "string", 3);
        craft("fishing_rod", 1, "stick", 3, "string", 2);
        craft("shears", 1, "iron_ingot", 2);
        craft("flint_and_steel", 1, "iron_ingot", 1, "flint", 1);
    }

    /** A crafting recipe named after its result: item ids, each followed by how many of it go on the grid. */
    private void craft(String result, int count, Object... ingredients) {
        List<class_1792> items = new ArrayList<>();
        for (int i = 0; i < ingredients.length; i += 2) {
            for (int n = 0; n < (Integer) ingredients[i + 1]; n++) items.add(item((String) ingredients[i]));
        }
        add(new class_8786<>(class_2960.method_60656(result), new class_1867(items, new class_1799(item(result), count))));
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

    public Optional<class_8786<?>> method_8130(class_2960 id) {
        return recipes.stream().filter(entry -> entry.comp_1932().equals(id)).findFirst();
    }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        for (class_8786<?> entry : recipes) {
            if (entry.comp_1933().method_17716() == type && ((T) entry.comp_1933()).method_8115(input, world)) return Optional.of((class_8786<T>) entry);
        }
        return Optional.empty();
    }
}

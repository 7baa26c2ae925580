// Stand-in for Minecraft's Items (net.minecraft.item.Items, intermediary class_1802): vanilla items under their vanilla ids, and a block item for each vanilla block that has one.
package net.minecraft;

import java.util.List;
import java.util.Set;

public class class_1802 {
    public static final class_1792 field_8162 = block(class_2246.field_10124, new class_1792.class_1793());
    public static final class_1792 WHEAT_SEEDS = aliased("wheat_seeds", class_2246.WHEAT, new class_1792.class_1793());
    public static final class_1792 CARROT = aliased("carrot", class_2246.CARROTS, food(3, 0.6F));
    public static final class_1792 POTATO = aliased("potato", class_2246.POTATOES, food(1, 0.3F));
    public static final class_1792 BEETROOT_SEEDS = aliased("beetroot_seeds", class_2246.BEETROOTS, new class_1792.class_1793());
    public static final class_1792 COCOA_BEANS = aliased("cocoa_beans", class_2246.COCOA, new class_1792.class_1793());
    public static final class_1792 NETHER_WART = aliased("nether_wart", class_2246.NETHER_WART, new class_1792.class_1793());
    public static final class_1792 PUMPKIN_SEEDS = aliased("pumpkin_seeds", class_2246.PUMPKIN_STEM, new class_1792.class_1793());
    public static final class_1792 MELON_SEEDS = aliased("melon_seeds", class_2246.MELON_STEM, new class_1792.class_1793());
    public static final class_1792 SWEET_BERRIES = aliased("sweet_berries", class_2246.SWEET_BERRY_BUSH, food(2, 0.1F));
    public static final class_1792 TORCH = block(class_2246.field_10336, new class_1792.class_1793());
    public static final class_1792 field_8242 = block(class_2246.field_10166, new class_1792.class_1793());
    public static final class_1792 COAL_BLOCK = block(class_2246.COAL_BLOCK, new class_1792.class_1793());

    public static final class_1792 COAL = item("coal");
    public static final class_1792 CHARCOAL = item("charcoal");
    public static final class_1792 STICK = item("stick");
    public static final class_1792 BLAZE_ROD = item("blaze_rod");
    public static final class_1792 BLAZE_POWDER = item("blaze_powder");
    public static final class_1792 SUGAR = item("sugar");
    public static final class_1792 GHAST_TEAR = item("ghast_tear");
    public static final class_1792 RABBIT_FOOT = item("rabbit_foot");
    public static final class_1792 GUNPOWDER = item("gunpowder");
    /**
     * This is a plain item here, so it does not fill with water as the vanilla glass bottle does.
     */
    public static final class_1792 GLASS_BOTTLE = item("glass_bottle");
    public static final class_1792 LAPIS_LAZULI = item("lapis_lazuli");
    public static final class_1792 BUCKET = register("bucket", new class_1792(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 LAVA_BUCKET = register("lava_bucket", new class_1792(new class_1792.class_1793().method_7889(1).method_7896(BUCKET)));
    public static final class_1792 field_8606 = item("bone");
    public static final class_1792 field_8324 = register("bone_meal", new class_1752(new class_1792.class_1793()));
    public static final class_1792 field_8574 = register("potion", new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8436 = register("splash_potion", new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8150 = register("lingering_potion", new class_1812(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8429 = register("cod", new class_1792(food(2, 0.1F)));
    public static final class_1792 field_8209 = register("salmon", new class_1792(food(2, 0.1F)));
    public static final class_1792 field_8846 = register("tropical_fish", new class_1792(food(1, 0.1F)));
    /**
     * Pufferfish food here carries no effects, whereas eating it in vanilla gives poison, hunger
     * and nausea.
     */
    public static final class_1792 field_8323 = register("pufferfish", new class_1792(food(1, 0.1F)));
    public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
    public static final class_1792 CROSSBOW = register("crossbow", new class_1764(new class_1792.class_1793().method_7895(465)));
    public static final class_1792 TRIDENT = register("trident", new class_1835(new class_1792.class_1793().method_7895(250).method_57348(class_1831.modifiers(class_1834.field_8922, 8.0F, -2.9F)).method_7894(class_1814.field_8903)));
    public static final class_1792 SHIELD = register("shield", new class_1819(new class_1792.class_1793().method_7895(336)));
    public static final class_1792 FISHING_ROD = register("fishing_rod", new class_1787(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 SHEARS = register("shears", new class_1820(new class_1792.class_1793().method_7895(238)));
    public static final class_1792 FLINT_AND_STEEL = register("flint_and_steel", new class_1786(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_8833 = register("elytra", new class_1792(new class_1792.class_1793().method_7895(432).method_7894(class_1814.field_8907)));
    public static final class_1792 field_8175 = register("saddle", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8448 = item("name_tag");
    public static final class_1792 field_8864 = item("nautilus_shell");
    public static final class_1792 field_8598 = register("enchanted_book", new class_1792(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));

    static {
        // Each id gets a plain class_1792, so redstone and string place nothing, arrows and ender
        // pearls do nothing, and beetroot, melon slices, dried kelp and rotten flesh cannot be
        // eaten, unlike vanilla, where all of these have their own behaviour or food values.
        for (String id : List.of("diamond", "emerald", "redstone", "quartz", "raw_iron", "raw_gold", "raw_copper", "iron_ingot", "gold_ingot",
                "copper_ingot", "gold_nugget", "netherite_scrap", "netherite_ingot", "string", "feather", "flint", "leather", "glowstone_dust", "brick",
                "clay_ball", "green_dye", "book", "paper", "arrow", "ender_pearl", "wheat", "beetroot", "melon_slice", "dried_kelp", "rotten_flesh")) {
            item(id);
        }
        // Raw chicken here has no chance of causing hunger, unlike vanilla.
        Object[][] foods = {{"apple", 4, 0.3F}, {"bread", 5, 0.6F}, {"beef", 3, 0.3F}, {"cooked_beef", 8, 0.8F}, {"porkchop", 3, 0.3F},
            {"cooked_porkchop", 8, 0.8F}, {"chicken", 2, 0.3F}, {"cooked_chicken", 6, 0.6F}, {"mutton", 2, 0.3F}, {"cooked_mutton", 6, 0.8F},
            {"rabbit", 3, 0.3F}, {"cooked_rabbit", 5, 0.6F}, {"cooked_cod", 5, 0.6F}, {"cooked_salmon", 6, 0.8F}, {"baked_potato", 5, 0.6F},
            {"cookie", 2, 0.1F}};
        for (Object[] f : foods) register((String) f[0], new class_1792(food((Integer) f[1], (Float) f[2])));
        // The golden apple here gets only food values; in vanilla, eating it also grants
        // regeneration and absorption.
        register("golden_apple", new class_1792(new class_1792.class_1793().method_19265(new class_4174(4, 9.6F, true))));
        String[] tiers = {"wooden", "stone", "iron", "golden", "diamond", "netherite"};
        float[][] axes = {{6, -3.2F}, {7, -3.2F}, {6, -3.1F}, {6, -3.0F}, {5, -3.0F}, {5, -3.0F}};
        float[][] hoes = {{0, -3.0F}, {-1, -2.0F}, {-2, -1.0F}, {0, -3.0F}, {-3, 0.0F}, {-4, 0.0F}};
        for (int i = 0; i < tiers.length; i++) {
            class_1834 m = class_1834.values()[i];
            register(tiers[i] + "_sword", new class_1829(m, tool(m, 3.0F, -2.4F, i == 5)));
            register(tiers[i] + "_shovel", new class_1821(m, tool(m, 1.5F, -3.0F, i == 5)));
            register(tiers[i] + "_pickaxe", new class_1810(m, tool(m, 1.0F, -2.8F, i == 5)));
            register(tiers[i] + "_axe", new class_1743(m, tool(m, axes[i][0], axes[i][1], i == 5)));
            register(tiers[i] + "_hoe", new class_1794(m, tool(m, hoes[i][0], hoes[i][1], i == 5)));
        }
        String[] armors = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
        int[][] protection = {{1, 3, 2, 1}, {2, 5, 4, 1}, {2, 6, 5, 2}, {2, 5, 3, 1}, {3, 8, 6, 3}, {3, 8, 6, 3}};
        int[] multiplier = {5, 15, 15, 7, 33, 37};
        float[] toughness = {0, 0, 0, 0, 2, 3};
        class_1738.class_8051[] types = {class_1738.class_8051.field_41934, class_1738.class_8051.field_41935, class_1738.class_8051.field_41936, class_1738.class_8051.field_41937};
        for (int i = 0; i < armors.length; i++) {
            for (int t = 0; t < 4; t++) {
                class_1792.class_1793 settings = new class_1792.class_1793();
                if (i == 5) settings.method_24359();
                register(armors[i] + "_" + types[t].method_48400(), new class_1738(types[t], protection[i][t], toughness[i], i == 5 ? 0.1F : 0.0F, multiplier[i], settings));
            }
        }
        // Every other block in the minecraft namespace, except these three and blocks already
        // given an item above, gets a plain class_1747 under its own id. Vanilla leaves many
        // blocks without an item and uses special item classes for others, such as beds and doors.
        Set<class_2248> itemless = Set.of(class_2246.field_10099, class_2246.field_22093, class_2246.field_10382);
        for (class_2248 b : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(b);
            if (id.method_12836().equals("minecraft") && !itemless.contains(b) && !class_1792.field_8003.containsKey(b)) block(b, new class_1792.class_1793());
        }
    }

    private static class_1792.class_1793 food(int nutrition, float saturationModifier) {
        return new class_1792.class_1793().method_19265(new class_4174(nutrition, nutrition * saturationModifier * 2.0F, false));
    }

    private static class_1792.class_1793 tool(class_1834 material, float baseDamage, float speed, boolean fireproof) {
        class_1792.class_1793 settings = new class_1792.class_1793().method_57348(class_1831.modifiers(material, baseDamage, speed));
        return fireproof ? settings.method_24359() : settings;
    }

    private static class_1792 item(String id) {
        return register(id, new class_1792(new class_1792.class_1793()));
    }

    private static class_1792 block(class_2248 block, class_1792.class_1793 settings) {
        class_1747 item = new class_1747(block, settings);
        item.method_7713(class_1792.field_8003, item);
        return register(class_7923.field_41175.method_10221(block).method_12832(), item);
    }

    private static class_1792 aliased(String id, class_2248 block, class_1792.class_1793 settings) {
        class_1747 item = new class_1798(block, settings);
        item.method_7713(class_1792.field_8003, item);
        return register(id, item);
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }
}

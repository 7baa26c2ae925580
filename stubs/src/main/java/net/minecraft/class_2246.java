// Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks, intermediary class_2246): vanilla blocks under their vanilla ids, with vanilla hardness and light.
package net.minecraft;

import java.util.List;
import java.util.function.ToIntFunction;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(settings(0.0F).air()));
    public static final class_2248 STONE = register("stone", new class_2248(toolSettings(1.5F).drops("minecraft:cobblestone", 1)));
    /**
     * This is a plain block here, so it does not spread or turn to dirt under cover as the game's
     * grass block does.
     */
    public static final class_2248 field_10219 = register("grass_block", new class_2248(settings(0.6F).drops("minecraft:dirt", 1)));
    public static final class_2248 field_10566 = register("dirt", new class_2248(settings(0.5F)));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(settings(0.5F)));
    public static final class_2248 field_10520 = register("podzol", new class_2248(settings(0.5F).drops("minecraft:dirt", 1)));
    public static final class_2248 field_28685 = register("rooted_dirt", new class_2248(settings(0.5F)));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(settings(0.6F).drops("minecraft:dirt", 1)));
    public static final class_2248 FARMLAND = register("farmland", new class_2248(settings(0.6F).drops("minecraft:dirt", 1)));
    public static final class_2248 COBBLESTONE = register("cobblestone", new class_2248(toolSettings(2.0F)));
    public static final class_2248 DEEPSLATE = register("deepslate", new class_2248(toolSettings(3.0F).drops("minecraft:cobbled_deepslate", 1)));
    public static final class_2248 COBBLED_DEEPSLATE = register("cobbled_deepslate", new class_2248(toolSettings(3.5F)));
    public static final class_2248 BEDROCK = register("bedrock", new class_2248(settings(-1.0F).dropsNothing()));
    public static final class_2248 SAND = register("sand", new class_2248(settings(0.5F)));
    public static final class_2248 GRAVEL = register("gravel", new class_2248(settings(0.6F)));
    public static final class_2248 CLAY = register("clay", new class_2248(settings(0.6F).drops("minecraft:clay_ball", 4)));
    public static final class_2248 GLASS = register("glass", new class_2248(settings(0.3F).dropsNothing()));
    public static final class_2248 OBSIDIAN = register("obsidian", new class_2248(toolSettings(50.0F)));
    public static final class_2248 NETHERRACK = register("netherrack", new class_2248(toolSettings(0.4F)));
    public static final class_2248 TERRACOTTA = register("terracotta", new class_2248(toolSettings(1.25F)));
    public static final class_2248 COAL_BLOCK = register("coal_block", new class_2248(toolSettings(5.0F)));
    public static final class_2248 field_10166 = register("bone_block", new class_2248(toolSettings(2.0F)));
    /**
     * Water is a plain replaceable block here, so it neither flows nor has a fluid state as the
     * game's water does.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(settings(100.0F).replaceable().dropsNothing()));

    /**
     * Ore drops here are a fixed count at the bottom of the game's range: copper gives 2 raw
     * copper where the game gives 2 to 5, lapis 4 of 4 to 9, redstone 4 of 4 to 5, and nether gold
     * 2 nuggets of 2 to 6.
     */
    public static final class_2248 COAL_ORE = ore("coal_ore", 3.0F, "coal", 1);
    public static final class_2248 DEEPSLATE_COAL_ORE = ore("deepslate_coal_ore", 4.5F, "coal", 1);
    public static final class_2248 IRON_ORE = ore("iron_ore", 3.0F, "raw_iron", 1);
    public static final class_2248 DEEPSLATE_IRON_ORE = ore("deepslate_iron_ore", 4.5F, "raw_iron", 1);
    public static final class_2248 GOLD_ORE = ore("gold_ore", 3.0F, "raw_gold", 1);
    public static final class_2248 DEEPSLATE_GOLD_ORE = ore("deepslate_gold_ore", 4.5F, "raw_gold", 1);
    public static final class_2248 COPPER_ORE = ore("copper_ore", 3.0F, "raw_copper", 2);
    public static final class_2248 DEEPSLATE_COPPER_ORE = ore("deepslate_copper_ore", 4.5F, "raw_copper", 2);
    public static final class_2248 DIAMOND_ORE = ore("diamond_ore", 3.0F, "diamond", 1);
    public static final class_2248 DEEPSLATE_DIAMOND_ORE = ore("deepslate_diamond_ore", 4.5F, "diamond", 1);
    public static final class_2248 EMERALD_ORE = ore("emerald_ore", 3.0F, "emerald", 1);
    public static final class_2248 DEEPSLATE_EMERALD_ORE = ore("deepslate_emerald_ore", 4.5F, "emerald", 1);
    public static final class_2248 LAPIS_ORE = ore("lapis_ore", 3.0F, "lapis_lazuli", 4);
    public static final class_2248 DEEPSLATE_LAPIS_ORE = ore("deepslate_lapis_ore", 4.5F, "lapis_lazuli", 4);
    public static final class_2248 REDSTONE_ORE = ore("redstone_ore", 3.0F, "redstone", 4);
    public static final class_2248 DEEPSLATE_REDSTONE_ORE = ore("deepslate_redstone_ore", 4.5F, "redstone", 4);
    public static final class_2248 NETHER_GOLD_ORE = ore("nether_gold_ore", 3.0F, "gold_nugget", 2);
    public static final class_2248 NETHER_QUARTZ_ORE = ore("nether_quartz_ore", 3.0F, "quartz", 1);
    public static final class_2248 ANCIENT_DEBRIS = register("ancient_debris", new class_2248(toolSettings(30.0F)));

    public static final class_2248 field_10336 = register("torch", new class_2527(class_2398.field_11240, settings(0.0F).method_9631(light(14))));
    public static final class_2248 field_10099 = register("wall_torch", new class_2555(class_2398.field_11240, settings(0.0F).method_9631(light(14)).drops("minecraft:torch", 1)));
    public static final class_2248 field_22092 = register("soul_torch", new class_2527(class_2398.field_22246, settings(0.0F).method_9631(light(10))));
    public static final class_2248 field_22093 = register("soul_wall_torch", new class_2555(class_2398.field_22246, settings(0.0F).method_9631(light(10)).drops("minecraft:soul_torch", 1)));
    public static final class_2248 field_16541 = register("lantern", new class_3749(toolSettings(3.5F).method_9631(light(15))));
    public static final class_2248 field_22110 = register("soul_lantern", new class_3749(toolSettings(3.5F).method_9631(light(10))));
    public static final class_2248 field_17350 = register("campfire", new class_3922(true, 1, settings(2.0F).method_9631(litLight(15)).drops("minecraft:charcoal", 2)));
    public static final class_2248 field_23860 = register("soul_campfire", new class_3922(false, 2, settings(2.0F).method_9631(litLight(10)).drops("minecraft:soul_soil", 1)));
    public static final class_2248 SOUL_SOIL = register("soul_soil", new class_2248(settings(0.5F)));
    public static final class_2248 field_10171 = register("glowstone", new class_2248(settings(0.3F).method_9631(light(15))));
    public static final class_2248 field_10174 = register("sea_lantern", new class_2248(settings(0.3F).method_9631(light(15))));
    public static final class_2248 field_10524 = register("redstone_lamp", new class_2453(settings(0.3F).method_9631(litLight(15))));
    public static final class_2248 field_10009 = register("jack_o_lantern", new class_2276(settings(1.0F).method_9631(light(15))));
    public static final class_2248 field_22122 = register("shroomlight", new class_2248(settings(1.0F).method_9631(light(15))));
    public static final class_2248 field_37572 = register("ochre_froglight", new class_2248(settings(0.3F).method_9631(light(15))));
    public static final class_2248 field_37573 = register("verdant_froglight", new class_2248(settings(0.3F).method_9631(light(15))));
    public static final class_2248 field_37574 = register("pearlescent_froglight", new class_2248(settings(0.3F).method_9631(light(15))));
    public static final class_2248 field_10455 = register("end_rod", new class_5551(settings(0.0F).method_9631(light(14))));
    public static final class_2248 field_23152 = register("respawn_anchor", new class_4969(toolSettings(50.0F).method_9631(state -> new int[] {0, 3, 7, 11, 15}[state.method_11654(class_4969.field_23153)])));
    public static final class_2248 field_22423 = register("crying_obsidian", new class_4848(toolSettings(50.0F).method_9631(light(10))));
    public static final class_2248 field_28411 = register("glow_lichen", new class_5777(settings(0.2F).method_9631(light(7)).replaceable()));
    public static final class_2248 field_27161 = register("amethyst_cluster", new class_5542(7.0F, 3.0F, settings(1.5F).method_9631(light(5))));
    public static final class_2248 field_27162 = register("large_amethyst_bud", new class_5542(5.0F, 3.0F, settings(1.5F).method_9631(light(4))));
    public static final class_2248 field_27163 = register("medium_amethyst_bud", new class_5542(4.0F, 3.0F, settings(1.5F).method_9631(light(2))));
    public static final class_2248 field_27164 = register("small_amethyst_bud", new class_5542(3.0F, 4.0F, settings(1.5F).method_9631(light(1))));
    public static final class_2248 field_37570 = register("sculk_catalyst", new class_7126(settings(3.0F).method_9631(light(6))));
    public static final class_2248 field_27099 = register("candle", new class_5544(settings(0.1F).method_9631(class_5544.field_27177)));
    public static final class_2248 field_10081 = register("dragon_egg", new class_2328(settings(3.0F).method_9631(light(1))));
    public static final class_2248 field_31037 = register("light", new class_2248(settings(-1.0F).replaceable().dropsNothing().method_9631(state -> state.method_11654(class_2741.field_12538))) {
        {
            method_9590(method_9564().method_11657(class_2741.field_12538, 15));
        }

        @Override
        protected void appendProperties(List<class_2769<?>> builder) { builder.add(class_2741.field_12538); builder.add(class_2741.field_12508); }
    });

    public static final class_2248 WHEAT = register("wheat", new class_2302(settings(0.0F).drops("minecraft:wheat", 1)));
    public static final class_2248 CARROTS = register("carrots", new class_2302(settings(0.0F).drops("minecraft:carrot", 1)));
    public static final class_2248 POTATOES = register("potatoes", new class_2302(settings(0.0F).drops("minecraft:potato", 1)));
    public static final class_2248 BEETROOTS = register("beetroots", new class_2302(settings(0.0F).drops("minecraft:beetroot", 1)) {
        @Override
        protected class_2758 method_9824() { return class_2741.field_12497; }
    });
    public static final class_2248 COCOA = register("cocoa", new class_2282(settings(0.2F)));
    public static final class_2248 NETHER_WART = register("nether_wart", new class_2421(settings(0.0F)));
    public static final class_2248 PUMPKIN_STEM = register("pumpkin_stem", new class_2513(settings(0.0F)));
    public static final class_2248 MELON_STEM = register("melon_stem", new class_2513(settings(0.0F)));
    public static final class_2248 SWEET_BERRY_BUSH = register("sweet_berry_bush", new class_3830(settings(0.0F)));
    public static final class_2248 BAMBOO = register("bamboo", new class_2211(settings(1.0F)));
    public static final class_2248 PUMPKIN = register("pumpkin", new class_2445(settings(1.0F)));
    public static final class_2248 CARVED_PUMPKIN = register("carved_pumpkin", new class_2276(settings(1.0F)));
    /**
     * The melon always gives 3 slices here; the game drops 3 to 7.
     */
    public static final class_2248 field_46283 = register("melon", new class_2248(settings(1.0F).drops("minecraft:melon_slice", 3)));
    /**
     * Sugar cane, cactus, kelp, the sapling, the flowers and the mushrooms are plain blocks here,
     * with no growth, cactus damage or support check, unlike the game.
     */
    public static final class_2248 SUGAR_CANE = register("sugar_cane", new class_2248(settings(0.0F)));
    public static final class_2248 CACTUS = register("cactus", new class_2248(settings(0.4F)));
    public static final class_2248 KELP = register("kelp", new class_2248(settings(0.0F)));
    public static final class_2248 OAK_SAPLING = register("oak_sapling", new class_2248(settings(0.0F)));
    /**
     * Short grass drops nothing here; the game's short grass sometimes drops wheat seeds.
     */
    public static final class_2248 SHORT_GRASS = register("short_grass", new class_2248(settings(0.0F).replaceable().dropsNothing()));
    public static final class_2248 DANDELION = register("dandelion", new class_2248(settings(0.0F)));
    public static final class_2248 POPPY = register("poppy", new class_2248(settings(0.0F)));
    public static final class_2248 BROWN_MUSHROOM = register("brown_mushroom", new class_2248(settings(0.0F)));
    public static final class_2248 RED_MUSHROOM = register("red_mushroom", new class_2248(settings(0.0F)));

    /**
     * This is a plain block, so using it opens no crafting screen as the game's crafting table
     * does.
     */
    public static final class_2248 CRAFTING_TABLE = register("crafting_table", new class_2248(settings(2.5F)));
    public static final class_2248 FURNACE = register("furnace", new class_3865(toolSettings(3.5F).method_9631(litLight(13))));
    public static final class_2248 BREWING_STAND = register("brewing_stand", new class_2260(toolSettings(0.5F).method_9631(light(1))));
    public static final class_2248 ENCHANTING_TABLE = register("enchanting_table", new class_2331(toolSettings(5.0F).method_9631(light(7))));
    public static final class_2248 ANVIL = register("anvil", new class_2199(toolSettings(5.0F)));
    public static final class_2248 GRINDSTONE = register("grindstone", new class_3713(toolSettings(2.0F)));
    public static final class_2248 BEACON = register("beacon", new class_2238(settings(3.0F).method_9631(light(15))));

    /** Overworld woods (log, wood, stripped both, planks, leaves) and nether stems; logs and leaves are in the block tags. */
    public static final List<String> WOODS = List.of("oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry");
    public static final List<String> STEMS = List.of("crimson", "warped");

    static {
        for (String wood : WOODS) {
            for (String id : List.of(wood + "_log", wood + "_wood", "stripped_" + wood + "_log", "stripped_" + wood + "_wood", wood + "_planks")) {
                register(id, new class_2248(settings(2.0F)));
            }
            // Leaves drop nothing here and never decay; the game's leaves decay away from logs and
            // sometimes drop sticks and a sapling or propagule, and oak and dark oak leaves
            // sometimes drop apples.
            register(wood + "_leaves", new class_2248(settings(0.2F).dropsNothing()));
        }
        for (String stem : STEMS) {
            for (String id : List.of(stem + "_stem", stem + "_hyphae", "stripped_" + stem + "_stem", "stripped_" + stem + "_hyphae", stem + "_planks")) {
                register(id, new class_2248(settings(2.0F)));
            }
        }
    }

    private static class_4970.class_2251 settings(float hardness) {
        return class_4970.class_2251.method_9637().method_9632(hardness);
    }

    /** A block that needs the right tool: without it, it breaks more slowly. */
    private static class_4970.class_2251 toolSettings(float hardness) {
        return settings(hardness).requiresTool();
    }

    private static ToIntFunction<class_2680> light(int level) {
        return state -> level;
    }

    private static ToIntFunction<class_2680> litLight(int level) {
        return state -> state.method_11654(class_2741.field_12548) ? level : 0;
    }

    private static class_2248 ore(String id, float hardness, String drop, int count) {
        return register(id, new class_2248(toolSettings(hardness).drops("minecraft:" + drop, count)));
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }
}

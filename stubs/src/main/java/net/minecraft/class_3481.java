// Stand-in for Minecraft's BlockTags (net.minecraft.registry.tag.BlockTags, intermediary class_3481), with the vanilla members of the tags it declares.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3481 {
    public static final class_6862<class_2248> field_15475 = of("logs");
    public static final class_6862<class_2248> field_15503 = of("leaves");
    public static final class_6862<class_2248> PICKAXE_MINEABLE = of("mineable/pickaxe");
    public static final class_6862<class_2248> AXE_MINEABLE = of("mineable/axe");
    public static final class_6862<class_2248> SHOVEL_MINEABLE = of("mineable/shovel");
    public static final class_6862<class_2248> HOE_MINEABLE = of("mineable/hoe");

    static {
        // These lists are filled with fixed block names when the class loads, so a tag holds only
        // what is written here. In Minecraft this class only declares the tag keys, and the
        // members of each tag come from data pack tag files when the game loads.
        List<class_2960> logs = new ArrayList<>(), leaves = new ArrayList<>();
        for (String wood : class_2246.WOODS) {
            for (String id : List.of(wood + "_log", wood + "_wood", "stripped_" + wood + "_log", "stripped_" + wood + "_wood")) logs.add(class_2960.method_60656(id));
            leaves.add(class_2960.method_60656(wood + "_leaves"));
        }
        for (String stem : class_2246.STEMS) {
            for (String id : List.of(stem + "_stem", stem + "_hyphae", "stripped_" + stem + "_stem", "stripped_" + stem + "_hyphae")) logs.add(class_2960.method_60656(id));
        }
        class_7923.field_41175.bindTag(field_15475, logs);
        class_7923.field_41175.bindTag(field_15503, leaves);
        List<class_2960> axe = new ArrayList<>(logs);
        for (String wood : class_2246.WOODS) axe.add(class_2960.method_60656(wood + "_planks"));
        for (String stem : class_2246.STEMS) axe.add(class_2960.method_60656(stem + "_planks"));
        axe.addAll(ids("crafting_table", "pumpkin", "carved_pumpkin", "jack_o_lantern", "melon", "bamboo", "cocoa", "campfire", "soul_campfire"));
        class_7923.field_41175.bindTag(AXE_MINEABLE, axe);
        class_7923.field_41175.bindTag(PICKAXE_MINEABLE, ids("stone", "cobblestone", "deepslate", "cobbled_deepslate", "obsidian", "crying_obsidian",
            "netherrack", "terracotta", "coal_block", "bone_block", "ancient_debris", "furnace", "brewing_stand", "enchanting_table", "anvil", "grindstone",
            "lantern", "soul_lantern", "respawn_anchor", "amethyst_cluster", "large_amethyst_bud", "medium_amethyst_bud", "small_amethyst_bud",
            "coal_ore", "deepslate_coal_ore", "iron_ore", "deepslate_iron_ore", "gold_ore", "deepslate_gold_ore", "copper_ore", "deepslate_copper_ore",
            "diamond_ore", "deepslate_diamond_ore", "emerald_ore", "deepslate_emerald_ore", "lapis_ore", "deepslate_lapis_ore", "redstone_ore",
            "deepslate_redstone_ore", "nether_gold_ore", "nether_quartz_ore", "redstone_lamp"));
        class_7923.field_41175.bindTag(SHOVEL_MINEABLE, ids("dirt", "grass_block", "coarse_dirt", "podzol", "rooted_dirt", "mycelium", "farmland", "sand",
            "gravel", "clay", "soul_soil"));
        List<class_2960> hoe = new ArrayList<>(leaves);
        hoe.addAll(ids("sculk_catalyst", "shroomlight", "ochre_froglight", "verdant_froglight", "pearlescent_froglight"));
        class_7923.field_41175.bindTag(HOE_MINEABLE, hoe);
    }

    private static List<class_2960> ids(String... ids) {
        List<class_2960> list = new ArrayList<>();
        for (String id : ids) list.add(class_2960.method_60656(id));
        return list;
    }

    private static class_6862<class_2248> of(String id) {
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(id));
    }
}

/*
 * Creates every cape item and the target dummy item and registers each in the item registry under
 * the skillcraft namespace. Each registered instance is kept in a public static field, which other
 * code such as SkillcraftModTabs reads. load calls the private register helper once per item. The
 * helper builds a registry key, passes fresh item settings to the given constructor, and registers
 * the result. The fields stay null until load runs, so load must come before any reader.
 */
package net.mcreator.skillcraft.init;

import java.util.function.Function;

import net.mcreator.skillcraft.entity.SkillcraftEntities;
import net.mcreator.skillcraft.item.AgilityCapeItem;
import net.mcreator.skillcraft.item.AlchemyCapeItem;
import net.mcreator.skillcraft.item.ColoredMasterCapeItem;
import net.mcreator.skillcraft.item.ConstructionCapeItem;
import net.mcreator.skillcraft.item.CookingCapeItem;
import net.mcreator.skillcraft.item.CraftingCapeItem;
import net.mcreator.skillcraft.item.DefenceCapeItem;
import net.mcreator.skillcraft.item.EnchantingCapeItem;
import net.mcreator.skillcraft.item.FarmingCapeItem;
import net.mcreator.skillcraft.item.FiremakingCapeItem;
import net.mcreator.skillcraft.item.FishingCapeItem;
import net.mcreator.skillcraft.item.FletchingCapeItem;
import net.mcreator.skillcraft.item.HerbloreCapeItem;
import net.mcreator.skillcraft.item.HitpointsCapeItem;
import net.mcreator.skillcraft.item.HunterCapeItem;
import net.mcreator.skillcraft.item.MagicCapeItem;
import net.mcreator.skillcraft.item.MasterCapeItem;
import net.mcreator.skillcraft.item.MeleeCapeItem;
import net.mcreator.skillcraft.item.MiningCapeItem;
import net.mcreator.skillcraft.item.PrayerCapeItem;
import net.mcreator.skillcraft.item.RangingCapeItem;
import net.mcreator.skillcraft.item.RunecraftingCapeItem;
import net.mcreator.skillcraft.item.SailingCapeItem;
import net.mcreator.skillcraft.item.SlayerCapeItem;
import net.mcreator.skillcraft.item.SmithingCapeItem;
import net.mcreator.skillcraft.item.SneakingCapeItem;
import net.mcreator.skillcraft.item.StrengthCapeItem;
import net.mcreator.skillcraft.item.TargetDummyItem;
import net.mcreator.skillcraft.item.WoodcuttingCapeItem;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class SkillcraftModItems {
	/**
	 * Each field gets its item only when load runs. Registration follows the order of the calls in
	 * load, not the order of these declarations.
	 */
	public static class_1792 MELEE_CAPE;
	public static class_1792 STRENGTH_CAPE;
	public static class_1792 DEFENCE_CAPE;
	public static class_1792 RANGING_CAPE;
	public static class_1792 AGILITY_CAPE;
	public static class_1792 CONSTRUCTION_CAPE;
	public static class_1792 FISHING_CAPE;
	public static class_1792 MINING_CAPE;
	public static class_1792 FARMING_CAPE;
	public static class_1792 HITPOINTS_CAPE;
	public static class_1792 ENCHANTING_CAPE;
	public static class_1792 ALCHEMY_CAPE;
	public static class_1792 SLAYER_CAPE;
	public static class_1792 SMITHING_CAPE;
	public static class_1792 SNEAKING_CAPE;
	public static class_1792 WOODCUTTING_CAPE;
	public static class_1792 PRAYER_CAPE;
	public static class_1792 MASTER_CAPE;
	public static class_1792 MASTER_BLACK;
	public static class_1792 MASTER_BLUE;
	public static class_1792 MASTER_BROWN;
	public static class_1792 MASTER_CYAN;
	public static class_1792 MASTER_GREEN;
	public static class_1792 MASTER_GREY;
	public static class_1792 MASTER_LIGHTBLUE;
	public static class_1792 MASTER_LIGHTGREY;
	public static class_1792 MASTER_LIME;
	public static class_1792 MASTER_MAGENTA;
	public static class_1792 MASTER_ORANGE;
	public static class_1792 MASTER_PINK;
	public static class_1792 MASTER_PURPLE;
	public static class_1792 MASTER_WHITE;
	public static class_1792 MASTER_YELLOW;
	public static class_1792 FIREMAKING_CAPE;
	public static class_1792 MAGIC_CAPE;
	public static class_1792 RUNECRAFTING_CAPE;
	public static class_1792 FLETCHING_CAPE;
	public static class_1792 CRAFTING_CAPE;
	public static class_1792 SAILING_CAPE;
	public static class_1792 COOKING_CAPE;
	public static class_1792 HUNTER_CAPE;
	public static class_1792 HERBLORE_CAPE;
	public static class_1792 TARGET_DUMMY;

	/**
	 * Each id becomes its own registry key. Two calls with the same id would target the same key,
	 * so every id here must be distinct.
	 */
	public static void load() {
		MELEE_CAPE = register("melee_cape", MeleeCapeItem::new);
		STRENGTH_CAPE = register("strength_cape", StrengthCapeItem::new);
		DEFENCE_CAPE = register("defence_cape", DefenceCapeItem::new);
		RANGING_CAPE = register("ranging_cape", RangingCapeItem::new);
		AGILITY_CAPE = register("agility_cape", AgilityCapeItem::new);
		CONSTRUCTION_CAPE = register("construction_cape", ConstructionCapeItem::new);
		FISHING_CAPE = register("fishing_cape", FishingCapeItem::new);
		MINING_CAPE = register("mining_cape", MiningCapeItem::new);
		FARMING_CAPE = register("farming_cape", FarmingCapeItem::new);
		HITPOINTS_CAPE = register("hitpoints_cape", HitpointsCapeItem::new);
		ENCHANTING_CAPE = register("enchanting_cape", EnchantingCapeItem::new);
		ALCHEMY_CAPE = register("alchemy_cape", AlchemyCapeItem::new);
		SLAYER_CAPE = register("slayer_cape", SlayerCapeItem::new);
		SMITHING_CAPE = register("smithing_cape", SmithingCapeItem::new);
		SNEAKING_CAPE = register("sneaking_cape", SneakingCapeItem::new);
		WOODCUTTING_CAPE = register("woodcutting_cape", WoodcuttingCapeItem::new);
		PRAYER_CAPE = register("prayer_cape", PrayerCapeItem::new);
		MASTER_CAPE = register("master_cape", MasterCapeItem::new);
		// The fifteen colored master capes all use one class and differ only in the color string
		// captured by the lambda. The id suffix matches that string: for example, master_lime
		// passes "lime".
		MASTER_BLACK = register("master_black", props -> new ColoredMasterCapeItem("black", props));
		MASTER_BLUE = register("master_blue", props -> new ColoredMasterCapeItem("blue", props));
		MASTER_BROWN = register("master_brown", props -> new ColoredMasterCapeItem("brown", props));
		MASTER_CYAN = register("master_cyan", props -> new ColoredMasterCapeItem("cyan", props));
		MASTER_GREEN = register("master_green", props -> new ColoredMasterCapeItem("green", props));
		MASTER_GREY = register("master_grey", props -> new ColoredMasterCapeItem("grey", props));
		MASTER_LIGHTBLUE = register("master_lightblue", props -> new ColoredMasterCapeItem("lightblue", props));
		MASTER_LIGHTGREY = register("master_lightgrey", props -> new ColoredMasterCapeItem("lightgrey", props));
		MASTER_LIME = register("master_lime", props -> new ColoredMasterCapeItem("lime", props));
		MASTER_MAGENTA = register("master_magenta", props -> new ColoredMasterCapeItem("magenta", props));
		MASTER_ORANGE = register("master_orange", props -> new ColoredMasterCapeItem("orange", props));
		MASTER_PINK = register("master_pink", props -> new ColoredMasterCapeItem("pink", props));
		MASTER_PURPLE = register("master_purple", props -> new ColoredMasterCapeItem("purple", props));
		MASTER_WHITE = register("master_white", props -> new ColoredMasterCapeItem("white", props));
		MASTER_YELLOW = register("master_yellow", props -> new ColoredMasterCapeItem("yellow", props));
		FIREMAKING_CAPE = register("firemaking_cape", FiremakingCapeItem::new);
		MAGIC_CAPE = register("magic_cape", MagicCapeItem::new);
		RUNECRAFTING_CAPE = register("runecrafting_cape", RunecraftingCapeItem::new);
		FLETCHING_CAPE = register("fletching_cape", FletchingCapeItem::new);
		CRAFTING_CAPE = register("crafting_cape", CraftingCapeItem::new);
		SAILING_CAPE = register("sailing_cape", SailingCapeItem::new);
		COOKING_CAPE = register("cooking_cape", CookingCapeItem::new);
		HUNTER_CAPE = register("hunter_cape", HunterCapeItem::new);
		HERBLORE_CAPE = register("herblore_cape", HerbloreCapeItem::new);
		// The settings are changed before construction. method_7889(16) sets the maximum stack
		// size to 16 for this item only.
		TARGET_DUMMY = register("target_dummy", props -> new TargetDummyItem(props.method_7889(16)));
		// This publishes a supplier instead of the item. The lambda reads the static field when
		// called, so a caller gets the registered item as long as it calls after this line.
		SkillcraftEntities.TARGET_DUMMY_ITEM = () -> TARGET_DUMMY;
	}

	/**
	 * The method is generic over the item subclass, so each caller gets back the exact type its
	 * builder produces.
	 */
	private static <I extends class_1792> I register(String id, Function<class_1792.class_1793, ? extends I> builder) {
		// The key combines the item registry-key space with namespace skillcraft and the id. For
		// example, melee_cape gives skillcraft:melee_cape.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("skillcraft", id));
		// Every item receives a new settings object, so a change like the stack size in the target
		// dummy lambda cannot leak into other items.
		I item = builder.apply(new class_1792.class_1793());
		// Registers the item under the key and returns the same instance, which load stores in the
		// matching field.
		return class_2378.method_39197(class_7923.field_41178, itemKey, item);
	}
}

package net.mcreator.skillcraft.skill;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.skillcraft.SkillcraftMod;

/**
 * Central registry for all combat stats, including built-in and custom stats.
 *
 * This registry is initialized with the 10 built-in stats and can be
 * extended with custom stats loaded from datapacks.
 */
public class CombatStatRegistry {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Map<String, CustomCombatStat> STATS = new ConcurrentHashMap<>();
	private static final List<String> STAT_ORDER = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Only guards against re-running initialize(); clearCustomStats never resets it.
	 */
	private static boolean initialized = false;

	/**
	 * Initialize the registry with built-in stats.
	 */
	public static void initialize() {
		// Calls after the first do nothing. Built-ins are added in CombatStat declaration order,
		// which fixes their place in STAT_ORDER.
		if (initialized)
			return;

		// Register built-in stats
		for (CombatStat stat : CombatStat.values()) {
			CustomCombatStat custom = CustomCombatStat.fromBuiltIn(stat);
			registerStat(custom);
		}

		initialized = true;
		SkillcraftMod.LOGGER.info("CombatStatRegistry initialized with {} built-in stats", STATS.size());
	}

	/**
	 * Register a stat.
	 */
	public static void registerStat(CustomCombatStat stat) {
		// Registering an ID that already exists replaces the stat but keeps its original position
		// in the order.
		STATS.put(stat.getId(), stat);
		if (!STAT_ORDER.contains(stat.getId())) {
			STAT_ORDER.add(stat.getId());
		}
		SkillcraftMod.LOGGER.debug("Registered combat stat: {}", stat.getId());
	}

	/**
	 * Register a stat from JSON.
	 */
	public static void registerFromJson(String id, JsonObject json) {
		CustomCombatStat stat = CustomCombatStat.fromJson(id, json);
		registerStat(stat);
	}

	/**
	 * Clear all custom (non-builtin) stats.
	 */
	public static void clearCustomStats() {
		// IDs are collected first and removed after the loop, so nothing is removed while the map
		// is being iterated.
		List<String> toRemove = new ArrayList<>();
		for (Map.Entry<String, CustomCombatStat> entry : STATS.entrySet()) {
			if (!entry.getValue().isBuiltIn()) {
				toRemove.add(entry.getKey());
			}
		}
		for (String id : toRemove) {
			STATS.remove(id);
			STAT_ORDER.remove(id);
		}
		SkillcraftMod.LOGGER.info("Cleared {} custom combat stats", toRemove.size());
	}

	/**
	 * Get a stat by ID.
	 */
	public static CustomCombatStat getStat(String id) {
		return STATS.get(id);
	}

	/**
	 * Get all stats in order.
	 */
	public static List<CustomCombatStat> getAllStats() {
		List<CustomCombatStat> result = new ArrayList<>();
		// STAT_ORDER sets the order; an ID with no entry in STATS is skipped.
		for (String id : STAT_ORDER) {
			CustomCombatStat stat = STATS.get(id);
			if (stat != null) {
				result.add(stat);
			}
		}
		return result;
	}

	/**
	 * Get all stat IDs in order.
	 */
	public static List<String> getAllStatIds() {
		return new ArrayList<>(STAT_ORDER);
	}

	/**
	 * Get the count of registered stats.
	 */
	public static int getStatCount() {
		return STATS.size();
	}

	/**
	 * Check if a stat ID is registered.
	 */
	public static boolean hasStat(String id) {
		return STATS.containsKey(id);
	}

	/**
	 * Get a built-in stat by enum.
	 */
	public static CustomCombatStat getBuiltIn(CombatStat stat) {
		return STATS.get(stat.name());
	}

	/**
	 * Serialize all custom stats to JSON string.
	 * Only serializes non-built-in stats.
	 */
	public static String serializeCustomStats() {
		// Built-ins are left out, so a receiver has them only through its own initialize(). Keys
		// are stat IDs, the shape deserializeCustomStats reads back.
		JsonObject root = new JsonObject();
		for (CustomCombatStat stat : getAllStats()) {
			if (!stat.isBuiltIn()) {
				root.add(stat.getId(), stat.toJson());
			}
		}
		return GSON.toJson(root);
	}

	/**
	 * Deserialize and register custom stats from JSON string.
	 */
	public static void deserializeCustomStats(String json) {
		// Clearing happens before parsing, so a failure leaves only built-ins plus any entries
		// registered before the error.
		clearCustomStats();
		try {
			JsonObject root = GSON.fromJson(json, JsonObject.class);
			if (root != null) {
				for (String id : root.keySet()) {
					// If a value is missing or not a JSON object, the call throws, and the catch
					// abandons all remaining entries.
					JsonObject statJson = root.getAsJsonObject(id);
					registerFromJson(id, statJson);
				}
			}
			SkillcraftMod.LOGGER.info("Loaded {} custom stats from server", getAllStats().stream().filter(s -> !s.isBuiltIn()).count());
		} catch (Exception e) {
			SkillcraftMod.LOGGER.error("Failed to deserialize custom stats: {}", e.getMessage());
		}
	}
}

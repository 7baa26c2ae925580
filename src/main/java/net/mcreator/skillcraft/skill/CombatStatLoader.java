/*
 * Reloads combat stats defined by datapacks each time resources reload. The superclass gathers
 * JSON from the skillcraft/combat_stats directory; method_18789 returns that map and method_18788
 * passes it to apply. apply first removes every non-built-in stat from CombatStatRegistry, then
 * registers each object entry under its namespace:path ID, so a stat whose file is gone vanishes
 * on reload. Built-in stats survive the reload untouched.
 */
package net.mcreator.skillcraft.skill;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.mcreator.skillcraft.SkillcraftMod;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4309;

/**
 * Datapack loader for custom combat stats.
 * Loads JSON files from data/[namespace]/skillcraft/combat_stats/
 *
 * Example JSON:
 * {
 *   "display_name": "Fortune",
 *   "value_per_point": 1.0,
 *   "suffix": "%",
 *   "attribute": "minecraft:generic.luck",
 *   "operation": "ADD",
 *   "max_points": 0
 * }
 */
public class CombatStatLoader extends class_4309 implements IdentifiableResourceReloadListener {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String DIRECTORY = "skillcraft/combat_stats";

	public CombatStatLoader() {
		super(GSON, DIRECTORY);
	}

	@Override
	public class_2960 getFabricId() {
		// The ID under which Fabric tracks this reload listener.
		return class_2960.method_60655("skillcraft", "combat_stats");
	}

	protected void apply(Map<class_2960, JsonElement> data, class_3300 resourceManager, class_3695 profiler) {
		// Clear existing custom stats before loading new ones
		CombatStatRegistry.clearCustomStats();

		// Counts only the entries that registerFromJson accepted without throwing.
		int loadedCount = 0;
		for (Map.Entry<class_2960, JsonElement> entry : data.entrySet()) {
			class_2960 location = entry.getKey();
			JsonElement element = entry.getValue();

			try {
				// Entries that are not JSON objects are skipped without a log line and are not
				// counted.
				if (element.isJsonObject()) {
					JsonObject json = element.getAsJsonObject();

					// Convert the resource location to stat ID format: namespace:path
					String statId = location.method_12836() + ":" + location.method_12832();

					// Validate required fields
					if (!json.has("display_name")) {
						SkillcraftMod.LOGGER.warn("Combat stat {} missing 'display_name', skipping", statId);
						// This is the only field checked here; the others may be absent because
						// CustomCombatStat.fromJson fills in defaults.
						continue;
					}

					CombatStatRegistry.registerFromJson(statId, json);
					loadedCount++;

					SkillcraftMod.LOGGER.info("Loaded custom combat stat: {}", statId);
				}
			} catch (Exception e) {
				// A failure in one file is logged and the loop moves on, so one bad file does not
				// stop the rest from loading; it is left out of loadedCount.
				SkillcraftMod.LOGGER.error("Failed to load combat stat {}: {}", location, e.getMessage());
			}
		}

		SkillcraftMod.LOGGER.info("Loaded {} custom combat stats from datapacks", loadedCount);
	}

	@Override
	protected void method_18788(Map<class_2960, JsonElement> data, class_3300 resourceManager, class_3695 profiler) {
		// Delegates so that the loading logic lives in one method, apply.
		apply(data, resourceManager, profiler);
	}

	@Override
	protected Map<class_2960, JsonElement> method_18789(class_3300 resourceManager, class_3695 profiler) {
		return super.method_20731(resourceManager, profiler);
	}
}

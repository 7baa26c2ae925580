package net.mcreator.skillcraft.skill;

import com.google.gson.JsonObject;

import net.minecraft.class_1320;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Data class representing a combat stat - either built-in or datapack-defined.
 * This extends the CombatStat enum concept to support custom stats from datapacks.
 */
public class CustomCombatStat {
	private final String id; // e.g., "BASE_DAMAGE" or "skillcraft:mana"
	private final String displayName;
	private final float valuePerPoint;
	private final String suffix;

	// Attribute modifier settings
	private final String attributeId; // Minecraft attribute ID (empty for internal stats)
	private final AttributeOperation operation; // How to apply the modifier

	// Is this a built-in stat from the original CombatStat enum?
	private final boolean isBuiltIn;

	// Max points allowed in this stat
	private final int maxPoints;

	public enum AttributeOperation {
		ADD,
		MULTIPLY_BASE,
		MULTIPLY_TOTAL
	}

	/**
	 * maxPoints is 0 both for every built-in and when the JSON omits it.
	 */
	public CustomCombatStat(String id, String displayName, float valuePerPoint, String suffix, String attributeId, AttributeOperation operation, boolean isBuiltIn, int maxPoints) {
		this.id = id;
		this.displayName = displayName;
		this.valuePerPoint = valuePerPoint;
		this.suffix = suffix;
		this.attributeId = attributeId;
		this.operation = operation;
		this.isBuiltIn = isBuiltIn;
		this.maxPoints = maxPoints;
	}

	/**
	 * Parse a CustomCombatStat from JSON.
	 */
	public static CustomCombatStat fromJson(String id, JsonObject json) {
		// Missing fields fall back to these defaults: display name to the ID, 1.0 per point, empty
		// suffix, empty attribute (internal stat), 0 max points. A field present with the wrong
		// JSON type throws.
		String displayName = json.has("display_name") ? json.get("display_name").getAsString() : id;
		float valuePerPoint = json.has("value_per_point") ? json.get("value_per_point").getAsFloat() : 1.0f;
		String suffix = json.has("suffix") ? json.get("suffix").getAsString() : "";
		String attributeId = json.has("attribute") ? json.get("attribute").getAsString() : "";
		int maxPoints = json.has("max_points") ? json.get("max_points").getAsInt() : 0;

		AttributeOperation operation = AttributeOperation.ADD;
		if (json.has("operation")) {
			// Matching ignores case, so "multiply_base" selects MULTIPLY_BASE. An unknown name
			// keeps ADD instead of failing the load.
			String opStr = json.get("operation").getAsString().toUpperCase();
			try {
				operation = AttributeOperation.valueOf(opStr);
			} catch (IllegalArgumentException e) {
				// Default to ADD
			}
		}

		// Always non-built-in, so clearCustomStats removes it on the next reload.
		return new CustomCombatStat(id, displayName, valuePerPoint, suffix, attributeId, operation, false, maxPoints);
	}

	/**
	 * Create a CustomCombatStat from a built-in CombatStat enum.
	 */
	public static CustomCombatStat fromBuiltIn(CombatStat stat) {
		String attributeId = getAttributeIdForBuiltIn(stat);
		AttributeOperation operation = getOperationForBuiltIn(stat);

		// Built-ins use the enum constant name as ID and always have 0 max points.
		return new CustomCombatStat(stat.name(), stat.getDisplayName(), stat.getPercentPerPoint(), stat.getSuffix(), attributeId, operation, true, 0);
	}

	private static String getAttributeIdForBuiltIn(CombatStat stat) {
		// Only these six get an attribute ID. The other four get an empty one, so getAttribute
		// returns null for them.
		return switch (stat) {
			case BASE_DAMAGE -> "minecraft:generic.attack_damage";
			case MAX_HEALTH -> "minecraft:generic.max_health";
			case ATTACK_SPEED -> "minecraft:generic.attack_speed";
			case ARMOR -> "minecraft:generic.armor";
			case ARMOR_TOUGHNESS -> "minecraft:generic.armor_toughness";
			case MOVEMENT_SPEED -> "minecraft:generic.movement_speed";
			// CRIT_CHANCE, CRIT_DAMAGE, DAMAGE_REDUCTION, HEALTH_REGEN are internal stats
			default -> "";
		};
	}

	private static AttributeOperation getOperationForBuiltIn(CombatStat stat) {
		return switch (stat) {
			case BASE_DAMAGE -> AttributeOperation.MULTIPLY_BASE;
			case ATTACK_SPEED -> AttributeOperation.MULTIPLY_BASE;
			case MOVEMENT_SPEED -> AttributeOperation.MULTIPLY_BASE;
			case MAX_HEALTH -> AttributeOperation.ADD;
			case ARMOR -> AttributeOperation.ADD;
			case ARMOR_TOUGHNESS -> AttributeOperation.ADD;
			// CRIT_CHANCE, CRIT_DAMAGE, DAMAGE_REDUCTION, HEALTH_REGEN are internal stats
			default -> AttributeOperation.ADD;
		};
	}

	/**
	 * Convert this stat to JSON.
	 */
	public JsonObject toJson() {
		// Writes every field except id and isBuiltIn. The ID becomes the key in
		// serializeCustomStats, and fromJson reads the result back as non-built-in.
		JsonObject json = new JsonObject();
		json.addProperty("display_name", displayName);
		json.addProperty("value_per_point", valuePerPoint);
		json.addProperty("suffix", suffix);
		json.addProperty("attribute", attributeId);
		json.addProperty("operation", operation.name());
		json.addProperty("max_points", maxPoints);
		return json;
	}

	public String getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public float getValuePerPoint() {
		return valuePerPoint;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public AttributeOperation getOperation() {
		return operation;
	}

	public boolean isBuiltIn() {
		return isBuiltIn;
	}

	public int getMaxPoints() {
		return maxPoints;
	}

	/**
	 * Get the Minecraft Attribute object for this stat.
	 * Returns null if this is an internal-only stat.
	 */
	public class_1320 getAttribute() {
		// An empty ID marks an internal stat. Any exception while parsing or looking up the ID
		// also yields null.
		if (attributeId == null || attributeId.isEmpty()) {
			return null;
		}
		try {
			class_2960 loc = class_2960.method_60654(attributeId);
			return class_7923.field_41190.method_10223(loc);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hashing use only the ID, matching how the registry keys its stats.
		if (obj instanceof CustomCombatStat other) {
			return this.id.equals(other.id);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return "CustomCombatStat{id=" + id + ", displayName=" + displayName + "}";
	}
}

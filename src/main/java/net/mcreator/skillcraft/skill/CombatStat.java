package net.mcreator.skillcraft.skill;

/**
 * Enum representing combat stats that can be allocated with combat levels.
 *
 * Each stat has:
 * - A display name for the UI
 * - A value per point (e.g., +2% damage per point)
 * - A suffix for displaying the value
 */
public enum CombatStat {
	/**
	 * The enum name doubles as the built-in stat's registry ID (see CustomCombatStat.fromBuiltIn
	 * and getBuiltIn), so renaming a constant changes that ID.
	 */
	BASE_DAMAGE("Base Damage", 2.0f, "%"),
	CRIT_CHANCE("Crit Chance", 1.0f, "%"),
	CRIT_DAMAGE("Crit Damage", 3.0f, "%"),
	DAMAGE_REDUCTION("Dmg Reduction", 1.5f, "%"),
	MAX_HEALTH("Max Health", 2.0f, " HP"),
	ATTACK_SPEED("Attack Speed", 1.0f, "%"),
	HEALTH_REGEN("Health Regen", 0.1f, " HP/s"),
	ARMOR("Armor", 1.0f, ""),
	MOVEMENT_SPEED("Move Speed", 1.0f, "%"),
	ARMOR_TOUGHNESS("Armor Tough", 1.0f, "");

	private final String displayName;
	/**
	 * The unit follows the suffix, not the field name: MAX_HEALTH's 2.0 is HP per point.
	 */
	private final float percentPerPoint;
	private final String suffix;

	CombatStat(String displayName, float percentPerPoint, String suffix) {
		this.displayName = displayName;
		this.percentPerPoint = percentPerPoint;
		this.suffix = suffix;
	}

	public String getDisplayName() {
		return displayName;
	}

	public float getPercentPerPoint() {
		return percentPerPoint;
	}

	public String getSuffix() {
		return suffix;
	}
}

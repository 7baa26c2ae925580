/*
 * Eighteen skills, each pairing a display name with asset paths derived from its constant name, so
 * every constant needs a matching icon texture and level-up sound under those names.
 */
package net.mcreator.skillcraft.skill;

import java.util.Locale;

import net.minecraft.class_2960;

public enum SkillType {

	MELEE("Melee"),
	DEFENCE("Defence"),
	RANGED("Ranged"),
	ENCHANTING("Enchanting"),
	ALCHEMY("Alchemy"),
	AGILITY("Agility"),
	HITPOINTS("Hitpoints"),
    CONSTRUCTION("Construction"),
    MINING("Mining"),
    WOODCUTTING("Woodcutting"),
    FARMING("Farming"),
    FISHING("Fishing"),
	MAGIC("Magic"),
    SNEAKING("Sneaking"),
    PRAYER("Prayer"),
    SLAYER("Slayer"),
    FIREMAKING("Firemaking"),
    SMITHING("Smithing");
	private final String displayName;

	SkillType(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Lowercases with Locale.ROOT so the path stays the same under any default locale; FIREMAKING
	 * gives textures/gui/icons/firemaking.png in the skillcraft namespace.
	 */
	public class_2960 getIconLocation() {
		return class_2960.method_60655("skillcraft", "textures/gui/icons/" + this.name().toLowerCase(Locale.ROOT) + ".png");
	}

	/**
	 * Uses the same naming rule, so SMITHING gives the sound path levelup.smithing.
	 */
	public class_2960 getLevelUpSoundLocation() {
		return class_2960.method_60655("skillcraft", "levelup." + this.name().toLowerCase(Locale.ROOT));
	}

}

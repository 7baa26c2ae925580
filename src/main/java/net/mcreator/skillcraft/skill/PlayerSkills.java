/*
 * Holds one SkillData per SkillType in an EnumMap and passes level, experience and
 * scaled-experience calls to it. The map is filled for every type at construction, so lookups
 * never miss. Each skill is saved to NBT under its enum name.
 */
package net.mcreator.skillcraft.skill;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_2487;

public class PlayerSkills {
	private final Map<SkillType, SkillData> skills;

	public PlayerSkills() {
		this.skills = new EnumMap<>(SkillType.class);
		for (SkillType type : SkillType.values()) {
			this.skills.put(type, new SkillData());
		}
	}

	public SkillData getSkill(SkillType type) {
		return this.skills.get(type);
	}

	public int getLevel(SkillType type) {
		return this.skills.get(type).getLevel();
	}

	public int getExperience(SkillType type) {
		return this.skills.get(type).getExperience();
	}

	public void addExperience(SkillType type, int amount) {
		this.skills.get(type).addExperience(amount);
	}

	public int addExperienceScaled(SkillType type, int baseAmount) {
		return this.skills.get(type).addExperienceScaled(baseAmount, type);
	}

	public void writeNbt(class_2487 nbt) {
		for (Map.Entry<SkillType, SkillData> entry : this.skills.entrySet()) {
			class_2487 skillNbt = new class_2487();
			entry.getValue().writeNbt(skillNbt);
			nbt.method_10566(entry.getKey().name(), skillNbt);
		}
	}

	public void readNbt(class_2487 nbt) {
		for (SkillType type : SkillType.values()) {
			String key = type.name();
			if (nbt.method_10545(key)) {
				// A key missing from the tag leaves that skill's current data unchanged.
				class_2487 skillTag = (class_2487) nbt.method_10580(key);
				this.skills.get(type).readNbt(skillTag);
			}
		}

		// Migration: Handle old "ATTACK" skill NBT tag
		// If "ATTACK" exists in NBT but "MELEE" doesn't, migrate ATTACK data to MELEE
		if (nbt.method_10545("ATTACK") && !nbt.method_10545("MELEE")) {
			// Data under an ATTACK key is read into MELEE only when no MELEE key exists, so a
			// MELEE entry always takes precedence.
			class_2487 attackTag = nbt.method_10562("ATTACK");
			this.skills.get(SkillType.MELEE).readNbt(attackTag);
		}
	}

	public PlayerSkills copy() {
		// The new instance's map is refilled from each SkillData's copy(), replacing the defaults
		// its constructor created.
		PlayerSkills copy = new PlayerSkills();
		for (Map.Entry<SkillType, SkillData> entry : this.skills.entrySet()) {
			copy.skills.put(entry.getKey(), entry.getValue().copy());
		}
		return copy;
	}
}

/*
 * Holds a player's PlayerSkills together with two boolean flags about the Master Cape magic
 * requirement. The static helpers read this object from the player's SKILLS attachment.
 * getSkillsOrCreate attaches a new one when none exists, so later lookups return the same
 * instance. The nested Serializer stores the skills as a nested compound under "skills" and the
 * two flags as booleans next to it.
 */
package net.mcreator.skillcraft.capability;

import net.mcreator.skillcraft.skill.PlayerSkills;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;

import org.jetbrains.annotations.Nullable;

/**
 * Capabilidade que armazena os skills do jogador.
 */
public class SkillsCapability {
	/**
	 * Final, so the reference is fixed for the object's lifetime. The clone handler builds a new
	 * capability around a copy instead.
	 */
	private final PlayerSkills skills;
	// Flag para rastrear se o jogador recebeu dispensa do requisito de magic da Master Cape
	private boolean masterCapeMagicExempt;
	// Flag para rastrear se o requisito de magic da Master Cape foi acionado
	private boolean masterCapeMagicRequirementTriggered;

	public SkillsCapability() {
		this.skills = new PlayerSkills();
		this.masterCapeMagicExempt = false;
		this.masterCapeMagicRequirementTriggered = false;
	}

	/**
	 * Both flags start false, so this form fits only a fresh attachment and not a copy of an
	 * existing one.
	 */
	public SkillsCapability(PlayerSkills skills) {
		this.skills = skills;
		this.masterCapeMagicExempt = false;
		this.masterCapeMagicRequirementTriggered = false;
	}

	public SkillsCapability(PlayerSkills skills, boolean masterCapeMagicExempt, boolean masterCapeMagicRequirementTriggered) {
		this.skills = skills;
		this.masterCapeMagicExempt = masterCapeMagicExempt;
		this.masterCapeMagicRequirementTriggered = masterCapeMagicRequirementTriggered;
	}

	/**
	 * Returns the live object, so changes made by callers are the ones that get persisted.
	 */
	public PlayerSkills getSkills() {
		return this.skills;
	}

	public boolean isMasterCapeMagicExempt() {
		return this.masterCapeMagicExempt;
	}

	public void setMasterCapeMagicExempt(boolean exempt) {
		this.masterCapeMagicExempt = exempt;
	}

	public boolean isMasterCapeMagicRequirementTriggered() {
		return this.masterCapeMagicRequirementTriggered;
	}

	public void setMasterCapeMagicRequirementTriggered(boolean triggered) {
		this.masterCapeMagicRequirementTriggered = triggered;
	}

	@Nullable
	public static PlayerSkills getSkills(Player player) {
		SkillsCapability cap = player.getData(SkillcraftCapabilities.SKILLS);
		return cap != null ? cap.getSkills() : null;
	}

	/**
	 * Obtém o PlayerSkills do jogador. Se não existir, cria uma nova instância vazia.
	 */
	public static PlayerSkills getSkillsOrCreate(Player player) {
		PlayerSkills skills = getSkills(player);
		if (skills == null) {
			skills = new PlayerSkills();
			// Attaching the new instance makes later calls return this same PlayerSkills rather
			// than a new empty one each time.
			player.setData(SkillcraftCapabilities.SKILLS, new SkillsCapability(skills));
		}
		return skills;
	}

	/**
	 * Serializador para persistência da capabilidade no NBT.
	 */
	public static class Serializer implements IAttachmentSerializer<CompoundTag, SkillsCapability> {
		@Override
		public SkillsCapability read(IAttachmentHolder holder, CompoundTag tag, HolderLookup.Provider provider) {
			PlayerSkills skills = new PlayerSkills();
			// When the "skills" compound is missing, the result is an empty PlayerSkills.
			if (tag.contains("skills")) {
				CompoundTag skillsTag = tag.getCompound("skills");
				skills.readNbt(skillsTag);
			}
			// CompoundTag.getBoolean returns false for absent keys, so tags without these flags
			// load with both set to false.
			return new SkillsCapability(skills, tag.getBoolean("masterCapeMagicExempt"), tag.getBoolean("masterCapeMagicRequirementTriggered"));
		}

		@Override
		public CompoundTag write(SkillsCapability attachment, HolderLookup.Provider provider) {
			CompoundTag tag = new CompoundTag();
			CompoundTag skillsNbt = new CompoundTag();
			// The skills are written into their own compound first, which keeps their keys apart
			// from the two flag keys.
			attachment.getSkills().writeNbt(skillsNbt);
			tag.put("skills", skillsNbt);
			tag.putBoolean("masterCapeMagicExempt", attachment.masterCapeMagicExempt);
			tag.putBoolean("masterCapeMagicRequirementTriggered", attachment.masterCapeMagicRequirementTriggered);
			return tag;
		}
	}
}

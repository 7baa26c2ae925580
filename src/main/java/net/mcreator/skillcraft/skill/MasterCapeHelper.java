/*
 * Decides when a player earns the Master Cape and hands it out. A player is eligible with every
 * non-magic skill at SkillData.MAX_LEVEL, plus either magic at that level or a magic exemption.
 * The exemption flag and a "magic requirement triggered" flag live on the player's SkillComponent.
 * updateProgress settles both flags, and syncStatus runs it before sending
 * SyncMasterCapeStatusPacket. checkAndGrantMasterCape chains these steps and grants a cape only
 * when the player holds none of the sixteen cape variants.
 */
package net.mcreator.skillcraft.skill;

import dev.emi.trinkets.api.TrinketsApi;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.init.SkillcraftModItems;
import net.mcreator.skillcraft.network.SyncMasterCapeStatusPacket;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class MasterCapeHelper {
	/**
	 * Magic level at which a player counts as having started magic. Reaching it sets the triggered
	 * flag, which blocks the exemption until clearProgress.
	 */
	private static final int MAGIC_OPT_IN_LEVEL = 2;

	public static void checkAndGrantMasterCape(class_3222 player) {
		// Syncing first ensures the flags are current before canClaimMasterCape reads them, so a
		// player granted the exemption on this call can claim the cape at once.
		syncStatus(player);
		if (!canClaimMasterCape(player) || hasAnyMasterCape(player)) {
			return;
		}

		giveMasterCape(player, true);
	}

	public static void syncStatus(class_3222 player) {
		updateProgress(player);
		SyncMasterCapeStatusPacket.send(player);
	}

	public static void clearProgress(class_3222 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		if (skillComponent == null) {
			return;
		}

		// Clearing both flags lets the next updateProgress judge the player again from their
		// current magic level.
		skillComponent.setMasterCapeMagicExempt(false);
		skillComponent.setMasterCapeMagicRequirementTriggered(false);
		ModComponents.SKILLS().sync(player);
		SyncMasterCapeStatusPacket.send(player);
	}

	public static boolean canClaimMasterCape(class_1657 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		if (skillComponent == null || !hasAllNonMagicSkillsAt99(player)) {
			return false;
		}
		// For example, with all other skills at max and magic at 1, this returns true if the
		// exemption is set and false if it is not.
		return skillComponent.isMasterCapeMagicExempt() || skillComponent.getSkills().getLevel(SkillType.MAGIC) >= SkillData.MAX_LEVEL;
	}

	public static boolean hasAnyMasterCape(class_3222 player) {
		class_1792[] masterCapes = new class_1792[]{SkillcraftModItems.MASTER_CAPE, SkillcraftModItems.MASTER_BLACK, SkillcraftModItems.MASTER_BLUE, SkillcraftModItems.MASTER_BROWN, SkillcraftModItems.MASTER_CYAN, SkillcraftModItems.MASTER_GREEN, SkillcraftModItems.MASTER_GREY, SkillcraftModItems.MASTER_LIGHTBLUE, SkillcraftModItems.MASTER_LIGHTGREY, SkillcraftModItems.MASTER_LIME, SkillcraftModItems.MASTER_MAGENTA, SkillcraftModItems.MASTER_ORANGE, SkillcraftModItems.MASTER_PINK, SkillcraftModItems.MASTER_PURPLE, SkillcraftModItems.MASTER_WHITE, SkillcraftModItems.MASTER_YELLOW};
		// A cape counts if it is found in either stack list of method_31548, in the method_6079
		// stack, or in an equipped Trinkets slot; the first match returns true.
		for (class_1792 masterCape : masterCapes) {
			for (class_1799 stack : player.method_31548().field_7547) {
				if (stack.method_7909() == masterCape) {
					return true;
				}
			}
			for (class_1799 stack : player.method_31548().field_7548) {
				if (stack.method_7909() == masterCape) {
					return true;
				}
			}
			if (player.method_6079().method_7909() == masterCape) {
				return true;
			}
			if (TrinketsApi.getTrinketComponent(player).map(trinkets -> trinkets.isEquipped(masterCape)).orElse(false)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isMagicExempt(class_1657 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		return skillComponent != null && skillComponent.isMasterCapeMagicExempt();
	}

	public static boolean isMagicRequirementTriggered(class_1657 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		return skillComponent != null && skillComponent.isMasterCapeMagicRequirementTriggered();
	}

	public static void giveMasterCape(class_3222 player, boolean milestoneReward) {
		class_1799 masterCape = new class_1799(SkillcraftModItems.MASTER_CAPE);
		// When method_7394 returns false, the stack goes to method_7328 and the messages say it
		// was dropped. milestoneReward only selects the congratulatory wording.
		if (!player.method_31548().method_7394(masterCape)) {
			player.method_7328(masterCape, false);
			if (milestoneReward) {
				player.method_43496(class_2561.method_43470("\u00A76\u00A7l\u2605 MASTER CAPE \u2605"));
				player.method_43496(class_2561.method_43470("\u00A7eCongratulations! You've met the Master Cape requirements!"));
				player.method_43496(class_2561.method_43470("\u00A7eYour Master Cape has been dropped at your feet!"));
			} else {
				player.method_43496(class_2561.method_43470("\u00A7aA new Master Cape has been dropped at your feet."));
			}
		} else if (milestoneReward) {
			player.method_43496(class_2561.method_43470("\u00A76\u00A7l\u2605 MASTER CAPE \u2605"));
			player.method_43496(class_2561.method_43470("\u00A7eCongratulations! You've met the Master Cape requirements!"));
			player.method_43496(class_2561.method_43470("\u00A7eYou've been awarded the Master Cape!"));
		} else {
			player.method_43496(class_2561.method_43470("\u00A7aA new Master Cape has been added to your inventory."));
		}
	}

	private static void updateProgress(class_3222 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		if (skillComponent == null || skillComponent.isMasterCapeMagicExempt()) {
			return;
		}

		boolean changed = false;
		int magicLevel = skillComponent.getSkills().getLevel(SkillType.MAGIC);
		// Once magic reaches 2, the triggered flag is set and the exemption branch below can no
		// longer run, so such a player must raise magic to max.
		if (magicLevel >= MAGIC_OPT_IN_LEVEL && !skillComponent.isMasterCapeMagicRequirementTriggered()) {
			skillComponent.setMasterCapeMagicRequirementTriggered(true);
			changed = true;
		}

		// The exemption goes only to players who finished every other skill without ever reaching
		// magic 2, for example magic 1 with all others at max. Once it is set, this method returns
		// early on every later call until clearProgress.
		if (!skillComponent.isMasterCapeMagicRequirementTriggered() && magicLevel < MAGIC_OPT_IN_LEVEL && hasAllNonMagicSkillsAt99(player)) {
			skillComponent.setMasterCapeMagicExempt(true);
			changed = true;
		}

		// The component is synced only when a flag actually changed.
		if (changed) {
			ModComponents.SKILLS().sync(player);
		}
	}

	private static boolean hasAllNonMagicSkillsAt99(class_1657 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		if (skillComponent == null) {
			return false;
		}

		for (SkillType skillType : SkillType.values()) {
			if (skillType != SkillType.MAGIC && skillComponent.getSkills().getLevel(skillType) < SkillData.MAX_LEVEL) {
				return false;
			}
		}
		return true;
	}
}

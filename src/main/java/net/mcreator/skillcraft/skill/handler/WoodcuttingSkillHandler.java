/*
 * Grants Woodcutting XP when a player breaks certain blocks while holding a class_1743 item, and
 * provides level-based multipliers and chances. A server-side block-break callback passes each
 * break to awardWoodcuttingXpForBreak, which picks an amount from the block's tag or class. Each
 * award must first pass BlockBreakSkillClaimTracker.tryClaim for that position before
 * awardWoodcuttingXP changes the skill and notifies the client. Some blocks also give Farming XP
 * through FarmingSkillHandler.
 */
package net.mcreator.skillcraft.skill.handler;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.BlockBreakSkillClaimTracker;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2211;
import net.minecraft.class_2246;
import net.minecraft.class_2276;
import net.minecraft.class_2338;
import net.minecraft.class_2445;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3481;

public class WoodcuttingSkillHandler {
	public static void register() {
		PlayerBlockBreakEvents.AFTER.register(WoodcuttingSkillHandler::onBlockBreak);
	}

	private static void onBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
		// Client-side worlds and players that are not class_3222 are ignored, so XP only changes
		// on the server.
		if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) {
			return;
		}

		awardWoodcuttingXpForBreak(serverPlayer, pos, state, player.method_6047());
	}

	/**
	 * Public, so other code can award XP for a break with a given held item. It returns true only
	 * when Woodcutting XP was granted; the Farming awards in the middle branches are made no
	 * matter what and do not affect the result.
	 */
	public static boolean awardWoodcuttingXpForBreak(class_3222 player, class_2338 pos, class_2680 state, class_1799 heldItem) {
		if (!(heldItem.method_7909() instanceof class_1743)) {
			return false;
		}

		boolean awardedAnyXp = false;
		// Blocks in tag field_15475 get a per-name amount. field_46283 and class_2276 or
		// class_2445 blocks give 15 Woodcutting plus 25 Farming, and class_2211 gives 10 of each.
		if (state.method_26164(class_3481.field_15475)) {
			awardedAnyXp = awardWoodcuttingXPForBlock(player, pos, calculateWoodcuttingXP(state));
		} else if (state.method_27852(class_2246.field_46283) || state.method_26204() instanceof class_2276 || state.method_26204() instanceof class_2445) {
			awardedAnyXp = awardWoodcuttingXPForBlock(player, pos, 15);
			FarmingSkillHandler.awardFarmingXPForBlock(player, pos, 25);
		} else if (state.method_26204() instanceof class_2211) {
			awardedAnyXp = awardWoodcuttingXPForBlock(player, pos, 10);
			FarmingSkillHandler.awardFarmingXPForBlock(player, pos, 10);
		}

		return awardedAnyXp;
	}

	public static boolean awardWoodcuttingXPForBlock(class_3222 player, class_2338 pos, int xpAmount) {
		// Zero amounts never reach the tracker, so they do not claim the position.
		if (xpAmount > 0 && BlockBreakSkillClaimTracker.tryClaim(player, pos, SkillType.WOODCUTTING)) {
			awardWoodcuttingXP(player, xpAmount);
			return true;
		}

		return false;
	}
	
	public static void awardWoodcuttingXP(class_3222 player, int xpAmount) {
		if (xpAmount <= 0) {
			return;
		}

		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		
		int previousLevel = skillComponent.getSkills().getLevel(SkillType.WOODCUTTING);
		int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.WOODCUTTING, xpAmount);
		
		int newLevel = skillComponent.getSkills().getLevel(SkillType.WOODCUTTING);
		int newExperience = skillComponent.getSkills().getExperience(SkillType.WOODCUTTING);
		
		// Only a level-up also syncs the whole component.
		if (newLevel > previousLevel) {
			// Level up occurred - send level up packet
			LevelUpPacket.send(player, SkillType.WOODCUTTING, newLevel, newExperience, actualXpGained);
			ModComponents.SKILLS().sync(player);
		} else {
			// No level up - send regular XP update
			SkillXpUpdatePacket.send(player, SkillType.WOODCUTTING, newLevel, newExperience, actualXpGained);
		}
	}
	
	private static int calculateWoodcuttingXP(class_2680 state) {
		String blockName = state.method_26204().method_9539();
		
		// Different wood types give different XP
		if (blockName.contains("dark_oak")) return 35;
		// "dark_oak" is tested before this line because it also contains "oak"; with the order
		// swapped, a dark oak name would get 15 instead of 35. Matching is case-sensitive, and a
		// name that matches nothing gets 15.
		if (blockName.contains("oak")) return 15;
		if (blockName.contains("spruce")) return 20;
		if (blockName.contains("birch")) return 20;
		if (blockName.contains("jungle")) return 30;
		if (blockName.contains("acacia")) return 25;
		if (blockName.contains("mangrove")) return 30;
		if (blockName.contains("cherry")) return 35;
		if (blockName.contains("crimson")) return 40;
		if (blockName.contains("warped")) return 40;
		
		return 15; // Default
	}

	/**
	 * Level 100 gives 1.5.
	 */
	public static float getWoodcuttingSpeedBonus(class_1657 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.WOODCUTTING);
		// +0.5% mining speed per level with axes
		return 1.0f + (level * 0.005f);
	}

	public static boolean shouldDoubleDrops(class_1657 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.WOODCUTTING);
		// 0.5% chance per level for double drops
		double chance = level * 0.5;
		// Math.random() returns a value in [0, 1), so chance works as a percentage: level 40 gives
		// a 20% chance, and level 200 or higher always doubles.
		return Math.random() * 100 < chance;
	}

	/**
	 * The multiplier falls linearly: level 100 gives 0.5 and level 200 gives 0.
	 */
	public static float getDurabilityReduction(class_1657 player) {
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.WOODCUTTING);
		// Reduce durability loss by 0.5% per level
		return 1.0f - (level * 0.005f);
	}
}

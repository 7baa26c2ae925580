package net.mcreator.skillcraft.skill.handler;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.BlockBreakSkillClaimTracker;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1937;
import net.minecraft.class_2211;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2282;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2421;
import net.minecraft.class_2513;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_3830;

/**
 * Handles farming skill-related events and XP calculations.
 * Tracks crop harvesting with hoes for XP gains.
 */
public class FarmingSkillHandler {

	public static void register() {
		// Listen for Player breaking crops
		PlayerBlockBreakEvents.AFTER.register(FarmingSkillHandler::onBlockBreak);
		
		// Listen for Player tilling with Hoe
		UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
			// Only the server side awards XP; the client-side call returns straight away.
			if (level.field_9236) return class_1269.field_5811;
			if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
			
			class_1799 held = player.method_5998(hand);
			if (!(held.method_7909() instanceof class_1794)) return class_1269.field_5811;
			
			if (hitResult.method_17780() != class_2350.field_11036) return class_1269.field_5811;
			
			class_2338 pos = hitResult.method_17777();
			class_2680 state = level.method_8320(pos);
			class_2248 block = state.method_26204();
			
			// Check if it's a valid tillable block using the hoe's tilling map
			if (!isHoeableByHoe(block)) return class_1269.field_5811;
			
			// If the block above is air, it's a valid tilling action
			if (level.method_8320(pos.method_10084()).method_26215()) {
				// This award skips BlockBreakSkillClaimTracker, so each qualifying click on a
				// tillable block pays 5 XP.
				awardFarmingXP(sp, 5);
			}
			
			// Every path returns the same result, so awarding XP here never changes how the use
			// itself is handled.
			return class_1269.field_5811;
		});
	}

	/**
	 * Reads every Map-typed field declared on class_1794 with get(null). The first map found (the
	 * hoe's tilling map) decides. Any exception, such as one from a non-static field, ends the
	 * whole scan and falls through to the fixed block list, which is used only when no map is read.
	 */
	private static boolean isHoeableByHoe(class_2248 block) {
		try {
			Field[] fields = class_1794.class.getDeclaredFields();
			for (Field f : fields) {
				if (Map.class.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					Object val = f.get(null);
					if (val instanceof Map<?, ?> map) {
						if (map.containsKey(block)) return true;
						for (Object key : map.keySet()) {
							if (key == block) return true;
							if (key instanceof class_2248 b && b == block) return true;
							// Identifier keys match when their text contains block.method_9539(),
							// which is looser than the identity checks above.
							if (key instanceof class_2960 rl && rl.toString().contains(block.method_9539())) return true;
						}
						return false;
					}
				}
			}
		} catch (Throwable ignored) {}
		
		// Fallback to common tillable blocks
		return block == class_2246.field_10566 ||
			   block == class_2246.field_10219 ||
			   block == class_2246.field_10253 ||
			   block == class_2246.field_28685 ||
			   block == class_2246.field_10520 ||
			   block == class_2246.field_10402;
	}

	private static void onBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
		if (world.field_9236) return;
		if (!(player instanceof class_3222 serverPlayer)) return;

		// ── Special tool / block detection ─────────────────────────────────────
		class_1799 heldItem = player.method_6047();
		// Branch order matters. These blocks pay 10 to both woodcutting and farming and then
		// return, so they never reach the crop path or the extra-loot roll.
		if (heldItem.method_7909() instanceof class_1829
				&& state.method_26204() instanceof class_2211) {
			int xp = 10;
			WoodcuttingSkillHandler.awardWoodcuttingXPForBlock(serverPlayer, pos, xp);
			awardFarmingXPForBlock(serverPlayer, pos, xp);
			return;
		}

		// ── Hoe / tagged block detection ───────────────────────────────────────
		if (heldItem.method_7909() instanceof class_1794 && state.method_26164(class_3481.field_15503)) {
			awardFarmingXPForBlock(serverPlayer, pos, 5);
			WoodcuttingSkillHandler.awardWoodcuttingXPForBlock(serverPlayer, pos, 5);
			return;
		}

		// Check if Player is using a Hoe for crop XP
		if (!(heldItem.method_7909() instanceof class_1794)) return;
		
		// Only crop blocks give farming XP here
		if (!isCropBlock(state)) return;

		// The result is ignored. The extra-loot roll runs for a grown crop even when no XP was
		// paid because the position is already claimed, but not for an immature one.
		awardFarmingXPForBreak(serverPlayer, pos, state, heldItem);
		
		// Award extra seeds/drops based on level
		try {
			if (calculateFarmingXP(state) > 0 && shouldGetExtraLoot(player)) {
				if (world instanceof class_3218 serverLevel) {
					class_1799 tool = player.method_6047();
					// Builds the drop list again from the same state and tool, then spawns it at
					// pos on top of the normal drops.
					List<class_1799> drops = class_2248.method_9609(state, serverLevel, pos, blockEntity, player, tool);
					drops.forEach(s -> class_2248.method_9577(world, pos, s));
				}
			}
		} catch (Exception e) {
			// The error is printed and swallowed so a failed drop roll cannot break the
			// block-break callback.
			e.printStackTrace();
		}
	}

	private static boolean isCropBlock(class_2680 state) {
		// Check if it's one of the crop-like block types
		class_2248 block = state.method_26204();
		return block instanceof class_2302
				|| block instanceof class_2513
				|| block instanceof class_2282
				|| block instanceof class_2421
				|| block instanceof class_3830;
	}

	private static int calculateFarmingXP(class_2680 state) {
		class_2248 block = state.method_26204();
		
		// Check if crop is fully grown (max age)
		if (block instanceof class_2302 cropBlock) {
			if (!cropBlock.method_9825(state)) {
				return 0; // Not fully grown - no XP
			}
		}
		// The other types accepted by isCropBlock are fully grown at the top of their age
		// property: cocoa 2, nether wart and sweet berries 3, stems 7.
		if (block instanceof class_2282 && state.method_11654(class_2741.field_12556) < 2
				|| (block instanceof class_2421 || block instanceof class_3830) && state.method_11654(class_2741.field_12497) < 3
				|| block instanceof class_2513 && state.method_11654(class_2741.field_12550) < 7) {
			return 0;
		}

		// Award XP based on crop type
		String blockName = block.method_9539();
		// The checks run in order and the first substring match wins. A name that matches none of
		// them gets 10.
		if (blockName.contains("wheat")) return 15;
		if (blockName.contains("carrot")) return 15;
		if (blockName.contains("potato")) return 15;
		if (blockName.contains("beetroot")) return 20;
		if (blockName.contains("melon")) return 25;
		if (blockName.contains("pumpkin")) return 25;
		if (blockName.contains("cocoa")) return 30;
		if (blockName.contains("nether_wart")) return 35;
		if (blockName.contains("sweet_berry")) return 20;

		return 10; // Default XP for other crops
	}

	public static void awardFarmingXP(class_3222 player, int xpAmount) {
		// Zero or negative amounts send no packets.
		if (xpAmount <= 0) return;
		
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int previousLevel = skillComponent.getSkills().getLevel(SkillType.FARMING);
		
		// Award XP using the same system as other skills
		int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.FARMING, xpAmount);
		int newLevel = skillComponent.getSkills().getLevel(SkillType.FARMING);
		int newExperience = skillComponent.getSkills().getExperience(SkillType.FARMING);
		
		// A full component sync happens only on a level-up. Other gains send only the lighter XP
		// update packet.
		if (newLevel > previousLevel) {
			LevelUpPacket.send(player, SkillType.FARMING, newLevel, newExperience, actualXpGained);
			net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
		} else {
			SkillXpUpdatePacket.send(player, SkillType.FARMING, newLevel, newExperience, actualXpGained);
		}
	}

	public static boolean awardFarmingXPForBreak(class_3222 player, class_2338 pos, class_2680 state, class_1799 heldItem) {
		if (!(heldItem.method_7909() instanceof class_1794)) return false;
		return awardFarmingXPForBlock(player, pos, calculateFarmingXP(state));
	}

	public static boolean awardFarmingXPForBlock(class_3222 player, class_2338 pos, int xpAmount) {
		if (xpAmount <= 0) return false;
		// XP is paid only when the tracker grants this player, position and FARMING a claim.
		if (!BlockBreakSkillClaimTracker.tryClaim(player, pos, SkillType.FARMING)) return false;
		awardFarmingXP(player, xpAmount);
		return true;
	}

	/**
	 * Determines if player should get extra loot based on farming level.
	 * Chance increases with level.
	 */
	public static boolean shouldGetExtraLoot(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FARMING);
		
		// 0.5% per level, up to 49.5% at level 99
		double chance = level * 0.5; 
		// Math.random() * 100 lies in [0, 100). Level 0 never succeeds, level 1 has a 0.5% chance,
		// and level 200 or above always succeeds.
		return Math.random() * 100.0 < chance;
	}

	/**
	 * Gets hoe durability reduction factor based on farming level.
	 * Returns 1.0 at level 0, decreasing by 0.005 per level.
	 */
	public static float getDurabilityReduction(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FARMING);
		// There is no clamp: level 99 gives 0.505, level 200 gives 0, and higher levels go
		// negative.
		return 1.0f - (level * 0.005f); // Up to 49.5% reduction at level 99
	}
}

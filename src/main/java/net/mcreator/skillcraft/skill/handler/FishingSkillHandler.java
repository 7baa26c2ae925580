package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

/**
 * Handles fishing skill-related events and XP calculations.
 * Tracks fish catching and treasure hunting.
 */
public class FishingSkillHandler {

	// Track fishing attempts and streaks per player
	private static final Map<UUID, Integer> fishingAttempts = new HashMap<>();
	/**
	 * Each entry holds item counts taken at cast time and is removed on the next reel.
	 */
	private static final Map<UUID, Map<class_1792, Integer>> inventorySnapshots = new HashMap<>();
	private static final Map<UUID, Integer> fishingStreaks = new HashMap<>();
	
	// Fish items to track
	private static final Set<class_1792> FISH_ITEMS = Set.of(
		class_1802.field_8429,
		class_1802.field_8209,
		class_1802.field_8846,
		class_1802.field_8323
	);
	
	private static final Set<class_1792> TREASURE_ITEMS = Set.of(
		class_1802.field_8102,
		class_1802.field_8598,
		class_1802.field_8448,
		class_1802.field_8175,
		class_1802.field_8864
	);

	public static void register() {
	}

	/**
	 * When player.field_7513 is null, this call takes a snapshot; otherwise it compares the
	 * inventory against the stored snapshot.
	 */
	private static void onFishingRodUse(class_3222 player) {
		// If there's an active hook, this is reeling in
		// If there's no active hook, this is casting
		if (player.field_7513 == null) {
			// Casting the rod - snapshot current inventory
			Map<class_1792, Integer> snapshot = new HashMap<>();
			for (class_1792 item : FISH_ITEMS) {
				snapshot.put(item, countItemInInventory(player, item));
			}
			for (class_1792 item : TREASURE_ITEMS) {
				snapshot.put(item, countItemInInventory(player, item));
			}
			inventorySnapshots.put(player.method_5667(), snapshot);
			return;
		}
		
		// Reeling in - check for new items
		if (player.field_7513 != null) {
			onFishCaught(player);
		}
	}

	private static void onFishCaught(class_3222 player) {
		UUID playerId = player.method_5667();
		Map<class_1792, Integer> snapshot = inventorySnapshots.get(playerId);
		// A reel with no stored snapshot pays nothing.
		if (snapshot == null) return;
		
		int totalXpAwarded = 0;
		boolean caughtAnything = false;
		boolean caughtTreasure = false;
		
		// Check for caught fish
		for (class_1792 fish : FISH_ITEMS) {
			int before = snapshot.getOrDefault(fish, 0);
			int after = countItemInInventory(player, fish);
			// Any increase since the cast counts, wherever the items came from. Decreases are
			// ignored.
			int delta = after - before;
			
			if (delta > 0) {
				caughtAnything = true;
				// Base XP for fish, varies by type
				int xpPer = 30;
				if (fish == class_1802.field_8429) xpPer = 30;
				if (fish == class_1802.field_8209) xpPer = 35;
				if (fish == class_1802.field_8846) xpPer = 45;
				if (fish == class_1802.field_8323) xpPer = 50;
				
				// For example, two field_8846 pay 2 × 45 = 90.
				totalXpAwarded += xpPer * delta;
				
				// Increment streak (consecutive fish catches)
				fishingStreaks.put(playerId, fishingStreaks.getOrDefault(playerId, 0) + delta);
			}
		}
		
		// Check for treasure items (high XP)
		for (class_1792 treasure : TREASURE_ITEMS) {
			int before = snapshot.getOrDefault(treasure, 0);
			int after = countItemInInventory(player, treasure);
			int delta = after - before;
			
			if (delta > 0) {
				caughtAnything = true;
				caughtTreasure = true;
				// Treasure gives way more XP
				int baseTreasureXp = 200;
				// Bonus for catch streaks (consecutive fish before treasure)
				int streak = fishingStreaks.getOrDefault(playerId, 0);
				// The bonus is capped at 200 once the streak reaches 20. A streak of 7 makes each
				// treasure item worth 270.
				int bonus = Math.min(streak * 10, 200);
				totalXpAwarded += (baseTreasureXp + bonus) * delta;
				
				// Reset streak on treasure
				fishingStreaks.put(playerId, 0);
			}
		}
		
		// Clear the snapshot
		inventorySnapshots.remove(playerId);
		
		if (!caughtAnything) return;
		
		// Streak bonus if no treasure was caught
		if (!caughtTreasure) {
			// Small XP bonus for streaks
			int streak = fishingStreaks.getOrDefault(playerId, 0);
			// A streak of 10 adds 20, capped at 100 from a streak of 50.
			totalXpAwarded += Math.min(streak * 2, 100);
		}
		
		// Award XP
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int previousLevel = skillComponent.getSkills().getLevel(SkillType.FISHING);
		int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.FISHING, totalXpAwarded);
		int newLevel = skillComponent.getSkills().getLevel(SkillType.FISHING);
		int newExperience = skillComponent.getSkills().getExperience(SkillType.FISHING);
		
		if (newLevel > previousLevel) {
			LevelUpPacket.send(player, SkillType.FISHING, newLevel, newExperience, actualXpGained);
			net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
		} else {
			SkillXpUpdatePacket.send(player, SkillType.FISHING, newLevel, newExperience, actualXpGained);
		}
	}

	private static int countItemInInventory(class_3222 player, class_1792 item) {
		int count = 0;
		// Sums matching stacks across field_7547, field_7548 and field_7544.
		for (class_1799 stack : player.method_31548().field_7547) {
			if (stack.method_7909() == item) {
				count += stack.method_7947();
			}
		}
		for (class_1799 stack : player.method_31548().field_7548) {
			if (stack.method_7909() == item) {
				count += stack.method_7947();
			}
		}
		for (class_1799 stack : player.method_31548().field_7544) {
			if (stack.method_7909() == item) {
				count += stack.method_7947();
			}
		}
		return count;
	}

	/**
	 * Gets fishing speed bonus based on fishing level.
	 */
	public static int getFishingSpeedBonus(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FISHING);
		// Integer division: level 1 gives 0 and level 99 gives 49.
		return level / 2; // 49 at level 99
	}

	/**
	 * Gets durability savings for fishing rods based on level.
	 */
	public static float getDurabilityReduction(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FISHING);
		return 1.0f - (level * 0.005f); // Up to 49.5% reduction at level 99
	}

	/**
	 * Gets luck bonus for fishing based on level.
	 */
	public static int getBonusLuckOfTheSea(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FISHING);
		// +1 luck at level 25, +2 at 50, +3 at 75, +3 at 99
		return Math.min(level / 25, 3);
	}
}

package net.mcreator.skillcraft.skill.handler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2586;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Handles firemaking skill-related events and XP calculations.
 * Periodic checks for nearby burning furnaces for XP gains.
 */
public class FiremakingSkillHandler {

	/**
	 * The keys are player UUIDs, and entries are never removed here. The map is only touched from
	 * the end-of-tick callback.
	 */
	private static final Map<UUID, Long> lastXpTime = new HashMap<>();
	private static final Map<String, Integer> furnaceCookingCount = new HashMap<>();
	private static final long XP_COOLDOWN = 20; // 20 ticks (1 second)
	/**
	 * Counts server ticks so that the scan runs once every 20 ticks.
	 */
	private static int tickCounter = 0;

	public static void register() {
		// Periodically check for players near burning furnaces
		ServerTickEvents.END_SERVER_TICK.register((server) -> {
			tickCounter++;
			if (tickCounter < 20) return; // Check every second
			tickCounter = 0;

			// Each player is scanned on their own. A furnace near two players has one shared count
			// entry, so only the first player scanned sees its output increase.
			for (class_3222 player : server.method_3760().method_14571()) {
				checkNearbyBurningFuel(player);
			}
		});
	}

	private static void checkNearbyBurningFuel(class_3222 player) {
		if (!(player.method_37908() instanceof class_3218 level)) return;
		
		class_2338 playerPos = player.method_24515();
		
		// Check 5x5x5 area around player
		for (int x = -2; x <= 2; x++) {
			for (int y = -2; y <= 2; y++) {
				for (int z = -2; z <= 2; z++) {
					class_2338 checkPos = playerPos.method_10069(x, y, z);
					class_2586 blockEntity = level.method_8321(checkPos);
					
					if (blockEntity instanceof class_2609 furnace) {
						// Check furnace inventory for output items (cooking completed)
						checkFurnaceCooking(furnace, player);
						
						// Check if furnace is active using reflection on litTime field
						try {
							// Looks up the burn time field by its runtime name. If the lookup or read
							// fails, the furnace's LIT state property is used instead.
							Field litTimeField = class_2609.class.getDeclaredField("field_11981");
							litTimeField.setAccessible(true);
							int litTime = litTimeField.getInt(furnace);
							
							if (litTime > 0) {
								// The 500 ms cooldown in awardFiremakingXP means several lit
								// furnaces in range still pay only once per scan.
								awardFiremakingXP(player, furnace);
							}
						} catch (Exception e) {
							// Fallback: check BlockState LIT property
							class_2680 furnaceState = level.method_8320(checkPos);
							if (furnaceState.method_28498(class_2363.field_11105) && 
								furnaceState.method_11654(class_2363.field_11105)) {
								awardFiremakingXP(player, furnace);
							}
						}
					}
				}
			}
		}
	}

	private static void awardFiremakingXP(class_3222 player, class_2609 furnace) {
		UUID playerId = player.method_5667();
		// Wall-clock milliseconds, not ticks, so this cooldown does not depend on the server tick
		// rate.
		long currentTime = System.currentTimeMillis();
		
		// Check cooldown to prevent XP spam
		if (lastXpTime.containsKey(playerId)) {
			long timeSinceLastXp = currentTime - lastXpTime.get(playerId);
			if (timeSinceLastXp < 500) return; // once per scan: scans come about 1 second apart, sometimes a little sooner
		}
		
		lastXpTime.put(playerId, currentTime);
		
		// Award XP for maintaining fuel
		int xpAmount = 10; // Base XP for maintaining active furnace
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		
		int previousLevel = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.FIREMAKING, xpAmount);
		int newLevel = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		int newExperience = skillComponent.getSkills().getExperience(SkillType.FIREMAKING);
		
		if (newLevel > previousLevel) {
			LevelUpPacket.send(player, SkillType.FIREMAKING, newLevel, newExperience, actualXpGained);
			net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
		} else {
			SkillXpUpdatePacket.send(player, SkillType.FIREMAKING, newLevel, newExperience, actualXpGained);
		}
	}
	
	private static void checkFurnaceCooking(class_2609 furnace, class_3222 player) {
		// Create unique key for this furnace position
		String furnaceKey = furnace.method_11016().method_23854();
		
		// Check if furnace has cooking items in output slot (slot 2)
		class_1799 result = furnace.method_5438(2);
		if (!result.method_7960()) {
			String itemName = result.method_7909().method_7876();
			
			// Check if it's a cooked item (meat, fish, etc.)
			if (itemName.contains("cooked")) {
				int currentCount = result.method_7947();
				Integer lastCount = furnaceCookingCount.get(furnaceKey);
				
				// The first sighting only records a baseline, so output already in the furnace
				// when it is first seen pays nothing.
				if (lastCount == null) {
					// First time seeing this furnace with output
					furnaceCookingCount.put(furnaceKey, currentCount);
				} else if (currentCount > lastCount) {
					// Cooking completed! Award XP
					int newItems = currentCount - lastCount;
					// For example, a count going from 3 to 5 pays 2 × 15 = 30.
					int xpAmount = 15 * newItems; // 15 XP per item cooked
					awardCookingXP(player, xpAmount);
					furnaceCookingCount.put(furnaceKey, currentCount);
				} else if (currentCount < lastCount) {
					// Items were removed, update tracking
					furnaceCookingCount.put(furnaceKey, currentCount);
				}
			}
		} else {
			// Output slot is empty, remove from tracking
			furnaceCookingCount.remove(furnaceKey);
		}
	}
	
	/**
	 * Unlike awardFiremakingXP, this has no cooldown and no check for zero.
	 */
	private static void awardCookingXP(class_3222 player, int xpAmount) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		
		int previousLevel = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.FIREMAKING, xpAmount);
		int newLevel = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		int newExperience = skillComponent.getSkills().getExperience(SkillType.FIREMAKING);
		
		if (newLevel > previousLevel) {
			LevelUpPacket.send(player, SkillType.FIREMAKING, newLevel, newExperience, actualXpGained);
			net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
		} else {
			SkillXpUpdatePacket.send(player, SkillType.FIREMAKING, newLevel, newExperience, actualXpGained);
		}
	}

	/**
	 * Gets fuel burn duration bonus based on firemaking level.
	 * Returns a multiplier value (1.0 = no bonus, 1.5 = 50% bonus).
	 */
	public static float getFuelDurationBonus(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		// Level 99 gives 1.495.
		return 1.0f + (level * 0.005f); // Up to 49.5% bonus at level 99
	}

	/**
	 * Checks if player has reached the level 99 aura threshold.
	 */
	public static boolean shouldEmitAura(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		return level >= SkillData.MAX_LEVEL;
	}

	/**
	 * Checks whether light block upgrades are unlocked (level 34 and up).
	 */
	public static boolean shouldUpgradeLightBlocks(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		return level >= 34;
	}

	/**
	 * Returns a multiplier to apply to fire damage.
	 * 0.0 means immune (level 99), 1.0 means normal damage.
	 */
	public static float getFireDamageMultiplier(class_1657 player) {
		var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
		int level = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
		if (level >= SkillData.MAX_LEVEL) {
			return 0.0f; // Immune to fire damage
		}
		// Linear damage scale: 1.0 at level 0, 0.01 less per level
		float reduction = level * 0.01f;
		// Level 50 gives 0.5 and level 98 gives 0.02. Level 99 and above returns 0 from the branch
		// above.
		return 1.0f - reduction;
	}
}

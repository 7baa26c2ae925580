package net.mcreator.skillcraft.mixin;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Grants fishing XP on the server only, and only when retrieve returns 1 (a fish or treasure
 * caught; entity pulls return more) and the hook was in water when retrieve started.
 */
@Mixin(class_1536.class)
public abstract class FishingHookMixin {

	@Shadow
	public abstract class_1657 method_6947();

	@Unique
	private static final Set<class_1792> FISH_ITEMS = Set.of(
		class_1802.field_8429,
		class_1802.field_8209,
		class_1802.field_8846,
		class_1802.field_8323
	);

	@Unique
	private static final Set<class_1792> TREASURE_ITEMS = Set.of(
		class_1802.field_8102,
		class_1802.field_8598,
		class_1802.field_8448,
		class_1802.field_8175,
		class_1802.field_8864
	);

	/**
	 * Keyed by player UUID. A reel-in that catches nothing removes the entry, so a player's streak
	 * counts catches in a row.
	 */
	@Unique
	private static final Map<UUID, Integer> fishingStreaks = new HashMap<>();

	/**
	 * Weak keys, so a hook that never reaches the RETURN injection does not stay held by this map.
	 */
	@Unique
	private static final WeakHashMap<class_1536, Boolean> hookWaterState = new WeakHashMap<>();

	/**
	 * Store whether the hook was in water before retrieval
	 */
	@Inject(method = "retrieve", at = @At("HEAD"))
	private void onRetrieveHead(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
		class_1536 hook = (class_1536) (Object) this;
		class_1657 owner = this.method_6947();
		
		// Uses the same guard as onRetrieve, so entries are only recorded for calls that the
		// RETURN injection will consume.
		if (owner != null && !owner.method_37908().field_9236 && owner instanceof class_3222) {
			// Store the water state for later use
			hookWaterState.put(hook, hook.method_5799());
			return;
		}
	}

	/**
	 * Give fishing XP when catching fish - based on when player actually pulls fish out of water
	 */
	@Inject(method = "retrieve", at = @At("RETURN"))
	private void onRetrieve(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
		class_1536 hook = (class_1536) (Object) this;
		class_1657 owner = this.method_6947();
		
		if (owner != null && !owner.method_37908().field_9236 && owner instanceof class_3222 player) {
			int result = cir.getReturnValue();
			
			// Check if the hook was in water BEFORE retrieval using our stored state
			Boolean wasInWater = hookWaterState.remove(hook);
			// A missing entry counts as not in water, so no XP is given.
			boolean inWater = wasInWater != null ? wasInWater : false;
			
			// If result is 1, we caught a fish/treasure; while in water, give XP
			if (result == 1 && inWater) {
				skillcraft$awardFishingXP(player);
			} else {
				fishingStreaks.remove(player.method_5667());
			}
			return;
		}
	}

	/**
	 * Award fishing XP with streak system - common function for all fishing methods
	 */
	@Unique
	private void skillcraft$awardFishingXP(class_3222 player) {
		UUID id = player.method_5667();
		
		int totalXpAwarded = 40; // Base XP amount
		
		// Streak bonus: 2 XP per previous catch, capped at 100
		int streak = fishingStreaks.getOrDefault(id, 0);
		// Streak 0 gives 40 XP, streak 10 gives 60, and streak 50 or more hits the cap at 140.
		totalXpAwarded += Math.min(streak * 2, 100);
		fishingStreaks.put(id, streak + 1);
		
		// Award fishing XP directly via component for better control
		SkillComponent skillComponent = ModComponents.SKILLS().get(player);
		// The level is read before the XP is added so that a level-up can be detected below.
		int previousLevel = skillComponent.getSkills().getLevel(SkillType.FISHING);
		// The scaled amount can differ from totalXpAwarded. The packets report the scaled value.
		int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.FISHING, totalXpAwarded);
		int newLevel = skillComponent.getSkills().getLevel(SkillType.FISHING);
		int newExperience = skillComponent.getSkills().getExperience(SkillType.FISHING);
		
		// Send packets
		if (newLevel > previousLevel) {
			// Level up occurred - send level up celebration packet
			LevelUpPacket.send(player, SkillType.FISHING, newLevel, newExperience, actualXpGained);
			// Also sync component data
			ModComponents.SKILLS().sync(player);
		} else {
			// Same level - send regular XP update packet
			SkillXpUpdatePacket.send(player, SkillType.FISHING, newLevel, newExperience, actualXpGained);
		}
	}
}

package net.mcreator.skillcraft.event.handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.mcreator.skillcraft.skill.handler.AlchemySkillHandler;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Handles potion use to apply Alchemy skill bonuses.
 * Modifies potion effects based on skill level when the potion is used.
 */
public class AlchemyPotionHandler {

	public static void register() {
		UseItemCallback.EVENT.register((player, level, hand) -> {
			class_1799 stack = player.method_5998(hand);
			
			// Check if it's a potion item
			if (!stack.method_31574(class_1802.field_8574) && !stack.method_31574(class_1802.field_8436) && !stack.method_31574(class_1802.field_8150)) {
				return class_1271.method_22430(stack);
			}
			
			// Get potion contents
			class_1844 potionContents = stack.method_57824(class_9334.field_49651);
			if (potionContents == null) {
				return class_1271.method_22430(stack);
			}
			
			// A stack enhanced by an earlier use (a drink started again, or a potion kept in creative)
			// carries this marker and is not scaled a second time.
			class_2487 tag = stack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
			if (tag.method_10545("SkillcraftAlchemyEnhanced")) {
				return class_1271.method_22430(stack);
			}
			
			// Apply skill bonuses
			float durationMultiplier = AlchemySkillHandler.getPotionDurationBonus(player);
			// The cast truncates toward zero, so 1.9 becomes 1 and any bonus below 1 adds nothing.
			int amplifierBonus = (int) AlchemySkillHandler.getPotionAmplifierBonus(player);
			
			// Only modify if needed
			if (durationMultiplier <= 1.0f && amplifierBonus <= 0) {
				return class_1271.method_22430(stack);
			}
			
			// Modify effects
			List<class_1293> enhancedEffects = new ArrayList<>();
			for (class_1293 effect : potionContents.method_57397()) {
				// Truncated product, e.g. 200 ticks × 1.25 = 250, and 3 × 1.5 = 4.
				int newDuration = (int) (effect.method_5584() * durationMultiplier);
				int newAmplifier = effect.method_5578() + amplifierBonus;
				
				enhancedEffects.add(new class_1293(
					effect.method_5579(),
					newDuration,
					newAmplifier,
					effect.method_5591(),
					effect.method_5581(),
					effect.method_5592()
				));
			}
			
			// Create new potion contents with enhanced effects. The list already holds the base
			// potion's effects, so the base potion is dropped, or each effect would apply twice.
			class_1844 newContents = new class_1844(
				enhancedEffects.isEmpty() ? potionContents.comp_2378() : Optional.empty(),
				potionContents.comp_2379(),
				enhancedEffects
			);
			
			// Modify the stack in place
			stack.method_57379(class_9334.field_49651, newContents);
			tag.method_10569("SkillcraftAlchemyEnhanced", 1);
			stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
			
			return class_1271.method_22430(stack);
		});
	}
}

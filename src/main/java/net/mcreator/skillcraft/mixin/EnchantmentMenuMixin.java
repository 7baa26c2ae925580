package net.mcreator.skillcraft.mixin;

import java.lang.reflect.Field;
import java.util.Arrays;

import net.mcreator.skillcraft.skill.handler.EnchantingSkillHandler;
import net.minecraft.class_1657;
import net.minecraft.class_1718;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Server-side Mixin that intercepts enchantment table usage to grant Enchanting XP
 * Uses reflection to access the private costs field, field_7808
 */
@Mixin(class_1718.class)
public class EnchantmentMenuMixin {

	@Unique
	private int[] skillcraft$costs;

	/**
	 * A successful enchant resets the menu's costs before clickMenuButton returns, so they are
	 * copied when the click starts. Costs that cannot be read leave no copy, so the click falls
	 * back to its estimate.
	 */
	@Inject(method = "clickMenuButton", at = @At("HEAD"))
	private void copyCosts(class_1657 player, int id, CallbackInfoReturnable<Boolean> cir) {
		try {
			Field costsField = class_1718.class.getDeclaredField("field_7808");
			costsField.setAccessible(true);
			int[] costs = (int[]) costsField.get(this);
			skillcraft$costs = Arrays.copyOf(costs, costs.length);
		} catch (Exception e) {
			skillcraft$costs = null;
		}
	}

	/**
	 * Inject at the return of clickMenuButton to grant XP when enchantment succeeds
	 */
	@Inject(method = "clickMenuButton", at = @At("RETURN"))
	private void onEnchant(class_1657 player, int id, CallbackInfoReturnable<Boolean> cir) {
		// Check if enchantment was successful
		if (cir.getReturnValue() && player instanceof class_3222 serverPlayer) {
			// Get the cost from the costs copied at the start of the click
			try {
				int[] costs = skillcraft$costs;

				// Use the cost of the selected enchantment option
				if (id >= 0 && id < costs.length) {
					int levelCost = costs[id];
					EnchantingSkillHandler.onEnchantingTableUse(serverPlayer, levelCost);
				}
			} catch (Exception e) {
				// Fallback: use the enchant tier + 1 as the level cost estimate
				EnchantingSkillHandler.onEnchantingTableUse(serverPlayer, id + 1);
			}
		}
	}
}

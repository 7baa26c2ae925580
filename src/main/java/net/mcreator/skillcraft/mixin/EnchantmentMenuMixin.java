package net.mcreator.skillcraft.mixin;

import java.lang.reflect.Field;

import net.mcreator.skillcraft.skill.handler.EnchantingSkillHandler;
import net.minecraft.class_1657;
import net.minecraft.class_1718;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Server-side Mixin that intercepts enchantment table usage to grant Enchanting XP
 * Uses reflection to access the private 'costs' field
 */
@Mixin(class_1718.class)
public class EnchantmentMenuMixin {

	/**
	 * Inject at the return of clickMenuButton to grant XP when enchantment succeeds
	 */
	@Inject(method = "clickMenuButton", at = @At("RETURN"))
	private void onEnchant(class_1657 player, int id, CallbackInfoReturnable<Boolean> cir) {
		// Check if enchantment was successful
		if (cir.getReturnValue() && player instanceof class_3222 serverPlayer) {
			// Cast through Object because the compiler does not know this mixin is the menu.
			class_1718 menu = (class_1718) (Object) this;

			// Get the cost from the costs array using reflection
			try {
				// Access the private 'costs' field using reflection
				Field costsField = class_1718.class.getDeclaredField("field_7808");
				// The field is looked up by its runtime name. If it can't be found or read, the
				// catch block estimates the cost instead.
				costsField.setAccessible(true);
				int[] costs = (int[]) costsField.get(menu);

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

package net.mcreator.skillcraft.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemMaxDurabilityMixin {

	/**
	 * Modify the maximum durability of items based on smithing skill bonus
	 */
	@Inject(method = "getMaxDamage", at = @At("RETURN"), cancellable = true)
	private void modifyMaxDurability(CallbackInfoReturnable<Integer> cir) {
		class_1799 stack = (class_1799) (Object) this;
		
		// Check if this item has been modified by smithing skill
		class_9279 customData = stack.method_57825(class_9334.field_49628, class_9279.field_49302);
		class_2487 tag = customData.method_57461();
		// Without the marker key, the vanilla maximum is returned unchanged.
		if (tag.method_10545("SmithingMaxDurabilityBonus")) {
			int bonus = tag.method_10550("SmithingMaxDurabilityBonus");
			int originalMax = tag.method_10550("SmithingOriginalMaxDamage");
			
			// Both values must be positive, otherwise the vanilla maximum stands.
			if (originalMax > 0 && bonus > 0) {
				// Calculate new max durability: original + (original * bonus / 100)
				int newMaxDamage = originalMax + (originalMax * bonus / 100);
				cir.setReturnValue(newMaxDamage);
			}
		}
	}
}

package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin that prevents Masters in Firemaking from igniting themselves.
 * Uses setRemainingFireTicks HEAD injection to cancel fire ignition before it happens.
 */
@Mixin(class_1297.class)
public class FireTicksMixin {

	/**
	 * Inject at the HEAD of setRemainingFireTicks to cancel fire ignition for Masters.
	 */
	@Inject(method = "setRemainingFireTicks", at = @At("HEAD"), cancellable = true)
	private void preventFireAtMax(int ticks, CallbackInfo ci) {
		// Runs for every entity on both sides. Non-players skip the component lookup.
		class_1297 entity = (class_1297)(Object)this;

		if (entity instanceof class_1657 player) {
			SkillComponent skillComponent = ModComponents.SKILLS().get(player);
			int level = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);

			// If at level 99 or above and trying to SET fire (not extinguish), block it
			if (level >= SkillData.MAX_LEVEL && ticks > 0 && ticks > entity.method_20802()) {
				// Only positive values above the fire left are cancelled. Zero or less still passes,
				// so a master can always be extinguished, and so does the fire's countdown.
				ci.cancel();
			}
		}
	}
}

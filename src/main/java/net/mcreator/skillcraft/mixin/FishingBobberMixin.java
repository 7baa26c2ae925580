package net.mcreator.skillcraft.mixin;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.mcreator.skillcraft.skill.handler.FishingSkillHandler;
import net.minecraft.class_1536;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to increase fishing speed by accelerating the bobber's internal wait timer.
 */
@Mixin(class_1536.class)
public abstract class FishingBobberMixin {

	@Shadow
	public abstract class_1657 method_6947();

	@Inject(method = "tick", at = @At("HEAD"))
	private void skillcraft_modifyFishingTick(CallbackInfo ci) {
		// Every failure inside the reflection lookup ends in the catch below, so the bobber's
		// normal tick always runs afterwards.
		try {
			class_1657 player = this.method_6947();
			if (player == null) return;
			
			// Get fishing speed bonus directly from handler
			int speedBonus = FishingSkillHandler.getFishingSpeedBonus(player);
			// A zero or negative bonus skips all reflection, so players without the bonus pay no
			// lookup cost.
			if (speedBonus <= 0) return;
			
			// The wait countdown, by the name it carries at run time: the loop takes the first
			// name found, so only this countdown is shortened
			List<String> candidates = Arrays.asList(
				"field_7174"
			);
			
			// getClass() is the runtime class, and getDeclaredField only sees fields declared on
			// that exact class, not inherited ones.
			Class<?> cls = this.getClass();
			Field target = null;
			
			// Try named candidates first
			for (String name : candidates) {
				try {
					Field f = cls.getDeclaredField(name);
					if (f.getType() == int.class) { 
						target = f; 
						break; 
					}
				} catch (NoSuchFieldException ignored) {}
			}
			
			// Fallback: take the first int field in declaration order (risky)
			if (target == null) {
				for (Field f : cls.getDeclaredFields()) {
					if (f.getType() == int.class) { 
						target = f; 
						break; 
					}
				}
			}
			if (target == null) return;
			
			// Needed so getInt/setInt work when the field is not public.
			target.setAccessible(true);
			// Only values from 21 to 99999 are changed, and the result never drops below 20. With
			// a bonus of 5, 300 becomes 295 on each tick. 22 becomes 20, and from then on the
			// guard leaves it alone.
			int cur = target.getInt(this);
			
			// Only modify if it's a fishing wait timer with reasonable bounds
			if (cur > 20 && cur < 100000) {
				// Subtract speed bonus points per tick to accelerate the wait time
				int newVal = Math.max(20, cur - speedBonus);
				target.setInt(this, newVal);
			}
		} catch (Throwable t) {
			// Log and ignore to avoid crashing the game if mapping changes
			t.printStackTrace();
		}
	}
}

package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.Skillcraft;
import net.mcreator.skillcraft.skill.handler.FiremakingSkillHandler;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2609;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to apply Firemaking skill bonus to furnace fuel burn duration
 * Increases the time a furnace burns each piece of fuel based on player's Firemaking level
 */
@Mixin(class_2609.class)
public abstract class FurnaceFuelMixin {

	@Inject(
		method = "getBurnDuration",
		at = @At("RETURN"),
		cancellable = true
	)
	private void modifyBurnDuration(class_1799 fuel, CallbackInfoReturnable<Integer> cir) {
		// Get the furnace block entity
		class_2609 furnace = (class_2609) (Object) this;
		
		// Try to find the player interacting with this furnace
		// This is approximate - we'll find the nearest player
		if (furnace.method_10997() == null) return;
		
		// This takes the nearest player within 10.0 of the furnace's block coordinates, whether or
		// not that player is using it.
		class_1657 nearestPlayer = furnace.method_10997().method_18459(
			furnace.method_11016().method_10263(),
			furnace.method_11016().method_10264(),
			furnace.method_11016().method_10260(),
			10.0, false
		);
		
		// With no player nearby, or a player that is not a server player, the unmodified duration
		// is returned.
		if (nearestPlayer instanceof class_3222 serverPlayer) {
			int originalDuration = cir.getReturnValue();
			// A duration of 0 is left as is, so items that are not fuel stay that way.
			if (originalDuration > 0) {
				// Apply firemaking skill bonus
				float bonus = FiremakingSkillHandler.getFuelDurationBonus(serverPlayer);
				// The cast truncates. For example, 200 × 1.25 gives 250 and 200 × 1.33 gives 266.
				// A bonus below 1 would shorten the burn.
				int modifiedDuration = (int) (originalDuration * bonus);
				
				// This logs at info level on every call that applies the bonus.
				Skillcraft.LOGGER.info("[Firemaking] Player: {}, Fuel: {}, Original duration: {}, Bonus: {}x, Modified duration: {}", 
					serverPlayer.method_5477().getString(), 
					fuel.method_7954().getString(),
					originalDuration, 
					bonus, 
					modifiedDuration);
				
				cir.setReturnValue(modifiedDuration);
			}
		}
	}
}

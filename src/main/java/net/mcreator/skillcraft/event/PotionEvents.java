/*
 * Declares a potion event whose invoker lets listeners replace the effect instance, chaining them
 * so each sees the previous listener's result.
 */
package net.mcreator.skillcraft.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * Custom Fabric events for potion interactions.
 */
public class PotionEvents {
	
	/**
	 * Fired when an entity consumes a potion.
	 */
	public static final Event<ConsumePotionCallback> CONSUME_POTION = EventFactory.createArrayBacked(
		ConsumePotionCallback.class,
		(listeners) -> (livingEntity, ingredient, mobEffectInstance) -> {
			// Starts from the caller's instance, which is returned as is when no listener replaces
			// it.
			class_1293 effectInstance = mobEffectInstance;
			for (ConsumePotionCallback listener : listeners) {
				class_1293 result = listener.onConsumePotion(livingEntity, ingredient, effectInstance);
				// A null result keeps the current instance, so no listener can clear an instance
				// already chosen.
				if (result != null) {
					effectInstance = result;
				}
			}
			return effectInstance;
		}
	);
	
	@FunctionalInterface
	public interface ConsumePotionCallback {
		class_1293 onConsumePotion(class_1309 livingEntity, class_1799 ingredient, class_1293 mobEffectInstance);
	}
}

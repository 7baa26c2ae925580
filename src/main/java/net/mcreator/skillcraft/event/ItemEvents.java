/*
 * Declares a bone meal event whose combined invoker calls each listener in array order and returns
 * false as soon as one returns false.
 */
package net.mcreator.skillcraft.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Custom Fabric events for item interactions.
 */
public class ItemEvents {
	
	/**
	 * Fired when a bone meal item is used.
	 */
	public static final Event<BonemealUsed> BONEMEAL_USED = EventFactory.createArrayBacked(
		BonemealUsed.class,
		(listeners) -> (pos, player, itemstack, block) -> {
			for (BonemealUsed listener : listeners) {
				// Later listeners never run once one returns false.
				if (!listener.onBonemealUsed(pos, player, itemstack, block)) return false;
			}
			// With no listeners the loop is skipped, so the event returns true.
			return true;
		}
	);
	
	@FunctionalInterface
	public interface BonemealUsed {
		boolean onBonemealUsed(class_2338 pos, class_1297 player, class_1799 itemstack, class_2680 block);
	}
}

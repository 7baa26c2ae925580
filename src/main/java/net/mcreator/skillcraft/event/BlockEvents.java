/*
 * Declares a block-placement event that other code can subscribe to and fire; the combined invoker
 * asks every listener in turn and reports whether all of them allowed the placement.
 */
package net.mcreator.skillcraft.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Custom Fabric events for blocks.
 */
public class BlockEvents {

	/**
	 * Fired after an entity places a block.
	 */
	public static final Event<BlockPlace> BLOCK_PLACE = EventFactory.createArrayBacked(
		BlockPlace.class,
		(listeners) -> (pos, entity, placed, placedAgainst) -> {
			// Listeners run in registration order, and the first one returning false stops the
			// rest. With no listeners the result is true.
			for (BlockPlace listener : listeners) {
				if (!listener.onBlockPlace(pos, entity, placed, placedAgainst)) return false;
			}
			return true;
		}
	);

	@FunctionalInterface
	public interface BlockPlace {
		/**
		 * Returning false makes the invoker's result false and keeps every later listener from
		 * being called.
		 */
		boolean onBlockPlace(class_2338 pos, class_1297 entity, class_2680 placed, class_2680 placedAgainst);
	}
}

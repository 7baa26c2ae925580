/*
 * Declares an end-of-player-tick event whose invoker hands the player to every registered
 * listener.
 */
package net.mcreator.skillcraft.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

/**
 * Custom Fabric events for players.
 */
public class PlayerEvents {

	/**
	 * Fired at the end of each player tick.
	 */
	public static final Event<EndPlayerTick> END_PLAYER_TICK = EventFactory.createArrayBacked(
		EndPlayerTick.class,
		(listeners) -> (player) -> {
			// There is no result, so no listener can stop the others; with none registered the
			// call does nothing.
			for (EndPlayerTick listener : listeners) {
				listener.onEndPlayerTick(player);
			}
		}
	);

	@FunctionalInterface
	public interface EndPlayerTick {
		void onEndPlayerTick(class_1657 player);
	}
}

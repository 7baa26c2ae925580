package net.mcreator.skillcraft.event;

import dev.emi.trinkets.api.TrinketsApi;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

/**
 * Handles Trinkets elytra equipping to allow flight.
 * Players can fly by equipping elytras in Trinkets slots, similar to how vanilla players can fly by equipping elytras as chestplates.
 * 
 * Uses server tick events to check the equipped Trinkets.
 */
public class ElytraTrinketHandler {
	
	/**
	 * Registers the server tick event to check Trinkets elytras for all players.
	 */
	public static void register() {
		// Runs at the end of every server tick for each player in the list, so everything below
		// costs one pass per player per tick.
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			for (class_3222 player : server.method_3760().method_14571()) {
				handleElytraFlight(player);
			}
		});
	}
	
	/**
	 * Handles elytra flight for a player based on equipped Trinkets elytras.
	 * Only affects players who don't have an elytra in the vanilla armor slot.
	 */
	private static void handleElytraFlight(class_3222 player) {
		// The first branch handles a player already in flight. The else branch looks only at
		// players who are falling, off the ground and out of water.
		if (player.method_6128()) {
			// Check if player should stop flying:
			// - Touching ground
			// - Colliding vertically while moving downward
			// - In water or lava
			boolean isOnGround = player.method_24828();
			// A vertical collision stops flight only while moving downward, so bumping a ceiling
			// on the way up keeps the player flying.
			boolean isCollidingVertically = player.field_5992 && player.method_18798().field_1351 < 0.0;
			boolean isInLiquid = player.method_5799() || player.method_5771();
			
			if (isOnGround || isCollidingVertically || isInLiquid) {
				// Returning here also skips the durability roll for this tick.
				player.method_23670();
				return;
			}
			
			// Check if player has vanilla elytra - skip Trinkets elytras if they do
			class_1799 chestItem = player.method_6118(class_1304.field_6174);
			// A vanilla elytra in the chest slot takes precedence, and then neither the Trinkets
			// check nor the stop call runs.
			if (chestItem.method_7909() != class_1802.field_8833) {
				// Check if player has a Trinkets elytra equipped
				AtomicBoolean hasTrinketsElytra = new AtomicBoolean(false);
				// AtomicBoolean is used because a lambda cannot assign a captured local. With no
				// Trinkets component present, the flag stays false and flight is stopped.
				TrinketsApi.getTrinketComponent(player).ifPresent(trinkets -> {
					trinkets.getAllEquipped().forEach(pair -> {
						class_1799 stack = pair.method_15441();
						// Check if item is a usable elytra (not worn to its last point, as vanilla) in the "elytra" slot type
						if (stack.method_7909() == class_1802.field_8833 && pair.method_15442().inventory().getSlotType().getName().equals("elytra")
								&& stack.method_7919() < stack.method_7936() - 1) {
							hasTrinketsElytra.set(true);
							// Decrement durability occasionally (1 in 100 ticks)
							if (player.method_37908().field_9229.method_43048(100) == 0) {
								stack.method_7970(1, player, class_1304.field_6174);
							}
						}
					});
				});
				
				// If player doesn't have Trinkets elytra, stop flying
				if (!hasTrinketsElytra.get()) {
					player.method_23670();
				}
			}
		} else if (player.field_6017 > 0.0F && !player.method_24828() && !player.method_5799()) {
			// Falling: check for a usable Trinkets elytra
			class_1799 chestItem = player.method_6118(class_1304.field_6174);
			if (chestItem.method_7909() != class_1802.field_8833) {
				// As in the in-flight branch, an elytra worn to its last point is not counted here.
				AtomicBoolean hasTrinketsElytra = new AtomicBoolean(false);
				TrinketsApi.getTrinketComponent(player).ifPresent(trinkets -> {
					trinkets.getAllEquipped().forEach(pair -> {
						class_1799 stack = pair.method_15441();
						// Only count elytras in the "elytra" slot that are not worn to their last point
						if (stack.method_7909() == class_1802.field_8833 && pair.method_15442().inventory().getSlotType().getName().equals("elytra")
								&& stack.method_7919() < stack.method_7936() - 1) {
							hasTrinketsElytra.set(true);
						}
					});
				});
				
				// Attempt to start fall flying
				if (hasTrinketsElytra.get()) {
					player.method_23669();
				}
			}
		}
	}
}

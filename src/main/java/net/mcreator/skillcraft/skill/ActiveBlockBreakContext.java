/*
 * Keeps, per thread, a stack of the players whose block breaks are in progress, so code running
 * during a break can ask getActiveBreaker for the innermost one, or null when none is active.
 * Callers push before a break and pop after it.
 */
package net.mcreator.skillcraft.skill;

import java.util.ArrayDeque;

import net.minecraft.class_3222;

public final class ActiveBlockBreakContext {
	private static final ThreadLocal<ArrayDeque<class_3222>> ACTIVE_BREAKERS = ThreadLocal.withInitial(ArrayDeque::new);

	private ActiveBlockBreakContext() {
	}

	public static void push(class_3222 player) {
		ACTIVE_BREAKERS.get().push(player);
	}

	public static void pop(class_3222 player) {
		ArrayDeque<class_3222> activeBreakers = ACTIVE_BREAKERS.get();
		if (activeBreakers.isEmpty()) {
			return;
		}
		if (activeBreakers.peek() == player) {
			activeBreakers.pop();
		} else {
			// A player who is not on top is still removed, and the entries above it stay in place.
			activeBreakers.removeFirstOccurrence(player);
		}
		if (activeBreakers.isEmpty()) {
			// Dropping the emptied deque frees the thread-local slot; the next get makes a new
			// one.
			ACTIVE_BREAKERS.remove();
		}
	}

	public static class_3222 getActiveBreaker() {
		ArrayDeque<class_3222> activeBreakers = ACTIVE_BREAKERS.get();
		return activeBreakers.isEmpty() ? null : activeBreakers.peek();
	}
}

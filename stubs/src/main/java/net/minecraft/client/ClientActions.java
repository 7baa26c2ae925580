// Stand-in for the player's input in the game: the client's own input: a frame drawn to a PNG, key presses and client ticks.
package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.server.integrated.IntegratedGame;

public final class ClientActions {
    private ClientActions() {
    }

    /** Runs the action named by words[0]; false when it is not one of these. */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        return false;
    }
}

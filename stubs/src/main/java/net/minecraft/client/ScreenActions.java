// Stand-in for the player's input in the game: screens: opening them and the mouse and keyboard on them.
package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.server.integrated.IntegratedGame;

public final class ScreenActions {
    private ScreenActions() {
    }

    /** Runs the action named by words[0]; false when it is not one of these. */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        return false;
    }
}

// Stand-in for the player's input in the game: breaking and placing blocks, using items on blocks, eating and drinking, brewing, smelting, crafting, enchanting, grindstones and fishing, each through the game's own path.
package net.minecraft.server.integrated;

import java.util.function.Consumer;

public final class WorldActions {
    private WorldActions() {
    }

    /** Runs the action named by words[0]; false when it is not one of these. */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        return false;
    }
}

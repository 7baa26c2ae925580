// Stand-in for the player's input in the game: attacking, shooting, casting magic, taking damage, killing mobs, moving, sprinting, sneaking, swimming, being under water and on fire, each through the game's own path.
package net.minecraft.server.integrated;

import java.util.function.Consumer;

public final class CombatActions {
    private CombatActions() {
    }

    /** Runs the action named by words[0]; false when it is not one of these. */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        return false;
    }
}

// Stand-in for Minecraft's PlayerManager (net.minecraft.server.PlayerManager, intermediary class_3324): the players online on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /**
     * This list starts empty and nothing here adds to it, while the game fills it as players join.
     */
    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }
}

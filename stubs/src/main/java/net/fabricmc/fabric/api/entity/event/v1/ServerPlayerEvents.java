// Stand-in for Fabric API's ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;

/**
 * Only AFTER_RESPAWN is defined here; Fabric API also has COPY_FROM.
 */
public final class ServerPlayerEvents {
    /**
     * Fired after a player was respawned (a new player entity replaces the old one). alive is true when the
     * old player was alive, e.g. on returning from the End.
     */
    public static final Event<AfterRespawn> AFTER_RESPAWN = EventFactory.createArrayBacked(AfterRespawn.class, callbacks -> (oldPlayer, newPlayer, alive) -> {
        for (AfterRespawn callback : callbacks) callback.afterRespawn(oldPlayer, newPlayer, alive);
    });

    private ServerPlayerEvents() {
    }

    @FunctionalInterface
    public interface AfterRespawn {
        void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
    }
}

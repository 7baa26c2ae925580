// Stand-in for Minecraft's ServerWorld (net.minecraft.server.world.ServerWorld, intermediary class_3218): a world of the integrated server.
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(false, key, server.output);
        this.server = server;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        // This always returns true and drops the super call's result, while the game's spawnEntity
        // gives false for an entity whose UUID is already in the world.
        return true;
    }
}

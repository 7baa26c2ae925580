// Stand-in for Fabric API's CommandRegistrationCallback (v2).
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2168;

/**
 * Fired each time the server builds its command dispatcher. registryAccess (CommandRegistryAccess) and
 * environment (CommandManager.RegistrationEnvironment) are typed Object here: the mod does not use them.
 */
@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = EventFactory.createArrayBacked(CommandRegistrationCallback.class, callbacks -> (dispatcher, registryAccess, environment) -> {
        for (CommandRegistrationCallback callback : callbacks) callback.register(dispatcher, registryAccess, environment);
    });

    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);
}

// Stand-in for Minecraft's ClientPlayerInteractionManager (net.minecraft.client.network.ClientPlayerInteractionManager, intermediary class_636): the client's player actions. An attack sends the entity's id to the integrated server, whose player attacks the server entity with that id (what the attack packet does), then the client player attacks its copy and its cooldown resets, as in the game.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.PayloadPipe;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_636 {
    private static final Logger LOGGER = LogManager.getLogger("ClientPlayerInteractionManager");

    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** attackEntity(player, target) */
    public void method_2918(class_1657 player, class_1297 target) {
        sendAttack(target.method_5628());
        player.method_7324(target);
        player.method_7350();
    }

    /** The server side of the attack packet: the connected server player attacks the entity with this id in its world. */
    private static void sendAttack(int entityId) {
        class_3222 serverPlayer = PayloadPipe.serverPlayer();
        if (serverPlayer == null) {
            LOGGER.info("Dropped attack on entity {}: not connected", entityId);
            return;
        }
        serverPlayer.field_13995.execute(() -> {
            class_1297 entity = serverPlayer.method_51469().method_8469(entityId);
            if (entity == null) {
                LOGGER.info("Attack on entity {} ignored: no such entity on the server", entityId);
                return;
            }
            // The game disconnects a player who does this; here it is only logged.
            if (entity == serverPlayer) {
                LOGGER.warn("Player {} tried to attack themselves", serverPlayer.method_7334().getName());
                return;
            }
            serverPlayer.method_7324(entity);
        });
    }
}

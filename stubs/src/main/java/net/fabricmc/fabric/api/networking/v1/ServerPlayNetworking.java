// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadPipe;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /**
     * Registers the server's handler for a client-to-server payload type. The type must already be registered
     * with PayloadTypeRegistry.playC2S() (IllegalArgumentException otherwise). Returns false, keeping the old
     * handler, when the type already has one.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return PayloadPipe.registerServerReceiver(type, handler);
    }

    /** Sends a payload to a player's client, encoded with its playS2C codec. */
    public static void send(class_3222 player, class_8710 payload) {
        PayloadPipe.sendToClient(player, payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        /** Called on the server thread with a payload decoded from what the client sent. */
        void receive(T payload, Context context);
    }

    /**
     * Fabric API's Context also has responseSender(); this one gives only the server and the
     * player.
     */
    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}

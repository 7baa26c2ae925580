// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadPipe;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /**
     * Registers the client's handler for a server-to-client payload type. The type must already be registered
     * with PayloadTypeRegistry.playS2C() (IllegalArgumentException otherwise). Returns false, keeping the old
     * handler, when the type already has one.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return PayloadPipe.registerClientReceiver(type, handler);
    }

    /** Sends a payload to the server, encoded with its playC2S codec. */
    public static void send(class_8710 payload) {
        PayloadPipe.sendToServer(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        /** Called on the client thread with a payload decoded from what the server sent. */
        void receive(T payload, Context context);
    }

    /**
     * Fabric API's Context also has responseSender(); this one gives only the client and the
     * player.
     */
    public interface Context {
        class_310 client();

        class_746 player();
    }
}

// Stand-in for Fabric API's networking glue: carries payloads between the one client and the integrated server.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One JVM, singleplayer. A payload crossing sides is encoded with the codec registered for its direction into
 * a fresh RegistryByteBuf and decoded from it again; the copy reaches the other side's receiver through that
 * side's executor (client.execute / server.execute). Payloads sent while nobody is connected are dropped.
 */
public final class PayloadPipe {
    private static final Logger LOGGER = LogManager.getLogger("FabricNetworking");

    /** Optional: called with each payload delivered to the client, before its receiver runs. */
    public static volatile Consumer<class_8710> clientPayloadListener;
    /** Optional: called with each payload delivered to the server, before its receiver runs. */
    public static volatile Consumer<class_8710> serverPayloadListener;

    /**
     * Only global receivers are kept, unlike Fabric API, which also lets a receiver be registered
     * for a single player's connection.
     */
    private static final Map<class_8710.class_9154<?>, ServerPlayNetworking.PlayPayloadHandler<?>> SERVER_RECEIVERS = new ConcurrentHashMap<>();
    private static final Map<class_8710.class_9154<?>, ClientPlayNetworking.PlayPayloadHandler<?>> CLIENT_RECEIVERS = new ConcurrentHashMap<>();

    private static class_3222 serverPlayer;
    private static class_310 client;
    private static class_746 clientPlayer;
    /** Bumped on each connect and disconnect, so payloads queued for an old connection are not delivered. */
    private static int connection;

    /** The sender handed to ServerPlayConnectionEvents.JOIN: sends to the connected player's client. */
    public static final PacketSender SERVER_SENDER = payload -> {
        class_3222 player = serverPlayer();
        if (player == null) {
            LOGGER.info("Dropped {}: no player connected", payload.method_56479());
        } else {
            sendToClient(player, payload);
        }
    };
    /** The client's sender: sends to the server. */
    public static final PacketSender CLIENT_SENDER = PayloadPipe::sendToServer;

    private PayloadPipe() {
    }

    // ---- hooks for the game harness ----

    /** The player joined: serverPlayer's connection now leads to this client and its player. */
    public static synchronized void connect(class_3222 serverPlayer, class_310 client, class_746 clientPlayer) {
        PayloadPipe.serverPlayer = Objects.requireNonNull(serverPlayer, "serverPlayer");
        PayloadPipe.client = Objects.requireNonNull(client, "client");
        PayloadPipe.clientPlayer = clientPlayer;
        connection++;
    }

    /** The connection closed: later payloads, and those still queued, are dropped. */
    public static synchronized void disconnect() {
        serverPlayer = null;
        client = null;
        clientPlayer = null;
        connection++;
    }

    /** The server replaced the connected player entity (respawn, world change): the connection stays. */
    public static synchronized void rebind(class_3222 newServerPlayer, class_746 newClientPlayer) {
        if (serverPlayer == null) throw new IllegalStateException("No player connected");
        serverPlayer = Objects.requireNonNull(newServerPlayer, "newServerPlayer");
        if (newClientPlayer != null) clientPlayer = newClientPlayer;
    }

    public static synchronized boolean isConnected() {
        return serverPlayer != null;
    }

    public static synchronized class_3222 serverPlayer() {
        return serverPlayer;
    }

    // ---- used by ServerPlayNetworking / ClientPlayNetworking ----

    public static <T extends class_8710> boolean registerServerReceiver(class_8710.class_9154<T> type, ServerPlayNetworking.PlayPayloadHandler<T> handler) {
        requireRegistered(PayloadTypeRegistryImpl.PLAY_C2S, type);
        return SERVER_RECEIVERS.putIfAbsent(type, Objects.requireNonNull(handler, "handler")) == null;
    }

    public static <T extends class_8710> boolean registerClientReceiver(class_8710.class_9154<T> type, ClientPlayNetworking.PlayPayloadHandler<T> handler) {
        requireRegistered(PayloadTypeRegistryImpl.PLAY_S2C, type);
        return CLIENT_RECEIVERS.putIfAbsent(type, Objects.requireNonNull(handler, "handler")) == null;
    }

    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_9139<? super class_9129, ? extends class_8710> codec = codec(PayloadTypeRegistryImpl.PLAY_S2C, payload);
        class_310 target;
        int conn;
        synchronized (PayloadPipe.class) {
            target = client;
            conn = connection;
            if (target == null || !isConnectedPlayer(player)) {
                LOGGER.info("Dropped {} to a player that is not connected", payload.method_56479());
                return;
            }
        }
        // The payload is encoded and decoded even inside one JVM, unlike the game, whose local
        // connection passes the payload object across without encoding it; a codec that cannot
        // round-trip therefore fails here in singleplayer too.
        class_8710 copy = transfer(codec, payload);
        target.execute(() -> deliverToClient(conn, target, copy));
    }

    public static void sendToServer(class_8710 payload) {
        class_9139<? super class_9129, ? extends class_8710> codec = codec(PayloadTypeRegistryImpl.PLAY_C2S, payload);
        MinecraftServer server;
        int conn;
        synchronized (PayloadPipe.class) {
            conn = connection;
            // With no player the payload is logged and dropped, unlike Fabric API's
            // ClientPlayNetworking.send, which throws IllegalStateException when the client is not
            // in a game.
            if (serverPlayer == null) {
                LOGGER.info("Dropped {}: not connected to a server", payload.method_56479());
                return;
            }
            server = serverPlayer.field_13995;
            if (server == null) throw new IllegalStateException("The connected server player has no server (field_13995)");
        }
        class_8710 copy = transfer(codec, payload);
        server.execute(() -> deliverToServer(conn, server, copy));
    }

    // ---- internals ----

    private record ServerContext(MinecraftServer server, class_3222 player, PacketSender responseSender) implements ServerPlayNetworking.Context {
    }

    private record ClientContext(class_310 client, class_746 player, PacketSender responseSender) implements ClientPlayNetworking.Context {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliverToClient(int conn, class_310 target, class_8710 payload) {
        class_746 player;
        synchronized (PayloadPipe.class) {
            if (conn != connection) return;
            player = target.field_1724 != null ? target.field_1724 : clientPlayer;
        }
        Consumer<class_8710> listener = clientPayloadListener;
        if (listener != null) listener.accept(payload);
        ClientPlayNetworking.PlayPayloadHandler handler = CLIENT_RECEIVERS.get(payload.method_56479());
        if (handler == null) {
            LOGGER.warn("Client has no receiver for payload {}", payload.method_56479());
            return;
        }
        handler.receive(payload, new ClientContext(target, player, CLIENT_SENDER));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void deliverToServer(int conn, MinecraftServer server, class_8710 payload) {
        class_3222 player;
        synchronized (PayloadPipe.class) {
            if (conn != connection) return;
            player = serverPlayer;
        }
        Consumer<class_8710> listener = serverPayloadListener;
        if (listener != null) listener.accept(payload);
        ServerPlayNetworking.PlayPayloadHandler handler = SERVER_RECEIVERS.get(payload.method_56479());
        if (handler == null) {
            LOGGER.warn("Server has no receiver for payload {}", payload.method_56479());
            return;
        }
        handler.receive(payload, new ServerContext(server, player, SERVER_SENDER));
    }

    private static boolean isConnectedPlayer(class_3222 player) {
        if (player == null || serverPlayer == null) return false;
        return player == serverPlayer || Objects.equals(player.method_5667(), serverPlayer.method_5667());
    }

    private static void requireRegistered(PayloadTypeRegistryImpl<?> registry, class_8710.class_9154<?> type) {
        Objects.requireNonNull(type, "type");
        if (registry.get(type) == null) {
            throw new IllegalArgumentException(String.format(
                    "Cannot register handler as no payload type has been registered with name \"%s\" for %s", type, registry.name()));
        }
    }

    private static class_9139<? super class_9129, ? extends class_8710> codec(PayloadTypeRegistryImpl<class_9129> registry, class_8710 payload) {
        Objects.requireNonNull(payload, "Payload cannot be null");
        class_8710.class_9154<?> id = Objects.requireNonNull(payload.method_56479(),
                "CustomPayload#getId() cannot return null for payload class: " + payload.getClass());
        class_9139<? super class_9129, ? extends class_8710> codec = registry.get(id);
        if (codec == null) {
            throw new IllegalArgumentException(String.format("Payload type %s (%s) is not registered for %s",
                    id, payload.getClass().getName(), registry.name()));
        }
        return codec;
    }

    /** Writes the payload with its codec into a fresh buffer and reads a new payload back from it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static class_8710 transfer(class_9139<? super class_9129, ? extends class_8710> codec, class_8710 payload) {
        class_9129 buf = new class_9129();
        ((class_9139) codec).encode(buf, payload);
        class_8710 copy = (class_8710) ((class_9139) codec).decode(buf);
        if (copy == null) throw new IllegalStateException("Codec of " + payload.method_56479() + " decoded null");
        if (buf.readableBytes() > 0) {
            // As the game's packet decoder: a payload whose decoder leaves bytes unread is an error.
            throw new IllegalStateException("Payload " + payload.method_56479() + " was larger than I expected, found "
                    + buf.readableBytes() + " bytes extra whilst reading it");
        }
        return copy;
    }
}

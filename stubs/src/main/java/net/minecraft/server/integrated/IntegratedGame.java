// Stand-in for Minecraft's singleplayer game: starts the integrated server, joins the player, runs ticks (the server's, then the client's), keeps the client's copies of the entities in step with the server's, respawns, changes dimension and stops, firing the Fabric events the game fires.
package net.minecraft.server.integrated;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityWorldChangeEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.networking.PayloadPipe;
import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_310;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3300;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;
import org.ladysnake.cca.internal.ComponentsImpl;

public class IntegratedGame {
    private final MinecraftServer server;
    private final class_310 client;
    private final int permissionLevel;
    private class_3222 player;
    /** The hurt time each tracked server entity had at the last entity update, by id. */
    private final Map<Integer, Integer> hurtTimes = new HashMap<>();

    public IntegratedGame(Path worldDir, int permissionLevel, Consumer<String> output) {
        this.server = new MinecraftServer(worldDir, output);
        this.client = new class_310(output);
        this.permissionLevel = permissionLevel;
        ComponentsImpl.setClientCounterpart(provider -> provider == player ? client.field_1724 : null);
    }

    public MinecraftServer server() { return server; }
    public class_310 client() { return client; }
    public class_3222 player() { return player; }

    /** SERVER_STARTING, the command tree, the data reload (the classpath's data and the world's data packs), SERVER_STARTED. */
    public void start() {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, class_2170.class_5364.field_25420);
        class_3300 data = class_3300.serverData(server.method_27050(class_5218.DATAPACKS));
        loadItemTags(data);
        ResourceManagerHelperImpl.reloadServerData(data);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
    }

    /** The game's tag loading, for items: data/<ns>/tags/item/<path>.json binds the item tag <ns>:<path> to the item ids it lists. */
    private static void loadItemTags(class_3300 data) {
        data.findResources("tags/item", ".json").forEach((file, path) -> {
            String name = file.method_12832().substring("tags/item/".length(), file.method_12832().length() - ".json".length());
            try (Reader reader = Files.newBufferedReader(path)) {
                List<class_2960> ids = new ArrayList<>();
                JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values").forEach(v -> ids.add(class_2960.method_60654(v.getAsString())));
                class_7923.field_41178.bindTag(class_6862.method_40092(class_7924.field_41197, class_2960.method_60655(file.method_12836(), name)), ids);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** The player joins the overworld: saved components are read first, then JOIN fires. */
    public class_3222 join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        class_3218 world = server.method_30002();
        player = new class_3222(server, world, new GameProfile(uuid, name), permissionLevel);
        // The new player always starts at 0.5, 64, 0.5 in the overworld, and only component data
        // is read back; the game restores the saved position, dimension and the rest of the
        // player's data.
        player.method_5808(0.5, 64, 0.5, 0, 0);
        Path saved = playerFile(uuid);
        if (Files.exists(saved)) {
            try {
                ComponentsImpl.readAll(player, class_2487.parse(Files.readString(saved)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        joinClient(player);
        ComponentsImpl.syncAll(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), PayloadPipe.SERVER_SENDER, server);
        return player;
    }

    /** Runs a command line as typed in chat, without its slash. */
    public int command(String line) {
        class_2168 source = new class_2168(server, player, permissionLevel, player.method_7334().getName());
        return server.method_3734().method_44252(source, line);
    }

    /** One server tick, then END_SERVER_TICK, then the client's tick with what the server sent. */
    public void tick() {
        server.tickWorlds();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        clientTick();
    }

    /** One client tick (MinecraftClient.tick), after the entity updates the server sent since the last one. */
    public void clientTick() {
        sendEntityUpdates();
        client.method_1574();
    }

    /**
     * Stand-in for the server's entity trackers and the client's handling of their packets: the client world gets a copy of
     * each entity of the player's server world, in its order, made through its type and given the same id; copies of entities gone from
     * the server are removed; each copy, and the client player, takes its server entity's position, rotation, ground and fall
     * state and health; a copy whose server entity was hurt since the last update plays the hurt animation (hurt time 10, as
     * LivingEntity.onDamaged does on the damage packet); the client player's inventory follows the server's. Runs before each
     * client tick and frame.
     */
    public void sendEntityUpdates() {
        class_638 world = client.field_1687;
        if (player == null || world == null) {
            return;
        }
        Map<Integer, class_1297> tracked = new LinkedHashMap<>();
        // Every entity of the player's world is mirrored, with no tracking range; the game's
        // entity trackers send only the entities within range of the player.
        player.method_37908().getEntities().forEach(e -> tracked.put(e.method_5628(), e));
        for (class_1297 copy : world.getEntities()) {
            if (!tracked.containsKey(copy.method_5628())) {
                copy.method_5650(class_1297.class_5529.DISCARDED);
            }
        }
        for (class_1297 entity : tracked.values()) {
            class_1297 copy = world.method_8469(entity.method_5628());
            if (copy == null) {
                copy = entity.method_5864().method_5883(world);
                if (copy == null) {
                    continue;
                }
                copy.method_5838(entity.method_5628());
                copy.setUuid(entity.method_5667());
                copy.method_5808(entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.yaw, entity.pitch);
                world.method_8649(copy);
            }
            copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            copy.yaw = entity.yaw;
            copy.pitch = entity.pitch;
            copy.setOnGround(entity.method_24828());
            copy.field_6017 = entity.field_6017;
            copy.setTouchingWater(entity.method_5799());
            copy.method_5660(entity.method_18276());
            if (entity instanceof class_1309 living && copy instanceof class_1309 livingCopy) {
                livingCopy.method_6033(living.method_6032());
                if (living.field_6235 > hurtTimes.getOrDefault(entity.method_5628(), 0)) {
                    livingCopy.field_6235 = 10;
                }
                hurtTimes.put(entity.method_5628(), living.field_6235);
            }
        }
        hurtTimes.keySet().retainAll(tracked.keySet());
        class_1661 from = player.method_31548();
        class_1661 to = client.field_1724.method_31548();
        for (int i = 0; i < from.method_5439(); i++) {
            to.method_5447(i, from.method_5438(i).method_7972());
        }
        to.field_7545 = from.field_7545;
    }

    /** The player dies and respawns: a new player entity takes the old one's place; components follow their copy rules. */
    public class_3222 respawn() {
        class_3222 old = player;
        class_3218 world = server.method_30002();
        player = new class_3222(server, world, old.method_7334(), permissionLevel);
        // The respawned player is always placed at 0.5, 64, 0.5, not at the world spawn or bed
        // spawn point as in the game.
        player.method_5808(0.5, 64, 0.5, 0, 0);
        ComponentsImpl.copyForRespawn(old, player, false, false);
        old.method_31472();
        world.method_8649(player);
        server.method_3760().method_14571().replaceAll(p -> p == old ? player : p);
        new class_3244(player);
        joinClient(player);
        ComponentsImpl.syncAll(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, false);
        return player;
    }

    /** The player moves to another dimension. */
    public void changeDimension(class_5321<class_1937> key) {
        class_3218 origin = player.method_51469();
        class_3218 destination = server.method_3847(key);
        origin.removeEntity(player);
        destination.method_8649(player);
        client.field_1687 = new class_638(key, client.output);
        client.field_1687.method_8649(client.field_1724);
        sendEntityUpdates();
        ComponentsImpl.syncAll(player);
        ServerEntityWorldChangeEvents.AFTER_PLAYER_CHANGE_WORLD.invoker().afterChangeWorld(player, origin, destination);
    }

    /** SERVER_STOPPING, then the player leaves (DISCONNECT, components saved). */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        if (player != null) {
            ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
            PayloadPipe.disconnect();
            try {
                Path file = playerFile(player.method_5667());
                Files.createDirectories(file.getParent());
                // Only component data is saved, as SNBT text; the game saves the whole player as
                // compressed NBT in a .dat file.
                Files.writeString(file, ComponentsImpl.writeAll(player).toString());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.method_3760().method_14571().remove(player);
        }
    }

    /** The client's copy of the player in the client's world, connected to the server player. */
    private void joinClient(class_3222 serverPlayer) {
        client.field_1687 = new class_638(serverPlayer.method_37908().method_27983(), client.output);
        client.field_1724 = new class_746(client.field_1687, serverPlayer.method_7334());
        client.field_1724.method_5838(serverPlayer.method_5628());
        client.field_1724.setClientPermissionLevel(permissionLevel);
        client.field_1687.method_8649(client.field_1724);
        if (PayloadPipe.isConnected()) {
            PayloadPipe.rebind(serverPlayer, client.field_1724);
        } else {
            PayloadPipe.connect(serverPlayer, client, client.field_1724);
        }
        sendEntityUpdates();
    }

    private Path playerFile(UUID uuid) {
        return server.method_27050(class_5218.PLAYERDATA).resolve(uuid + ".snbt");
    }
}

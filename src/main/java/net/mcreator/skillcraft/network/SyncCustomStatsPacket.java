/*
 * Ships the custom combat stat definitions from server to client as one JSON string. The server
 * builds the string with CombatStatRegistry.serializeCustomStats and sends it to one player or to
 * every player in the server's list. The client passes the string to
 * CombatStatRegistry.deserializeCustomStats on its executor and logs that it arrived. register
 * sets up the server-to-client payload type, and registerClient installs the receiver.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public record SyncCustomStatsPacket(String customStatsJson) implements class_8710 {
    public static final class_8710.class_9154<SyncCustomStatsPacket> TYPE = new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "sync_custom_stats"));
    /**
     * The same 65536 limit is passed when writing and when reading the string, so both numbers
     * must stay equal. JSON longer than that limit cannot be carried by this codec.
     */
    public static final class_9139<class_2540, SyncCustomStatsPacket> CODEC = class_9139.method_56437(
        (class_2540 buf, SyncCustomStatsPacket packet) -> buf.method_10788(packet.customStatsJson, 65536),
        (class_2540 buf) -> new SyncCustomStatsPacket(buf.method_10800(65536))
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }

    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // Deserializing runs inside execute, on the client's executor, not in the receiver
                // callback.
                CombatStatRegistry.deserializeCustomStats(payload.customStatsJson);
                SkillcraftMod.LOGGER.info("Received custom stats from server");
            });
        });
    }

    public static void sendToPlayer(class_3222 player) {
        String json = CombatStatRegistry.serializeCustomStats();
        // Serializes the current registry state for a single player.
        ServerPlayNetworking.send(player, new SyncCustomStatsPacket(json));
    }

    public static void sendToAllPlayers(MinecraftServer server) {
        // The JSON is serialized once, and the same packet instance is reused for each player
        // returned by method_3760().method_14571().
        String json = CombatStatRegistry.serializeCustomStats();
        SyncCustomStatsPacket packet = new SyncCustomStatsPacket(json);
        for (class_3222 player : server.method_3760().method_14571()) {
            ServerPlayNetworking.send(player, packet);
        }
    }
}

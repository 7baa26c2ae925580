/*
 * Sends a player's whole slayer kill-count map from server to client, replacing the client's copy.
 * send copies the map out of the server-side SlayerDataComponent. The codec writes the map as a
 * count followed by key/value pairs. The client receiver clears its own component's map and fills
 * it with the decoded entries. register sets up the server-to-client payload type, and
 * registerClient installs the receiver.
 */
package net.mcreator.skillcraft.network;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SlayerDataComponent;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SlayerDataSyncPacket(Map<String, Integer> killCounts) implements class_8710 {
    public static final class_8710.class_9154<SlayerDataSyncPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "slayer_data_sync"));
    
    /**
     * The layout is the entry count, then each entry's string key and its value, and the decoder
     * reads exactly this sequence, so the two lambdas must change together. For example, {"a"=3,
     * "b"=1} encodes as 2, then "a",3 and "b",1 in the map's iteration order.
     */
    public static final class_9139<class_9129, SlayerDataSyncPacket> CODEC = class_9139.method_56437(
            (class_9129 buf, SlayerDataSyncPacket packet) -> {
                buf.method_53002(packet.killCounts.size());
                for (Map.Entry<String, Integer> entry : packet.killCounts.entrySet()) {
                    buf.method_10814(entry.getKey());
                    buf.method_53002(entry.getValue());
                }
            },
            (class_9129 buf) -> {
                int size = buf.readInt();
                // Each decode builds a fresh HashMap; if the stream held a key twice, the later
                // value would win.
                Map<String, Integer> killCounts = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    String key = buf.method_19772();
                    int value = buf.readInt();
                    killCounts.put(key, value);
                }
                return new SlayerDataSyncPacket(killCounts);
            });
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }

    public static void registerClient() {
        ClientPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            context.client().execute(() -> {
                try {
                    // Without a player there is no component to update, so the packet is ignored.
                    if (context.player() != null) {
                        SlayerDataComponent slayerData = 
                            ModComponents.SLAYER_DATA().get(context.player());
                        
                        // Update kill counts
                        slayerData.getKillCounts().clear();
                        // Clearing first makes the client map an exact mirror of the server's:
                        // keys the server no longer sends are removed, not kept.
                        slayerData.getKillCounts().putAll(payload.killCounts());
                    }
                } catch (Throwable t) {
                    // Any failure is caught and printed here, so it does not escape the client
                    // task.
                    t.printStackTrace();
                }
            });
        });
    }
    
    public static void send(class_3222 player) {
        SlayerDataComponent slayerData = 
            ModComponents.SLAYER_DATA().get(player);
        // The map is copied so the packet holds a snapshot, and later changes to the component's
        // map do not alter what gets encoded.
        Map<String, Integer> killCounts = new HashMap<>(slayerData.getKillCounts());
        ServerPlayNetworking.send(player, new SlayerDataSyncPacket(killCounts));
    }
}

/*
 * Client-to-server request, with no payload, that asks the server for leaderboard data. The
 * receiver refreshes the requester's own stats in HiscoresManager, then reads the top 100 overall
 * entries and the requester's overall rank. It answers with a SyncHiscoresPacket sent only to that
 * player. register binds ID to CODEC for the client-to-server direction and installs this
 * receiver.
 */
package net.mcreator.skillcraft.network;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.hiscores.HiscoresManager;
import net.mcreator.skillcraft.hiscores.LeaderboardEntry;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server to request hiscores data.
 */
public record RequestHiscoresPacket() implements class_8710 {
    public static final class_8710.class_9154<RequestHiscoresPacket> ID = 
            new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "request_hiscores"));
    
    /**
     * The record has no fields, so the codec is built from one shared instance and the request
     * carries no data.
     */
    public static final class_9139<class_9129, RequestHiscoresPacket> CODEC = 
            class_9139.method_56431(new RequestHiscoresPacket());
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public static void register() {
        PayloadTypeRegistry.playC2S().register(ID, CODEC);
        
        ServerPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
            class_3222 player = context.player();
            // The work is handed to execute on the player's field_13995. Updating before reading
            // means the requester's own row and rank reflect their latest state when the ranking
            // is taken.
            context.player().field_13995.execute(() -> {
                // Update player data first
                HiscoresManager.getInstance().updatePlayer(player);
                
                // Get leaderboard data (top 100 players)
                List<LeaderboardEntry> entries = HiscoresManager.getInstance()
                        .getOverallLeaderboard(100);
                
                // Get player's own rank
                int playerRank = HiscoresManager.getInstance()
                        .getPlayerOverallRank(player.method_5667());
                
                // Send response
                ServerPlayNetworking.send(player, new SyncHiscoresPacket(entries, playerRank));
            });
        });
    }
}

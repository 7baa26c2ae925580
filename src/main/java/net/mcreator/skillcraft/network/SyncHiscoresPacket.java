/*
 * Carries the leaderboard reply from server to client: a list of LeaderboardEntry rows plus the
 * requesting player's own overall rank. Encoding and decoding are written out by hand in an
 * anonymous codec. registerClient delegates to SyncHiscoresPacketClient, which keeps the
 * client-only receiver in its own class. The RequestHiscoresPacket receiver is what builds and
 * sends this packet.
 */
package net.mcreator.skillcraft.network;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.mcreator.skillcraft.hiscores.LeaderboardEntry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Packet sent from server to client with hiscores data.
 * Contains a list of leaderboard entries and the requesting player's rank.
 */
public record SyncHiscoresPacket(List<LeaderboardEntry> entries, int playerRank) implements class_8710 {
    public static final class_8710.class_9154<SyncHiscoresPacket> ID = 
            new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "sync_hiscores"));
    
    /**
     * Wire layout: playerRank, the entry count, then for each entry its rank, name, UUID, level
     * and xp. decode must read these in exactly the order encode writes them.
     */
    public static final class_9139<class_9129, SyncHiscoresPacket> CODEC = 
            new class_9139<>() {
                @Override
                public SyncHiscoresPacket decode(class_9129 buf) {
                    int playerRank = buf.readInt();
                    int count = buf.readInt();
                    // The count read from the buffer presizes the list; a count of zero gives an
                    // empty list.
                    List<LeaderboardEntry> entries = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) {
                        int rank = buf.readInt();
                        String name = buf.method_19772();
                        UUID playerId = buf.method_10790();
                        int level = buf.readInt();
                        // xp is read as a long while rank and level are ints, matching
                        // method_52974 on the write side.
                        long xp = buf.readLong();
                        entries.add(new LeaderboardEntry(rank, name, playerId, level, xp));
                    }
                    return new SyncHiscoresPacket(entries, playerRank);
                }
                
                @Override
                public void encode(class_9129 buf, SyncHiscoresPacket packet) {
                    // playerRank is written first, ahead of the count, because decode reads it
                    // first.
                    buf.method_53002(packet.playerRank);
                    buf.method_53002(packet.entries.size());
                    for (LeaderboardEntry entry : packet.entries) {
                        buf.method_53002(entry.rank());
                        buf.method_10814(entry.playerName());
                        buf.method_10797(entry.playerId());
                        buf.method_53002(entry.level());
                        buf.method_52974(entry.xp());
                    }
                }
            };
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public static void register() {
        PayloadTypeRegistry.playS2C().register(ID, CODEC);
    }
    
    public static void registerClient() {
        SyncHiscoresPacketClient.register();
    }
}

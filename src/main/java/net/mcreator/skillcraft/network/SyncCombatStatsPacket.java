/*
 * Carries a player's allocated combat stat points from server to client as a map from stat name to
 * points. sendToPlayer builds the map on the server, and the codec writes it as a count followed
 * by name/value pairs. handleClient then writes each pair back into the client's
 * CombatStatsCapability. A name that matches a CombatStat constant goes through the enum setter,
 * and any other name is stored as a custom stat under its string key.
 */
package net.mcreator.skillcraft.network;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.skillcraft.capability.CombatStatsCapability;
import net.mcreator.skillcraft.capability.SkillcraftCapabilities;
import net.mcreator.skillcraft.skill.CombatStat;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncCombatStatsPacket(Map<String, Integer> stats) implements CustomPacketPayload {
    public static final Type<SyncCombatStatsPacket> ID = new Type<>(ResourceLocation.fromNamespaceAndPath("skillcraft", "sync_combat_stats"));
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncCombatStatsPacket> CODEC = new StreamCodec<RegistryFriendlyByteBuf, SyncCombatStatsPacket>() {
        @Override
        public SyncCombatStatsPacket decode(RegistryFriendlyByteBuf buf) {
            // The count is read first and drives exactly that many name/value reads, in the same
            // order encode writes them. A count of zero yields an empty map.
            int size = buf.readVarInt();
            Map<String, Integer> stats = new HashMap<>();

            for (int i = 0; i < size; i++) {
                String name = buf.readUtf();
                int value = buf.readVarInt();
                stats.put(name, value);
            }

            return new SyncCombatStatsPacket(stats);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, SyncCombatStatsPacket packet) {
            // The order in which the map is iterated does not matter, because decode rebuilds a
            // HashMap keyed by name.
            buf.writeVarInt(packet.stats.size());
            for (Map.Entry<String, Integer> entry : packet.stats.entrySet()) {
                buf.writeUtf(entry.getKey());
                buf.writeVarInt(entry.getValue());
            }
        }
    };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }

    public static void handleClient(SyncCombatStatsPacket payload, IPayloadContext context) {
        // The update is queued through enqueueWork and writes only the keys present in the
        // payload. A client value whose name is absent from the map stays as it was.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player == null) return;

            CombatStatsCapability combatStats = player.getData(SkillcraftCapabilities.COMBAT_STATS);
            if (combatStats == null) return;

            // Set all stored values (including custom ones)
            for (Map.Entry<String, Integer> entry : payload.stats.entrySet()) {
                // Negative values are clamped to zero before they are stored. For example, the
                // entry ("myStat", -2) becomes 0. valueOf then throws IllegalArgumentException
                // because no constant has that name, and the catch stores 0 under "myStat".
                int value = Math.max(0, entry.getValue());
                try {
                    CombatStat stat = CombatStat.valueOf(entry.getKey());
                    combatStats.setAllocatedPoints(stat, value);
                } catch (IllegalArgumentException e) {
                    // Custom stat not in enum
                    combatStats.setAllocatedPoints(entry.getKey(), value);
                }
            }
        });
    }

    public static void sendToPlayer(ServerPlayer player) {
        CombatStatsCapability combatStats = player.getData(SkillcraftCapabilities.COMBAT_STATS);
        Map<String, Integer> stats = new HashMap<>();

        // Add all enum stats
        for (CombatStat stat : CombatStat.values()) {
            // Each enum constant is included by name even at zero points, so the client receives a
            // value for every built-in stat.
            stats.put(stat.name(), combatStats.getAllocatedPoints(stat));
        }

        // Add custom stats not covered by the enum
        Map<String, Integer> allAllocated = combatStats.getAllAllocatedPoints();
        for (Map.Entry<String, Integer> entry : allAllocated.entrySet()) {
            // Enum entries added above take precedence. A custom entry whose key equals a
            // constant's name is skipped rather than overwriting it.
            if (!stats.containsKey(entry.getKey())) {
                stats.put(entry.getKey(), entry.getValue());
            }
        }

        PacketDistributor.sendToPlayer(player, new SyncCombatStatsPacket(stats));
    }
}

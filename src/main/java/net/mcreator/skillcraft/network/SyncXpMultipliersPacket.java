/*
 * Lets the server push its full XP and combat stat settings to a client and keeps them in a
 * client-side cache. On the server, sendToPlayer reads the settings from SkillcraftServerConfig:
 * every skill multiplier, the global multiplier, and each combat stat's max points and enabled
 * flag, all keyed by enum constant name. It sends them as one payload. The codec writes the three
 * maps and the global value into the buffer, and the client receiver copies the decoded values
 * into ClientXpMultiplierCache. The cache's getters fall back to defaults for any name never
 * received.
 */
package net.mcreator.skillcraft.network;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from server to client containing all XP multipliers and combat stat config.
 * 
 * Includes:
 * - Skill XP multipliers
 * - Global XP multiplier
 * - Max points per combat stat
 * - Combat stat enabled/disabled states
 */
public record SyncXpMultipliersPacket(
    Map<String, Double> skillMultipliers,
    double globalMultiplier,
    Map<String, Integer> maxPointsPerStat,
    Map<String, Boolean> enabledCombatStats
) implements class_8710 {
    
    /**
     * Payload identifier skillcraft:sync_xp_multipliers, returned by method_56479 so this record
     * is matched to the codec that register installs under the same type.
     */
    public static final class_8710.class_9154<SyncXpMultipliersPacket> TYPE = new class_8710.class_9154<>(
        class_2960.method_60655("skillcraft", "sync_xp_multipliers")
    );
    
    public static final class_9139<class_2540, SyncXpMultipliersPacket> CODEC = 
        class_9139.method_56437(
            (buf, packet) -> {  // Encode
                // Each map goes out as its entry count followed by name/value pairs, so three
                // skills produce the count 3 and then three pairs. The decoder must read fields in
                // exactly this order and with matching types, or every later field is misread.
                buf.method_53002(packet.skillMultipliers.size());
                for (Map.Entry<String, Double> entry : packet.skillMultipliers.entrySet()) {
                    buf.method_10814(entry.getKey());
                    buf.method_52940(entry.getValue());
                }
                // The global multiplier sits between the skill map and the max points map, and
                // decode reads it at that same position.
                buf.method_52940(packet.globalMultiplier);
                
                buf.method_53002(packet.maxPointsPerStat.size());
                for (Map.Entry<String, Integer> entry : packet.maxPointsPerStat.entrySet()) {
                    buf.method_10814(entry.getKey());
                    buf.method_53002(entry.getValue());
                }
                
                buf.method_53002(packet.enabledCombatStats.size());
                for (Map.Entry<String, Boolean> entry : packet.enabledCombatStats.entrySet()) {
                    buf.method_10814(entry.getKey());
                    buf.method_52964(entry.getValue());
                }
            },
            buf -> {  // Decode
                // Decode builds fresh HashMaps from the counts read here, mirroring the encoder's
                // layout field by field.
                int size = buf.readInt();
                Map<String, Double> multipliers = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    multipliers.put(buf.method_19772(), buf.readDouble());
                }
                double global = buf.readDouble();
                
                int maxPointsSize = buf.readInt();
                Map<String, Integer> maxPoints = new HashMap<>();
                for (int i = 0; i < maxPointsSize; i++) {
                    maxPoints.put(buf.method_19772(), buf.readInt());
                }
                
                int enabledSize = buf.readInt();
                Map<String, Boolean> enabled = new HashMap<>();
                for (int i = 0; i < enabledSize; i++) {
                    enabled.put(buf.method_19772(), buf.readBoolean());
                }
                
                return new SyncXpMultipliersPacket(multipliers, global, maxPoints, enabled);
            }
        );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
    
    /**
     * Declares this payload for server-to-client traffic; registerClient separately installs the
     * receiver on the client.
     */
    public static void register() {
        PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    }
    
    public static void registerClient() {
        // The cache is written inside client().execute, which hands the work to the client's
        // executor instead of running it directly in the receiver callback.
        ClientPlayNetworking.registerGlobalReceiver(TYPE, (payload, context) -> {
            // Update client-side multipliers and config
            context.client().execute(() -> {
                ClientXpMultiplierCache.setGlobalMultiplier(payload.globalMultiplier);
                // Max points and enabled flags replace their cache maps wholesale.
                ClientXpMultiplierCache.setMaxPointsPerStat(payload.maxPointsPerStat);
                ClientXpMultiplierCache.setEnabledCombatStats(payload.enabledCombatStats);
                
                // Skill multipliers are merged one key at a time, so a skill name missing from a
                // later packet keeps its earlier cached value.
                for (Map.Entry<String, Double> entry : payload.skillMultipliers.entrySet()) {
                    ClientXpMultiplierCache.setSkillMultiplier(entry.getKey(), entry.getValue());
                }
            });
        });
    }
    
    /**
     * Helper method to create and send packet to a player.
     */
    public static void sendToPlayer(class_3222 player) {
        // Collect skill multipliers
        Map<String, Double> multipliers = new HashMap<>();
        // One entry per SkillType constant, keyed by name(), matching the skill.name() lookups in
        // ClientXpMultiplierCache.
        for (SkillType skill : SkillType.values()) {
            multipliers.put(skill.name(), SkillcraftServerConfig.getSkillXpMultiplier(skill));
        }
        
        // Collect global multiplier
        double global = SkillcraftServerConfig.getGlobalXpMultiplier();
        
        // Collect max points and enabled state per stat
        Map<String, Integer> maxPoints = new HashMap<>();
        Map<String, Boolean> enabled = new HashMap<>();
        
        // One pass fills both stat maps, so they always hold the same set of CombatStat names.
        for (CombatStat stat : CombatStat.values()) {
            maxPoints.put(stat.name(), SkillcraftServerConfig.getMaxPointsPerStat(stat));
            enabled.put(stat.name(), SkillcraftServerConfig.isCombatStatEnabled(stat));
        }
        
        // Each call builds a fresh snapshot from the current config, so callers must resend after
        // any config change, as the update packets do for every online player.
        ServerPlayNetworking.send(player, new SyncXpMultipliersPacket(multipliers, global, maxPoints, enabled));
    }
    
    /**
     * Client-side cache for XP multipliers and combat stat configuration.
     */
    public static class ClientXpMultiplierCache {
        /**
         * Static state shared by the getters, the receiver and the update methods. The maps start
         * empty, so until the first sync every getter returns its default.
         */
        private static final Map<String, Double> skillMultipliers = new HashMap<>();
        private static double globalMultiplier = 1.0;
        private static final Map<String, Integer> maxPointsPerStat = new HashMap<>();
        private static final Map<String, Boolean> enabledCombatStats = new HashMap<>();
        
        public static double getSkillMultiplier(SkillType skill) {
            // A skill with no cached entry yields 1.0; before any sync, every skill reports a
            // neutral 1.0 multiplier.
            return skillMultipliers.getOrDefault(skill.name(), 1.0);
        }
        
        public static double getGlobalMultiplier() {
            return globalMultiplier;
        }
        
        public static int getMaxPointsPerStat(CombatStat stat) {
            // A stat with no cached entry yields 0, the same value the max points handler logs as
            // Unlimited.
            return maxPointsPerStat.getOrDefault(stat.name(), 0);
        }
        
        public static boolean isCombatStatEnabled(CombatStat stat) {
            // A stat with no cached entry counts as enabled.
            return enabledCombatStats.getOrDefault(stat.name(), true);
        }
        
        public static void setSkillMultiplier(String skillName, double value) {
            skillMultipliers.put(skillName, value);
        }
        
        public static void setGlobalMultiplier(double value) {
            globalMultiplier = value;
        }
        
        public static void setMaxPointsPerStat(Map<String, Integer> values) {
            // Clearing before putAll drops any stat name absent from the new map, so the cache
            // mirrors the latest packet exactly.
            maxPointsPerStat.clear();
            maxPointsPerStat.putAll(values);
        }
        
        public static void setEnabledCombatStats(Map<String, Boolean> values) {
            enabledCombatStats.clear();
            enabledCombatStats.putAll(values);
        }
        
        /**
         * The update methods change a single cached entry without any packet. Such a value lasts
         * until a sync overwrites that key or, for max points and enabled flags, clears the whole
         * map.
         */
        public static void updateSkillMultiplier(SkillType skill, double value) {
            skillMultipliers.put(skill.name(), value);
        }
        
        public static void updateGlobalMultiplier(double value) {
            globalMultiplier = value;
        }
        
        public static void updateMaxPointsPerStat(CombatStat stat, int value) {
            maxPointsPerStat.put(stat.name(), value);
        }
        
        public static void updateCombatStatEnabled(CombatStat stat, boolean enabled) {
            enabledCombatStats.put(stat.name(), enabled);
        }
    }
}

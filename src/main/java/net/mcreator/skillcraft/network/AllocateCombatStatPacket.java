/*
 * Handles a client request to add or remove one point on a combat stat, named either by a built-in
 * CombatStat constant or by a registered custom stat. register() binds the codec for
 * client-to-server traffic and installs a receiver whose body is queued on the server's executor.
 * There it resolves the name, ignores disabled or unknown stats, and sets a budget of
 * calculateOSRSCombatLevel minus the points already allocated. It enforces per-stat caps, then
 * syncs the COMBAT_STATS component to the client and refreshes combat attributes.
 */
package net.mcreator.skillcraft.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mcreator.skillcraft.component.CombatStatsComponent;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.mcreator.skillcraft.skill.CustomCombatStat;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.CombatStatsHandler;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * statName must match a CombatStat constant exactly, because valueOf is case-sensitive, or else a
 * key known to CombatStatRegistry. add true asks for one point to be allocated and false asks for
 * one to be removed.
 */
public record AllocateCombatStatPacket(String statName, boolean add) implements class_8710 {
    public static final class_8710.class_9154<AllocateCombatStatPacket> ID =
            new class_8710.class_9154<>(class_2960.method_60655("skillcraft", "allocate_combat_stat"));
    /**
     * The codec writes statName and then add, in the order of its arguments, and decoding reads
     * them back in that same order.
     */
    public static final class_9139<class_9129, AllocateCombatStatPacket> CODEC =
            class_9139.method_56435(
                    class_9135.field_48554, AllocateCombatStatPacket::statName,
                    class_9135.field_48547, AllocateCombatStatPacket::add,
                    AllocateCombatStatPacket::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public static void register() {
        PayloadTypeRegistry.playC2S().register(ID, CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(player);
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            
            // Check if it's a built-in stat
            CombatStat builtInStat = null;
            CustomCombatStat customStat = null;
            
            try {
                // valueOf throws IllegalArgumentException for a name that is not a constant, and
                // that is the only route into the custom lookup. A custom stat that shares a
                // built-in constant's name is therefore never reached.
                builtInStat = CombatStat.valueOf(payload.statName());
                // Check if built-in stat is enabled in server config
                if (!SkillcraftServerConfig.isCombatStatEnabled(builtInStat)) {
                    // This return comes before the add/remove branch, so a disabled built-in stat
                    // can neither gain nor lose points.
                    return; // Stat is disabled, ignore packet
                }
            } catch (IllegalArgumentException e) {
                // Not a built-in stat, check custom stats
                customStat = CombatStatRegistry.getStat(payload.statName());
                if (customStat == null) {
                    return; // Invalid stat name
                }
            }
            
            // Calculate OSRS combat level
            int combatLevel = calculateOSRSCombatLevel(skillComponent);
            
            // Calculate total points already spent
            int totalSpent = combatStats.getTotalAllocatedPoints();
            // Example: combat level 40 with 38 points spent gives 2 available. If more points are
            // spent than the level allows, the value is negative; that blocks adding but not
            // removing.
            int availablePoints = combatLevel - totalSpent;
            
            if (payload.add()) {
                // Allocate a point - check if we have points available
                if (availablePoints > 0) {
                    if (builtInStat != null) {
                        // Check max points per stat from server config
                        int maxPerStat = SkillcraftServerConfig.getMaxPointsPerStat(builtInStat);
                        int currentPoints = combatStats.getAllocatedPoints(builtInStat);
                        // A cap of zero or less means no cap. With a cap of 10 and 10 points
                        // already in the stat, the request is dropped.
                        if (maxPerStat > 0 && currentPoints >= maxPerStat) {
                            return; // Max points for this stat reached
                        }
                        combatStats.addPoint(builtInStat);
                    } else {
                        // Custom stat - check max points
                        int maxPerStat = customStat.getMaxPoints();
                        // Custom stat points are read and written by the raw name string, while
                        // built-in stats use the enum.
                        int currentPoints = combatStats.getAllocatedPoints(payload.statName());
                        if (maxPerStat > 0 && currentPoints >= maxPerStat) {
                            return; // Max points for this stat reached
                        }
                        combatStats.addPoint(payload.statName());
                    }
                    // The component is synced before the attributes are updated, so the client
                    // sees the new allocation even if the attribute update fails.
                    ModComponents.COMBAT_STATS().sync(player);
                    CombatStatsHandler.updateCombatAttributes(player);
                }
            } else {
                // Deallocate a point
                if (builtInStat != null) {
                    // Removal checks neither the budget nor the cap here. What happens at zero
                    // points is up to removePoint.
                    combatStats.removePoint(builtInStat);
                } else {
                    combatStats.removePoint(payload.statName());
                }
                ModComponents.COMBAT_STATS().sync(player);
                CombatStatsHandler.updateCombatAttributes(player);
            }
        }));
    }
    
    /**
     * Example: melee 50, defence 40, hitpoints 45, ranged 30, magic 20, prayer 31 give base 25,
     * melee 32.5, range 14.625 and mage 9.75, so the level is floor(25 + 32.5) = 57. With every
     * skill at 1: 0.5 + 0.65 = 1.15, which gives 1.
     */
    private static int calculateOSRSCombatLevel(SkillComponent skillComponent) {
        int melee = skillComponent.getSkills().getLevel(SkillType.MELEE);
        int defence = skillComponent.getSkills().getLevel(SkillType.DEFENCE);
        int hitpoints = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
        int ranged = skillComponent.getSkills().getLevel(SkillType.RANGED);
        int magic = skillComponent.getSkills().getLevel(SkillType.MAGIC);
        int prayer = skillComponent.getSkills().getLevel(SkillType.PRAYER);
        
        // Prayer counts at half, rounded down: prayer 31 adds floor(15.5) = 15 before the quarter
        // weight is applied.
        double base = 0.25 * (defence + hitpoints + Math.floor(prayer / 2.0));
        // The single melee level is counted twice, so melee 50 gives 0.325 × 100 = 32.5.
        double melee_calc = 0.325 * (melee + melee);
        // Ranged is scaled by 1.5 and floored before weighting: ranged 30 gives 45 × 0.325 =
        // 14.625. Magic uses the same formula on the next line.
        double range = 0.325 * (Math.floor(ranged * 1.5));
        double mage = 0.325 * (Math.floor(magic * 1.5));
        
        // Only the best of melee, ranged and magic is added to the base. The other two styles
        // add nothing.
        return (int) Math.floor(base + Math.max(melee_calc, Math.max(range, mage)));
    }
}

package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1308;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Grants Sneaking XP for movement while sneaking, and adds a per-mob attribute modifier scaled by
 * nearby sneaking players' levels.
 */
public class SneakingSkillHandler {
    private static final Map<UUID, Integer> sneakTicks = new HashMap<>();
    /**
     * Removed as soon as the player stops sneaking, so the time bonus restarts from 0 on the next
     * sneak.
     */
    private static final Map<UUID, Integer> totalSneakTime = new HashMap<>(); // Total time sneaking for XP scaling
    private static final Map<UUID, class_243> lastPositions = new HashMap<>();
    /**
     * The distance is measured from the last recorded position, not from the previous tick. Slow
     * creeping counts once the total reaches 0.01.
     */
    private static final double MIN_MOVEMENT_DISTANCE = 0.01; // Very small minimum movement to count as "moving"
    private static final int MAX_SNEAK_TIME = 600; // 30 seconds to reach max XP bonus
    
    // Mob stealth system
    private static final Map<UUID, Double> mobCurrentReduction = new HashMap<>();
    // The mob each saved modifier is on, so it can be removed once no player's area reaches the mob
    private static final Map<UUID, class_1308> mobsWithModifier = new HashMap<>();
    
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Clear position map for players who are no longer sneaking
            Set<class_3222> currentlySneaking = new HashSet<>();
            
            for (class_3222 player : server.method_3760().method_14571()) {
                if (player.method_18276()) {
                    onPlayerSneaking(player);
                    currentlySneaking.add(player);
                } else {
                    // Clear tracking when not sneaking
                    lastPositions.remove(player.method_5667());
                    sneakTicks.remove(player.method_5667());
                    totalSneakTime.remove(player.method_5667());
                }
            }

            // Manage mob stealth based on nearby sneaking players
            // Build desired reduction per mob based on all sneaking players within 16 blocks
            Map<UUID, Double> desiredReductionPerMob = new HashMap<>();
            // Only players found sneaking on this tick are used, so the reductions always reflect
            // the current tick.
            for (class_3222 player : currentlySneaking) {
                double reduction = (double) getDetectionRangeReduction(player); // 1.0 -> no effect (1.0x), 0.5 -> half
                // Only consider mobs within 16 blocks horizontally of this player
                class_238 area = player.method_5829().method_1009(16, 8, 16);
                for (class_1308 mob : player.method_37908().method_18467(class_1308.class, area)) {
                    UUID mobId = mob.method_5667();
                    // take the smallest (strongest) reduction among nearby sneaking players
                    double cur = desiredReductionPerMob.getOrDefault(mobId, 1.0);
                    desiredReductionPerMob.put(mobId, Math.min(cur, reduction));
                }
            }

            // Apply/remove modifiers for mobs based on desired reductions
            for (Map.Entry<UUID, Double> entry : desiredReductionPerMob.entrySet()) {
                UUID mobId = entry.getKey();
                double desired = entry.getValue();

                // Find mob entity instance among all players (we verify existence each time)
                class_1308 found = null;
                for (class_3222 p : server.method_3760().method_14571()) {
                    class_238 area = p.method_5829().method_1009(16, 8, 16);
                    for (class_1308 m : p.method_37908().method_18467(class_1308.class, area)) {
                        if (m.method_5667().equals(mobId)) { found = m; break; }
                    }
                    if (found != null) break;
                }
                if (found == null) continue; // mob isn't available in reachable regions

                class_1324 inst = found.method_5996(class_5134.field_23717);
                if (inst == null) continue;

                double current = mobCurrentReduction.getOrDefault(mobId, 1.0);
                // The modifier is rebuilt only when the value changes, not every tick.
                if (Math.abs(current - desired) > 1e-6) {
                    // remove existing modifier if present
                    String path = "sneak_" + mobId.toString().replace("-", "");
                    class_2960 modId = class_2960.method_60655("skillcraft", path);
                    try {
                        inst.method_6200(modId);
                    } catch (Exception ignored) {}

                    double base = inst.method_6201();
                    // desired is e.g. 0.5 -> we want reduce by (1 - desired)
                    double delta = base * (desired - 1.0); // negative -> reduces
                    class_1322 mod = new class_1322(modId, delta, class_1322.class_1323.field_6328);
                    try {
                        inst.method_26835(mod);
                    } catch (Exception ignored) {}

                    // record current
                    mobCurrentReduction.put(mobId, desired);
                    mobsWithModifier.put(mobId, found);
                }
            }

            // Clean up mobs that are no longer within reach - remove modifiers
            Set<UUID> toRemove = new HashSet<>();
            for (Map.Entry<UUID, Double> entry : mobCurrentReduction.entrySet()) {
                UUID mobId = entry.getKey();
                if (!desiredReductionPerMob.containsKey(mobId)) {
                    // attempt to find mob and remove modifier
                    class_1308 found = null;
                    for (class_3222 p : server.method_3760().method_14571()) {
                        class_238 area = p.method_5829().method_1009(16, 8, 16);
                        for (class_1308 m : p.method_37908().method_18467(class_1308.class, area)) {
                            if (m.method_5667().equals(mobId)) { found = m; break; }
                        }
                        if (found != null) break;
                    }
                    if (found == null) found = mobsWithModifier.get(mobId);
                    if (found != null) {
                        class_1324 inst = found.method_5996(class_5134.field_23717);
                        if (inst != null) {
                            String path = "sneak_" + mobId.toString().replace("-", "");
                            class_2960 modId = class_2960.method_60655("skillcraft", path);
                            try { inst.method_6200(modId); } catch (Exception ignored) {}
                        }
                    }
                    // The id is dropped whether or not the mob was found.
                    toRemove.add(mobId);
                }
            }
            for (UUID id : toRemove) { mobCurrentReduction.remove(id); mobsWithModifier.remove(id); }
        });
    }
    
    private static void onPlayerSneaking(class_3222 player) {
        UUID playerId = player.method_5667();
        class_243 currentPos = player.method_19538();
        class_243 lastPos = lastPositions.get(playerId);
        
        // The first sneaking tick only records a position. Movement is measured from the next tick
        // on.
        if (lastPos == null) {
            lastPositions.put(playerId, currentPos);
            return;
        }
        
        double distance = currentPos.method_1022(lastPos);
        boolean hasMoved = distance >= MIN_MOVEMENT_DISTANCE;
        
        if (hasMoved) {
            // Increment sneaking tick counter
            int ticks = sneakTicks.getOrDefault(playerId, 0) + 1;
            sneakTicks.put(playerId, ticks);
            
            // Increment total sneaking time for XP scaling
            int totalTime = totalSneakTime.getOrDefault(playerId, 0) + 1;
            totalSneakTime.put(playerId, totalTime);
            
            lastPositions.put(playerId, currentPos);
            
            // Grant XP every 10 ticks of movement while sneaking
            if (ticks >= 10) {
                sneakTicks.put(playerId, 0);
                
                // Base 15 XP per grant, increases with total sneaking time up to +100%
                int baseXP = 15;
                // Example: totalTime 300 gives bonus 0.5 and (int)(15 * 1.5) = 22 XP. At 600 or
                // more the result is always 30.
                float timeBonus = Math.min(1.0f, totalTime / (float) MAX_SNEAK_TIME); // 0.0 to 1.0 over 30 seconds
                int xpAmount = (int)(baseXP * (1.0f + timeBonus)); // 15 to 30 XP per grant
                
                SkillComponent skillComponent = ModComponents.SKILLS().get(player);
                
                int previousLevel = skillComponent.getSkills().getLevel(SkillType.SNEAKING);
                int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.SNEAKING, xpAmount);
                
                int newLevel = skillComponent.getSkills().getLevel(SkillType.SNEAKING);
                int newExperience = skillComponent.getSkills().getExperience(SkillType.SNEAKING);
                
                if (newLevel > previousLevel) {
                    // Level up occurred - send level up packet
                    LevelUpPacket.send(player, SkillType.SNEAKING, newLevel, newExperience, actualXpGained);
                    ModComponents.SKILLS().sync(player);
                } else {
                    // No level up - send regular XP update
                    SkillXpUpdatePacket.send(player, SkillType.SNEAKING, newLevel, newExperience, actualXpGained);
                }
            }
        } else {
            // Reset counter if not moving
            sneakTicks.put(playerId, 0);
        }
    }
    
    public static float getDetectionRangeReduction(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.SNEAKING);
        // Detection range multiplier: 1.0 base, reduce by 1% per level
        // At level 1: 0.99x detection range (1% reduction)
        // At level 50: 0.5x detection range (50% reduction)
        // At level 100: 0.0x detection range (100% reduction)
        return 1.0f - (level * 0.01f);
    }

    /**
     * Example: level 50 gives 1.3.
     */
    public static float getSneakSpeedBonus(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.SNEAKING);
        // Speed multiplier: 1.0 base, increase by 0.6% per level
        // At level 1: 1.006x speed (0.6% faster)
        // At level 100: 1.6x speed (60% faster)
        return 1.0f + (level * 0.006f);
    }
    
    public static boolean shouldAvoidPressurePlates(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.SNEAKING);
        // Perfect pressure plate avoidance at level 50
        return level >= 50;
    }
}

/*
 * Awards Agility XP for distance travelled and keeps a movement-speed attribute modifier in step
 * with the Agility level. A server-tick hook calls onPlayerTick for each listed player; on every
 * 20th call per player it refreshes the modifier, samples the position and pays XP for the
 * distance covered since the previous sample. Per-player state lives in four static maps keyed by
 * UUID, and onPlayerJoin restarts sampling and forces the modifier to be rebuilt. The remaining
 * getters scale other effects from the same level.
 */
package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.skillcraft.skill.SkillData;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class AgilitySkillHandler {
    
    /**
     * lastPositions holds the previous sample, joinTimes the start of the grace window,
     * tickCounters the ticks since the last sample, and lastAppliedLevel the level last written
     * into the speed modifier. Only lastAppliedLevel ever has entries removed, and only on join.
     */
    private static final Map<UUID, class_243> lastPositions = new HashMap<>();
    private static final Map<UUID, Integer> tickCounters = new HashMap<>();
    private static final Map<UUID, Long> joinTimes = new HashMap<>();
    private static final Map<UUID, Integer> lastAppliedLevel = new HashMap<>();
    
    private static final int XP_CHECK_INTERVAL = 20;
    private static final long JOIN_GRACE_PERIOD = 5000; // 5 seconds in milliseconds
    private static final double MAX_LEGIT_DISTANCE_PER_SECOND = 30.0;
    
    private static final class_2960 AGILITY_SPEED_ID = class_2960.method_60655("skillcraft", "agility_movement_speed");
    
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                onPlayerTick(player);
            }
        });
    }
    
    private static void onPlayerTick(class_3222 player) {
        UUID playerId = player.method_5667();
        
        // The counter climbs from 1 to 20; on reaching 20 it resets to 0 and the rest of the
        // method runs, so samples are 20 ticks apart.
        tickCounters.putIfAbsent(playerId, 0);
        int ticks = tickCounters.get(playerId) + 1;
        tickCounters.put(playerId, ticks);
        
        if (ticks < XP_CHECK_INTERVAL) {
            return;
        }
        
        tickCounters.put(playerId, 0);
        
        // Runs at every sample but returns early unless the level differs from the one last
        // applied.
        updateMovementSpeedAttribute(player);
        
        class_243 currentPos = player.method_19538();
        
        // A player's first sample only records a starting point and opens the grace window,
        // awarding nothing.
        if (!lastPositions.containsKey(playerId)) {
            lastPositions.put(playerId, currentPos);
            joinTimes.put(playerId, System.currentTimeMillis());
            return;
        }
        
        long timeSinceJoin = System.currentTimeMillis() - joinTimes.getOrDefault(playerId, 0L);
        if (timeSinceJoin < JOIN_GRACE_PERIOD) {
            lastPositions.put(playerId, currentPos);
            return;
        }
        
        class_243 lastPos = lastPositions.get(playerId);
        double distanceMoved = currentPos.method_1022(lastPos);
        
        // Each later branch keeps this position, so the next distance is measured from here even
        // when this sample pays nothing; under 0.1 blocks counts as standing still, and over 30
        // blocks is dropped.
        lastPositions.put(playerId, currentPos);
        
        if (distanceMoved < 0.1) {
            return;
        }
        
        if (distanceMoved > MAX_LEGIT_DISTANCE_PER_SECOND) {
            lastPositions.put(playerId, currentPos);
            return;
        }
        
        if (player.method_18276()) {
            lastPositions.put(playerId, currentPos);
            return;
        }
        
        int xpAmount = calculateAgilityXP(player, distanceMoved);
        
        // A distance under 0.5 blocks truncates to 0 XP and skips the update entirely.
        if (xpAmount > 0) {
            var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
            int previousLevel = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.AGILITY);
            // The return value of addExperienceScaled, not xpAmount, is what both packets report.
            int actualXpGained = skillComponent.getSkills().addExperienceScaled(net.mcreator.skillcraft.skill.SkillType.AGILITY, xpAmount);
            int newLevel = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.AGILITY);
            int newExperience = skillComponent.getSkills().getExperience(net.mcreator.skillcraft.skill.SkillType.AGILITY);
            
            // A level-up sends LevelUpPacket plus a full sync and reapplies the speed modifier at
            // once instead of at the next sample; otherwise only SkillXpUpdatePacket goes out.
            if (newLevel > previousLevel) {
                net.mcreator.skillcraft.network.LevelUpPacket.send(player, net.mcreator.skillcraft.skill.SkillType.AGILITY, newLevel, newExperience, actualXpGained);
                net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
                updateMovementSpeedAttribute(player);
            } else {
                net.mcreator.skillcraft.network.SkillXpUpdatePacket.send(player, net.mcreator.skillcraft.skill.SkillType.AGILITY, newLevel, newExperience, actualXpGained);
            }
        }
    }
    
    public static void updateMovementSpeedAttribute(class_3222 player) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.AGILITY);
        UUID playerId = player.method_5667();
        
        // The cache avoids rebuilding the modifier every second; onPlayerJoin clears it so the
        // next call always rebuilds.
        Integer lastLevel = lastAppliedLevel.get(playerId);
        if (lastLevel != null && lastLevel == level) {
            return;
        }
        
        lastAppliedLevel.put(playerId, level);
        
        float speedBonus = level * 0.006f;
        
        var moveSpeedAttr = player.method_5996(net.minecraft.class_5134.field_23719);
        if (moveSpeedAttr != null) {
            // method_6200 with AGILITY_SPEED_ID runs before a modifier with that id is added;
            // level 50 adds 50 × 0.006 = 0.3, and level 0 adds nothing.
            moveSpeedAttr.method_6200(AGILITY_SPEED_ID);
            
            if (speedBonus > 0) {
                moveSpeedAttr.method_26837(new net.minecraft.class_1322(
                    AGILITY_SPEED_ID,
                    speedBonus,
                    net.minecraft.class_1322.class_1323.field_6330
                ));
            }
        }
    }
    
    private static int calculateAgilityXP(class_3222 player, double distance) {
        // Truncates, then doubles when method_5624 is true: 7.3 blocks gives 14 XP, or 28 when
        // doubled.
        int baseXP = (int) (distance * 2);
        
        if (player.method_5624()) {
            baseXP *= 2;
        }
        
        return baseXP;
    }
    
    /**
     * Multiplier form of the same 0.006-per-level step used for the attribute; level 50 gives 1.3.
     */
    public static float getMovementSpeedBonus(class_1657 player) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.AGILITY);
        return 1.0f + (level * 0.006f);
    }
    
    /**
     * Level 50 gives 0.85 here and 0.5 from getFallDamageReduction.
     */
    public static float getFoodConsumptionReduction(class_1657 player) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.AGILITY);
        return 1.0f - (level * 0.003f);
    }
    
    public static float getFallDamageReduction(class_1657 player) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.AGILITY);
        return 1.0f - (level * 0.01f);
    }
    
    public static float getSafeFallDistanceBonus(class_1657 player) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.AGILITY);
        if (level >= SkillData.MAX_LEVEL) return 10.0f;
        // Integer division happens before widening to float, so levels 25 and 29 both give 2.0;
        // MAX_LEVEL and above return 10.0.
        return level / 10;
    }
    
    /**
     * Resetting the counter delays the next sample a full 20 ticks, which with the new join time
     * lands inside the five-second grace window.
     */
    public static void resetPositionTracking(class_3222 player) {
        UUID playerId = player.method_5667();
        lastPositions.put(playerId, player.method_19538());
        joinTimes.put(playerId, System.currentTimeMillis());
        tickCounters.put(playerId, 0);
    }
    
    public static void onPlayerJoin(class_3222 player) {
        resetPositionTracking(player);
        lastAppliedLevel.remove(player.method_5667());
        updateMovementSpeedAttribute(player);
    }
}

package net.mcreator.skillcraft.skill.handler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1588;
import net.minecraft.class_1621;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

/**
 * Slayer XP and per-type kill counts come from hostile mobs killed by a server player.
 */
public class SlayerSkillHandler {
    public static void register() {
        // Track mob kills for Slayer XP
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // Check if entity is a hostile mob using type checking. The Monster interface also
            // covers the ghast, phantom, shulker and ender dragon, which extend neither class.
            boolean isHostileMob = entity instanceof class_1588 ||
                                  entity instanceof class_1621 ||
                                  entity instanceof class_1569;
            if (isHostileMob) {
                // The attacker is used rather than the direct source, so projectile kills by a
                // player also count.
                class_1297 killer = damageSource.method_5529();
                if (killer instanceof class_3222) {
                    class_3222 player = (class_3222) killer;
                    onHostileMobKilled(player, entity);
                }
            }
        });
    }

    private static void onHostileMobKilled(class_3222 player, class_1309 mob) {
        // Track the kill count for this mob type
        String mobType = mob.method_5864().toString();
        net.mcreator.skillcraft.component.SlayerDataComponent slayerData =
            net.mcreator.skillcraft.component.ModComponents.SLAYER_DATA().get(player);

        // The kill is counted and synced before XP is added, so it is recorded even on a kill that
        // gives no level-up.
        slayerData.incrementKillCount(mobType);

        // Sync slayer data to client
        net.mcreator.skillcraft.network.SlayerDataSyncPacket.send(player);

        // Calculate XP based on mob type
        int xpAmount = calculateSlayerXP(mob);

        // Add XP using addExperienceScaled
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.SLAYER);
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.SLAYER, xpAmount);
        int newLevel = skillComponent.getSkills().getLevel(SkillType.SLAYER);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.SLAYER);

        if (newLevel > previousLevel) {
            LevelUpPacket.send(player, SkillType.SLAYER, newLevel, newExperience, actualXpGained);
            net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
        } else {
            SkillXpUpdatePacket.send(player, SkillType.SLAYER, newLevel, newExperience, actualXpGained);
        }
    }

    private static int calculateSlayerXP(class_1309 mob) {
        // Base XP calculation based on mob health and type
        float maxHealth = mob.method_6063();
        // Example: 20 max health gives 60.
        int baseXP = (int) Math.ceil(maxHealth * 3); // 3 XP per health point

        // Special bonuses for specific mob types
        if (maxHealth > 100) { // Bosses and powerful mobs
            // Multipliers stack. A 300-health mob gives 900 × 5 = 4500, and 45000 if its name
            // contains "wither".
            baseXP *= 5;
        }

        // Mob-specific bonuses
        String mobName = mob.method_5864().toString();
        if (mobName.contains("wither") || mobName.contains("dragon")) {
            baseXP *= 10;
        } else if (mobName.contains("warden")) {
            baseXP *= 8;
        }

        // The floor matters only for max health below about 3.34, where ceil(health × 3) falls
        // under 10.
        return Math.max(baseXP, 10); // Minimum 10 XP per kill
    }

    // Get kill count for a specific mob type
    public static int getKillCount(class_1657 player, String mobType) {
        net.mcreator.skillcraft.component.SlayerDataComponent slayerData =
            net.mcreator.skillcraft.component.ModComponents.SLAYER_DATA().get(player);
        return slayerData.getKillCount(mobType);
    }

    // Get all kill counts
    public static java.util.Map<String, Integer> getAllKillCounts(class_1657 player) {
        net.mcreator.skillcraft.component.SlayerDataComponent slayerData =
            net.mcreator.skillcraft.component.ModComponents.SLAYER_DATA().get(player);
        return slayerData.getKillCounts();
    }

    // Public method to get drop rarity bonus
    public static float getDropRarityBonus(class_1657 player) {
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.SLAYER);

        // +0.5% drop rarity per level
        return 1.0f + (level * 0.005f); // 0.005 = 0.5%
    }

    // Public method to get drop quantity bonus
    public static float getDropQuantityBonus(class_1657 player) {
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.SLAYER);

        // +0.3% drop quantity per level
        return 1.0f + (level * 0.003f); // 0.003 = 0.3%
    }

    // Public method to check if player gets extra drop
    public static boolean shouldGetExtraDrop(class_1657 player) {
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.SLAYER);

        double chance = level * 0.5; // Percentage chance
        // Math.random() is below 1, so level 0 never succeeds and level 200 or higher always does.
        // Example: level 50 gives a 25% chance.
        return Math.random() * 100.0 < chance;
    }
}

/*
 * Once per server tick, walks every player in the list from method_3760 and compares their current
 * health with the value stored under their UUID on the previous tick. Any rise earns Hitpoints XP.
 * It then rebuilds a max-health modifier sized to their Hitpoints level. lastHealthValues is the
 * only state kept between ticks, and resetHealthTracking overwrites an entry so the next
 * comparison starts from that moment's health. The same level also feeds the swim speed and air
 * supply getters.
 */
package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Tracks when players actually receive healing and grants Hitpoints XP.
 * Also handles max health modifier for Hitpoints level.
 */
public class HitpointsSkillHandler {
    /**
     * Keyed by player UUID. Entries are added on first sight and overwritten every tick, and
     * nothing in this class removes them.
     */
    private static final Map<UUID, Float> lastHealthValues = new HashMap<>();
    private static final class_2960 HP_MODIFIER_ID = class_2960.method_60655("skillcraft", "hitpoints_bonus");

    public static void register() {
        // Each call adds another tick listener, so calling register twice would grant XP twice per
        // heal.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                checkHealthChange(player);
                updateMaxHealth(player);
            }
        });
    }

    private static void checkHealthChange(class_3222 player) {
        UUID playerId = player.method_5667();
        float currentHealth = player.method_6032();

        // The first sighting only records a baseline and returns, so the health a player has when
        // first seen never counts as healing.
        if (!lastHealthValues.containsKey(playerId)) {
            lastHealthValues.put(playerId, currentHealth);
            return;
        }

        float lastHealth = lastHealthValues.get(playerId);

        if (currentHealth > lastHealth) {
            float healAmount = currentHealth - lastHealth;
            // Each point healed is worth 20 base XP, rounded up: healing 0.25 gives 5 and healing
            // 2.0 gives 40.
            int xpAmount = (int) Math.ceil(healAmount * 20);

            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            // The level is read before adding XP so the comparison below can spot a level crossed
            // by this heal. The client is sent actualXpGained from addExperienceScaled, not
            // xpAmount.
            int previousLevel = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
            int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.HITPOINTS, xpAmount);
            int newLevel = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
            int newExperience = skillComponent.getSkills().getExperience(SkillType.HITPOINTS);

            // A level-up also triggers a full component sync; plain XP gains only send the lighter
            // update packet.
            if (newLevel > previousLevel) {
                LevelUpPacket.send(player, SkillType.HITPOINTS, newLevel, newExperience, actualXpGained);
                ModComponents.SKILLS().sync(player);
            } else {
                SkillXpUpdatePacket.send(player, SkillType.HITPOINTS, newLevel, newExperience, actualXpGained);
            }
        }

        // Runs after rises and falls alike, so the next tick compares against this tick's value.
        lastHealthValues.put(playerId, currentHealth);
    }

    private static void updateMaxHealth(class_3222 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);

        class_1324 healthAttribute = player.method_5996(class_5134.field_23716);
        if (healthAttribute != null) {
            // Removing the modifier under HP_MODIFIER_ID before adding it again keeps one bonus
            // entry that tracks the current level, rather than stacking one per tick.
            healthAttribute.method_6200(HP_MODIFIER_ID);

            // +0.2 max health per level
            double bonusHealth = (level * 0.2);
            class_1322 modifier = new class_1322(
                HP_MODIFIER_ID,
                bonusHealth,
                class_1322.class_1323.field_6328
            );
            healthAttribute.method_26835(modifier);
        }
    }

    public static float getSwimSpeedBonus(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
        // Level 50 gives 1.0 + 0.9 = 1.9.
        return 1.0f + (level * 0.018f);
    }

    public static int getBonusAirSupply(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);
        // Level 10 gives 30 extra.
        return level * 3;
    }

    public static void resetHealthTracking(class_3222 player) {
        // Overwrites the stored baseline with current health, so any change before this call is
        // not counted as healing on the next tick.
        lastHealthValues.put(player.method_5667(), player.method_6032());
    }
}

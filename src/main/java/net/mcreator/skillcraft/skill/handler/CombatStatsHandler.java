package net.mcreator.skillcraft.skill.handler;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.mcreator.skillcraft.component.CombatStatsComponent;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.mcreator.skillcraft.skill.CustomCombatStat;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

/**
 * Handles combat stat effects and Health Regen ticking.
 * Registers server tick event for health regeneration.
 */
public class CombatStatsHandler {

    // Attribute modifier IDs for max health
    private static final class_2960 MAX_HEALTH_ID =
            class_2960.method_60655("skillcraft", "combat_max_health");

    // Attribute modifier ID for attack speed
    private static final class_2960 ATTACK_SPEED_ID =
            class_2960.method_60655("skillcraft", "combat_attack_speed");

    // Attribute modifier ID for armor (protection)
    private static final class_2960 ARMOR_ID =
            class_2960.method_60655("skillcraft", "combat_armor");

    // Attribute modifier ID for movement speed
    private static final class_2960 MOVEMENT_SPEED_ID =
            class_2960.method_60655("skillcraft", "combat_movement_speed");

    // Attribute modifier ID for armor toughness
    private static final class_2960 ARMOR_TOUGHNESS_ID =
            class_2960.method_60655("skillcraft", "combat_armor_toughness");

    /**
     * Uses one static counter for the whole server, so regen runs once every 20 server ticks for
     * all online players together, not per player.
     */
    public static void register() {
        // Register tick event for health regeneration
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Apply regen every 20 ticks (1 second)
            tickCounter++;
            // The counter goes from 1 to 20 and reaches the heal loop only on the 20th tick, then
            // starts again at 0.
            if (tickCounter < 20) return;
            tickCounter = 0;

            // Iterate through all players on the server
            for (class_3222 player : server.method_3760().method_14571()) {
                applyHealthRegen(player);
            }
        });
    }

    // ==================== ATTRIBUTE MODIFIERS ====================

    /**
     * Update all combat attribute modifiers for a player.
     */
    public static void updateCombatAttributes(class_3222 player) {
        // Each block below removes its fixed-ID modifier before adding a new one. Calling this
        // again replaces the bonus instead of stacking it, and zero points leaves no modifier.
        CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(player);

        // --- Max Health ---
        int healthPoints = combatStats.getAllocatedPoints(CombatStat.MAX_HEALTH);
        // Added as a flat amount, not divided by 100, despite the per-point name. For example, 4
        // points × 2.0 gives +8 max health.
        float healthBonus = healthPoints * CombatStat.MAX_HEALTH.getPercentPerPoint();

        class_1324 healthAttr = player.method_5996(class_5134.field_23716);
        if (healthAttr != null) {
            // Removal comes before the bonus check so that lowering points to zero also clears an
            // earlier bonus.
            healthAttr.method_6200(MAX_HEALTH_ID);
            if (healthBonus > 0) {
                class_1322 healthMod = new class_1322(
                        MAX_HEALTH_ID,
                        healthBonus,
                        class_1322.class_1323.field_6328
                );
                healthAttr.method_26837(healthMod);
            }
        }

        // --- Attack Speed (as percentage multiplier) ---
        int attackSpeedPoints = combatStats.getAllocatedPoints(CombatStat.ATTACK_SPEED);
        // Divided by 100 because this uses the same operation the custom-stat switch uses for
        // MULTIPLY_BASE. For example, 5 points × 2% gives 0.10.
        float attackSpeedBonus = (attackSpeedPoints * CombatStat.ATTACK_SPEED.getPercentPerPoint()) / 100.0f;

        class_1324 attackSpeedAttr = player.method_5996(class_5134.field_23723);
        if (attackSpeedAttr != null) {
            attackSpeedAttr.method_6200(ATTACK_SPEED_ID);
            if (attackSpeedBonus > 0) {
                class_1322 attackSpeedMod = new class_1322(
                        ATTACK_SPEED_ID,
                        attackSpeedBonus,
                        class_1322.class_1323.field_6330
                );
                attackSpeedAttr.method_26837(attackSpeedMod);
            }
        }

        // --- Armor ---
        int armorPoints = combatStats.getAllocatedPoints(CombatStat.ARMOR);
        // Flat, like max health: points × per-point value, with no /100.
        float armorBonus = armorPoints * CombatStat.ARMOR.getPercentPerPoint();
        
        class_1324 armorAttr = player.method_5996(class_5134.field_23724);
        if (armorAttr != null) {
            armorAttr.method_6200(ARMOR_ID);
            if (armorBonus > 0) {
                class_1322 armorMod = new class_1322(
                        ARMOR_ID,
                        armorBonus,
                        class_1322.class_1323.field_6328
                );
                armorAttr.method_26837(armorMod);
            }
        }

        // --- Movement Speed (as percentage multiplier) ---
        int moveSpeedPoints = combatStats.getAllocatedPoints(CombatStat.MOVEMENT_SPEED);
        // Same fraction conversion as attack speed. For example, 3 points × 5% gives 0.15.
        float moveSpeedBonus = (moveSpeedPoints * CombatStat.MOVEMENT_SPEED.getPercentPerPoint()) / 100.0f;
        
        class_1324 moveSpeedAttr = player.method_5996(class_5134.field_23719);
        if (moveSpeedAttr != null) {
            moveSpeedAttr.method_6200(MOVEMENT_SPEED_ID);
            if (moveSpeedBonus > 0) {
                class_1322 moveSpeedMod = new class_1322(
                        MOVEMENT_SPEED_ID,
                        moveSpeedBonus,
                        class_1322.class_1323.field_6330
                );
                moveSpeedAttr.method_26837(moveSpeedMod);
            }
        }

        // --- Armor Toughness ---
        int armorToughnessPoints = combatStats.getAllocatedPoints(CombatStat.ARMOR_TOUGHNESS);
        // Flat, like armor: points × per-point value.
        float armorToughnessBonus = armorToughnessPoints * CombatStat.ARMOR_TOUGHNESS.getPercentPerPoint();
        
        class_1324 armorToughnessAttr = player.method_5996(class_5134.field_23725);
        if (armorToughnessAttr != null) {
            armorToughnessAttr.method_6200(ARMOR_TOUGHNESS_ID);
            if (armorToughnessBonus > 0) {
                class_1322 toughnessMod = new class_1322(
                        ARMOR_TOUGHNESS_ID,
                        armorToughnessBonus,
                        class_1322.class_1323.field_6328
                );
                armorToughnessAttr.method_26837(toughnessMod);
            }
        }

        // --- Custom Stats ---
        applyCustomStatAttributes(player, combatStats);
    }

    /**
     * Apply attribute modifiers for custom stats that use vanilla attributes.
     */
    private static void applyCustomStatAttributes(class_3222 player, CombatStatsComponent combatStats) {
        // Process all custom stats
        for (CustomCombatStat customStat : CombatStatRegistry.getAllStats()) {
            // Skip built-in stats
            if (customStat.isBuiltIn()) continue;

            class_1320 attribute = customStat.getAttribute();
            // Stats bound to no vanilla attribute are handled elsewhere or not at all, so no
            // modifier is touched for them.
            if (attribute == null) continue; // No attribute binding

            int points = combatStats.getAllocatedPoints(customStat.getId());
            float bonus = points * customStat.getValuePerPoint();

            // Create unique modifier ID for this custom stat
            class_2960 modifierId = class_2960.method_60655(
                    "skillcraft",
                    "custom_" + customStat.getId().replace(":", "_")
            );

            class_1324 attrInstance = player.method_5996(class_7923.field_41190.method_47983(attribute));
            if (attrInstance != null) {
                // The old modifier is removed even when the new bonus is zero, so dropping to zero
                // points clears it.
                attrInstance.method_6200(modifierId);

                // Unlike the built-in stats (bonus > 0), any non-zero bonus is applied here,
                // including a negative one.
                if (bonus != 0) {
                    class_1322.class_1323 operation;
                    float value = bonus;

                    // Determine operation based on the stat's configured operation
                    switch (customStat.getOperation()) {
                        case MULTIPLY_BASE:
                            operation = class_1322.class_1323.field_6330;
                            // A percentage becomes a fraction. For example, 10 points × 1.5 gives
                            // 15, which becomes 0.15.
                            value = bonus / 100.0f; // Convert to percentage
                            break;
                        case MULTIPLY_TOTAL:
                            operation = class_1322.class_1323.field_6331;
                            value = bonus / 100.0f;
                            break;
                        default:
                            // Every other operation uses the raw bonus unscaled.
                            operation = class_1322.class_1323.field_6328;
                            break;
                    }

                    class_1322 mod = new class_1322(modifierId, value, operation);
                    attrInstance.method_26837(mod);
                }
            }
        }
    }

    // ==================== HEALTH REGENERATION ====================

    // Tick counter to apply regen every second (20 ticks)
    private static int tickCounter = 0;

    /**
     * Called once per second from the tick handler. Nothing happens with zero points or at full
     * health. For example, 3 points × 0.5 heals 1.5 HP.
     */
    private static void applyHealthRegen(class_3222 player) {
        CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(player);
        int regenPoints = combatStats.getAllocatedPoints(CombatStat.HEALTH_REGEN);

        if (regenPoints > 0 && player.method_6032() < player.method_6063()) {
            // Calculate HP per second: points * percentPerPoint
            float regenAmount = regenPoints * CombatStat.HEALTH_REGEN.getPercentPerPoint();
            player.method_6025(regenAmount);
        }
    }

    // ==================== COMBAT EFFECT CALCULATIONS ====================

    /**
     * Get the damage multiplier from Base Damage (BaseDamage) stat.
     * @return Multiplier (1.0 = no bonus, 1.5 = +50% damage)
     */
    public static float getBaseDamageMultiplier(class_3222 player) {
        CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(player);
        int points = combatStats.getAllocatedPoints(CombatStat.BASE_DAMAGE);
        // For example, 10 points × 5% gives 1.5.
        return 1.0f + (points * CombatStat.BASE_DAMAGE.getPercentPerPoint() / 100.0f);
    }

    /**
     * Get the critical hit chance bonus from Crit Chance stat.
     * @return Extra crit chance percentage (e.g., 3.5 = +3.5%)
     */
    public static float getCritChanceBonus(class_3222 player) {
        CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(player);
        int points = combatStats.getAllocatedPoints(CombatStat.CRIT_CHANCE);
        // Returned as a percentage, not a fraction. The caller must divide by 100.
        return points * CombatStat.CRIT_CHANCE.getPercentPerPoint();
    }

    /**
     * Get the critical damage multiplier from Crit Damage stat.
     * Base crit damage is 1.5x, with bonus from allocated points.
     * @return Multiplier for critical hits (1.5 base + bonus)
     */
    public static float getCritDamageMultiplier(class_3222 player) {
        CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(player);
        int points = combatStats.getAllocatedPoints(CombatStat.CRIT_DAMAGE);
        float bonusPercent = points * CombatStat.CRIT_DAMAGE.getPercentPerPoint();
        // For example, 4 points × 12.5% gives 1.5 + 0.5 = 2.0.
        return 1.5f + (bonusPercent / 100.0f);
    }

    /**
     * Get the damage reduction multiplier from Damage Reduction stat.
     * @return Multiplier (1.0 = no reduction, 0.87 = 13% reduction)
     */
    public static float getDamageReductionMultiplier(class_3222 player) {
        CombatStatsComponent combatStats = ModComponents.COMBAT_STATS().get(player);
        int points = combatStats.getAllocatedPoints(CombatStat.DAMAGE_REDUCTION);
        float reductionPercent = points * CombatStat.DAMAGE_REDUCTION.getPercentPerPoint();
        // For example, 5 points × 2% gives 1.0 − 0.10 = 0.90. The result is not clamped.
        return 1.0f - (reductionPercent / 100.0f);
    }
}

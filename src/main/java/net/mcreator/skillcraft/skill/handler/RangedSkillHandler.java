/*
 * Gives Ranged skill XP for projectile hits by server players and raises their projectile damage
 * by 0.1 per Ranged level. Tridents get the bonus on impact: the damage callback cancels the
 * original hit and deals the larger amount again with the same damage source. Arrows get it when
 * they enter the world, by raising their stored base damage. ExtraDamageGuard marks the re-dealt
 * hit so the callback lets it through without doing anything. The public getters turn the Ranged
 * level into numbers for other code, and a per-player flag records whether the last hit was a
 * crit.
 */
package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1685;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RangedSkillHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(RangedSkillHandler.class);

    /**
     * Keyed by player UUID. A missing entry means "not a crit"; entries are removed only by
     * clearCritFlag, so callers should mark, read, then clear.
     */
    private static final Map<UUID, Boolean> lastHitWasCrit = new HashMap<>();

    public static void register() {
        LOGGER.debug("RangedSkillHandler.register() called - registering ALLOW_DAMAGE event");

        // Returning true lets the damage go ahead; returning false cancels it.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, damageSource, amount) -> {
            // If this damage was created by our extra re-dispatch, short-circuit
            if (ExtraDamageGuard.isApplyingExtra()) return true;

            // The direct source entity is checked before the attacker, so either can supply the
            // projectile. Hits with no projectile owned by a server player fall through to return
            // true with no XP.
            class_1676 projectile = null;
            boolean handled = false;
            if (damageSource.method_5526() instanceof class_1676) {
                projectile = (class_1676) damageSource.method_5526();
            } else if (damageSource.method_5529() instanceof class_1676) {
                projectile = (class_1676) damageSource.method_5529();
            }
            if (projectile != null) {
                class_1297 owner = projectile.method_24921();
                // Only allow Skillcraft processing for server-side players
                if (owner instanceof class_3222) {
                    class_3222 player = (class_3222) owner;

                    // If this is a trident, apply Skillcraft bonus = Ranged level * 0.1
                    if (projectile instanceof class_1685) {
                        try {
                            int level = ModComponents.SKILLS().get(player).getSkills().getLevel(SkillType.RANGED);
                            double extra = level * 0.1;
                            if (extra > 0) {
                                // Example: Ranged level 25 gives extra 2.5, so a hit of 8 becomes
                                // 10.5.
                                float totalDamage = amount + (float) extra;
                                // Apply on-hit XP handling
                                onProjectileHit(player, projectile, entity, totalDamage);
                                handled = true;
                                // Apply damage immediately
                                if (entity instanceof class_1309) {
                                    try {
                                        // The guard makes the nested damage call pass straight
                                        // through this callback. Without it, the hit would gain
                                        // the bonus and give XP again each time it passed through.
                                        ExtraDamageGuard.runWithExtra(() -> {
                                            entity.method_5643(damageSource, totalDamage);
                                            LOGGER.debug("Applied trident hurt using original DamageSource: totalDamage={}", totalDamage);
                                        });
                                    } catch (Throwable ignored) {
                                        LOGGER.error("Error applying trident ranged extra damage", ignored);
                                    }
                                }
                                // Inform Fabric to cancel the original damage
                                LOGGER.debug("Applied trident ranged bonus {} (level {}) on hit, totalDamage={}", extra, level, totalDamage);
                                // Cancels the original, smaller hit, because the boosted hit was
                                // already dealt above.
                                return false;
                            }
                            // If no extra, fall through to allow normal processing
                        } catch (Throwable ignored) {
                            LOGGER.error("Error applying trident ranged bonus", ignored);
                        }
                    }

                    // Covers non-trident projectiles and tridents thrown at Ranged level 0, which
                    // keep their original damage.
                    if (!handled) {
                        onProjectileHit(player, projectile, entity, amount);
                    }
                }
            }
            return true;
        });

        LOGGER.debug("RangedSkillHandler.register() completed successfully");

        // Apply fixed ranged bonus when arrows enter the world
        ServerEntityEvents.ENTITY_LOAD.register((entity, serverWorld) -> {
            try {
                if (entity instanceof class_1665 arrow) {
                    class_1297 owner = arrow.method_24921();
                    if (owner instanceof class_3222 player) {
                        // Tag the arrow so the bonus is applied only once
                        if (!arrow.method_5752().contains("skillcraft_ranged_bonus_applied")) {
                            int level = ModComponents.SKILLS().get(player).getSkills().getLevel(SkillType.RANGED);
                            double extra = level * 0.1; // Fixed bonus per level
                            if (extra > 0) {
                                // Adds to the stored base damage; at level 30 an arrow gains 3.0.
                                arrow.method_7438(arrow.method_7448() + extra);
                                arrow.method_5780("skillcraft_ranged_bonus_applied");
                                LOGGER.debug("Applied spawn ranged bonus {} to arrow by player {}", extra, player.method_5477().getString());
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                LOGGER.error("Error applying ranged bonus on entity load", ignored);
            }
        });
    }

    private static void onProjectileHit(class_3222 player, class_1676 projectile, class_1297 target, float amount) {
        // Only handle for actual projectile weapons we know about
        boolean isRangedProjectile = projectile instanceof class_1665
                || projectile instanceof class_1685;

        if (!isRangedProjectile) {
            return;
        }

        // Example: a 1.2 damage hit gives ceil(2.4) = 3, raised to the minimum of 5; a 6 damage
        // hit gives 12.
        if (target instanceof class_1309) {
            // Calculate Ranged XP
            int xpAmount = Math.max((int) Math.ceil(amount * 2), 5); // Minimum 5 XP, 2 XP per damage point

            // Add Ranged XP using addExperienceScaled
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            int previousLevel = skillComponent.getSkills().getLevel(SkillType.RANGED);
            // The packets report the amount addExperienceScaled returns, which may differ from the
            // amount requested.
            int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.RANGED, xpAmount);
            int newLevel = skillComponent.getSkills().getLevel(SkillType.RANGED);
            int newExperience = skillComponent.getSkills().getExperience(SkillType.RANGED);

            // A level-up sends the level-up packet and fully syncs the component. Otherwise only
            // the lighter XP update packet is sent.
            if (newLevel > previousLevel) {
                LevelUpPacket.send(player, SkillType.RANGED, newLevel, newExperience, actualXpGained);
                ModComponents.SKILLS().sync(player);
            } else {
                SkillXpUpdatePacket.send(player, SkillType.RANGED, newLevel, newExperience, actualXpGained);
            }
        }
    }

    // Public method to get damage bonus for weapons
    public static float getDamageBonus(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        // Returns a multiplier, not a bonus amount: level 40 gives 1.2.
        int level = skillComponent.getSkills().getLevel(SkillType.RANGED);

        // +0.5% damage per level
        return 1.0f + (level * 0.005f); // 0.005 = 0.5%
    }

    // Public method to get critical hit chance
    public static float getCritChance(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        // Returns percentage points, so level 50 gives 20.0, meaning a 20% chance.
        int level = skillComponent.getSkills().getLevel(SkillType.RANGED);
        // 5% base + 0.3% per level
        return 5.0f + (level * 0.3f);
    }

    // Mark last hit as a crit
    public static void markLastHitAsCrit(class_1657 player) {
        lastHitWasCrit.put(player.method_5667(), true);
    }

    // Check if last hit was a crit
    public static boolean wasLastHitCrit(class_1657 player) {
        return lastHitWasCrit.getOrDefault(player.method_5667(), false);
    }

    // Clear crit flag
    public static void clearCritFlag(class_1657 player) {
        lastHitWasCrit.remove(player.method_5667());
    }
}

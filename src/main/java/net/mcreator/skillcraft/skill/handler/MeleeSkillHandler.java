package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1811;
import net.minecraft.class_1835;
import net.minecraft.class_3222;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_9285;

/**
 * Tracks melee damage and grants Melee XP.
 */
public class MeleeSkillHandler {
    /**
     * Per-player crit flag keyed by UUID, separate from the magic handler's flag. A missing entry
     * reads as false.
     */
    private static final Map<UUID, Boolean> lastHitWasCrit = new HashMap<>();

    public static void register() {
        // Listen for damage events to grant melee XP
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, damageSource, amount) -> {
            // Checked first so that damage the mod applies itself awards no second round of melee
            // XP.
            if (ExtraDamageGuard.isApplyingExtra()) {
                return true; // ignore extra damage applied by the mod itself
            }
            try {
                // The direct entity is tested, not the attacker, so a hit landed through a
                // projectile is excluded even when a player caused it.
                if (damageSource.method_5526() instanceof class_1676) {
                    return true; // projectile damage is not melee
                }

                // Check if attacker is a player
                class_1297 attacker = damageSource.method_5529();
                if (!(attacker instanceof class_3222 serverPlayer)) {
                    return true; // Allow damage to continue
                }

                // Only a hit the player lands directly is melee. An explosion they set off or a
                // spell's cloud reaches the target through another entity, which is not a projectile.
                if (damageSource.method_5526() != serverPlayer) {
                    return true;
                }

                // Check if it's against a living entity
                if (!(entity instanceof class_1309)) {
                    return true; // Allow damage to continue
                }

                // Check what the player is holding (including empty fist)
                class_1799 main = serverPlayer.method_6047();
                // An empty main hand earns a flat 5 XP, whatever the damage.
                if (main.method_7960()) {
                    // Bare-hand melee: grant 5 XP flat
                    awardMeleeXP(serverPlayer, 5);
                } else {
                    // Any held item grants scaled XP
                    int xpAmount = Math.max((int) Math.ceil(amount * 2.0), 5);
                    // With an item held, 2 XP per damage point, rounded up, with a minimum of 5. 2
                    // damage gives 4, raised to 5, and 7.5 damage gives 15.
                    awardMeleeXP(serverPlayer, xpAmount);
                }
            } catch (Throwable t) {
                // Failures are printed and swallowed, so the listener still returns true.
                t.printStackTrace();
            }
            return true; // ALWAYS return true to allow damage
        });
    }
    /**
     * Updates the SkillData entry directly instead of going through the type-keyed methods. The
     * packet and sync rule on level-up is the same.
     */
    private static void awardMeleeXP(class_3222 player, int baseXP) {
        if (baseXP <= 0) return;

        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        SkillData meleeSkill = skillComponent.getSkills().getSkill(SkillType.MELEE);
        int previousLevel = meleeSkill.getLevel();
        int actualXpGained = meleeSkill.addExperienceScaled(baseXP, SkillType.MELEE);
        int newLevel = meleeSkill.getLevel();
        int newExperience = meleeSkill.getExperience();

        if (newLevel > previousLevel) {
            LevelUpPacket.send(player, SkillType.MELEE, newLevel, newExperience, actualXpGained);
            ModComponents.SKILLS().sync(player);
        } else {
            SkillXpUpdatePacket.send(player, SkillType.MELEE, newLevel, newExperience, actualXpGained);
        }
    }
    /**
     * Checks the tag first, then two item classes, then any item whose default attributes include
     * the attack-damage entry.
     */
    private static boolean isMeleeWeapon(class_1799 stack) {
        class_1792 item = stack.method_7909();

        // Check the item tag
        if (stack.method_31573(class_3489.field_42611)) {
            return true;
        }

        // Check against specific weapon item classes
        if (item instanceof class_1743) {
            return true;
        }
        if (item instanceof class_1835) {
            return true;
        }

        // Generic heuristic: treat any item that provides attack damage as melee,
        // excluding ranged weapons.
        class_9285 attrs = item.method_7844();
        boolean hasAttackDamage = attrs.comp_2393().stream()
                .anyMatch(entry -> entry.comp_2395().equals(class_5134.field_23721));
        if (hasAttackDamage) {
            // Exclude ranged items
            if (item instanceof class_1811) {
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Get crit chance based on melee level.
     */
    public static float getCritChance(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.MELEE);
        // The result is a percentage. Level 10 gives 10.0.
        return 5.0f + (level * 0.5f); // 0.5% per level, base 5%
    }

    /**
     * Get durability reduction based on melee level.
     * Level 1: 0.5%, Level 99: 49.5%
     * Returns multiplier (1.0 = no reduction, 0.5 = 50% reduction)
     */
    public static float getDurabilityReduction(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.MELEE);
        // Level 99 gives 0.505. The value is not clamped and reaches 0.0 at level 200.
        return 1.0f - (level * 0.005f); // 0.5% per level
    }

    /**
     * Get damage multiplier based on melee level.
     */
    public static float getDamageBonus(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.MELEE);
        // Level 25 gives 1.5.
        return 1.0f + (level * 0.02f); // 2% per level
    }

    /**
     * Mark that a player's last hit was a crit.
     */
    public static void markLastHitAsCrit(class_1657 player) {
        lastHitWasCrit.put(player.method_5667(), true);
    }

    /**
     * Check if player's last melee hit was a crit.
     */
    public static boolean wasLastHitCrit(class_1657 player) {
        return lastHitWasCrit.getOrDefault(player.method_5667(), false);
    }

    /**
     * Clear crit flag for player.
     */
    public static void clearCritFlag(class_1657 player) {
        lastHitWasCrit.remove(player.method_5667());
    }
}

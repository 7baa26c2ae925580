package net.mcreator.skillcraft.skill.handler;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles Defence skill XP gains and defense mechanics.
 * - XP gain from taking damage while wearing armor
 * - Damage reduction increases with Defence level
 * - Only grants XP when wearing at least one piece of armor
 */
public class DefenceSkillHandler {

    /**
     * Always returns true so that damage is never blocked. Only server players are considered.
     */
    public static void register() {
        // Register event for when a living entity takes damage
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) {
                onDamageTaken(player, amount);
            }
            return true; // always allow; we simply inspect the amount
        });
    }

    /**
     * No armor means no XP. Base XP is ceil(damage × 10): 0.25 damage gives 3, and 4.0 gives 40. A
     * zero-damage hit gives 0 base XP but still goes through the award and packet path.
     */
    private static void onDamageTaken(class_3222 player, float damage) {
        // Check if player is wearing any armor
        if (!isWearingArmor(player)) {
            return;
        }
        
        // Convert damage to XP (1 XP per 0.1 damage, i.e., 10 XP per 1 damage)
        // Use ceil to ensure small hits still count as at least 1 XP
        int baseXP = (int) Math.ceil(damage * 10.0f);
        
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        
        // Get level before XP gain
        var skillData = skillComponent.getSkills().getSkill(SkillType.DEFENCE);
        // Before and after levels come from the same skill data object that receives the XP.
        int previousLevel = skillData.getLevel();
        
        // Add XP with scaling
        int actualXpGained = skillData.addExperienceScaled(baseXP, SkillType.DEFENCE);
        
        // Check if level increased
        int newLevel = skillData.getLevel();
        int newExperience = skillData.getExperience();
        
        // Unlike Construction, a Defence level-up reapplies no attributes.
        if (newLevel > previousLevel) {
            // Level up occurred - send chat message and level up packet
            player.method_43496(class_2561.method_43470("§7Defence level up! You are now level " + newLevel));
            LevelUpPacket.send(player, SkillType.DEFENCE, newLevel, newExperience, actualXpGained);
            
            // Sync component to client for HUD update
            ModComponents.SKILLS().sync(player);
        } else {
            // No level up - send XP update packet
            SkillXpUpdatePacket.send(player, SkillType.DEFENCE, newLevel, newExperience, actualXpGained);
        }
    }

    /**
     * Check if the player is wearing any armor piece.
     */
    private static boolean isWearingArmor(class_1657 player) {
        // Check all armor slots
        return player.method_6118(class_1304.field_6169).method_7909() instanceof class_1738 ||
               player.method_6118(class_1304.field_6174).method_7909() instanceof class_1738 ||
               player.method_6118(class_1304.field_6172).method_7909() instanceof class_1738 ||
               player.method_6118(class_1304.field_6166).method_7909() instanceof class_1738;
    }

    /**
     * Calculate the damage reduction multiplier based on Defence level.
     * Each level provides 0.003 (0.3%) damage reduction, 30% at level 100.
     * @return damage multiplier (lower is better)
     */
    public static float getDamageReduction(class_1657 player) {
        // Only apply if wearing armor
        if (!isWearingArmor(player)) {
            // Without armor, the level has no effect.
            return 1.0f; // No reduction if no armor
        }
        
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.DEFENCE);
        
        // Each level reduces damage by 0.3%, 30% at level 100
        float reduction = level * 0.003f;
        // For example, level 50 gives 1.0 − 0.15 = 0.85. The result is not clamped.
        return 1.0f - reduction;
    }
}

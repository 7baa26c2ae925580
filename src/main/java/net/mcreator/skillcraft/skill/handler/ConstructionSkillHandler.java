package net.mcreator.skillcraft.skill.handler;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.event.BlockEvents;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

/**
 * Handles Construction skill XP gains and attribute modifiers.
 * - XP gain when placing blocks
 * - Reach distance increase with level
 * - Jump height increase with level
 */
public class ConstructionSkillHandler {

    // Attribute modifier IDs for reach bonus
    private static final class_2960 REACH_MODIFIER_ID =
            class_2960.method_60655("skillcraft", "construction_reach");

    // Attribute modifier IDs for jump height bonus
    private static final class_2960 JUMP_MODIFIER_ID =
            class_2960.method_60655("skillcraft", "construction_jump");

    /**
     * Always returns true so that block placement is never blocked. Only server-side players earn
     * XP.
     */
    public static void register() {
        // Register block place event
        BlockEvents.BLOCK_PLACE.register((pos, player, placed, placedAgainst) -> {
            if (player instanceof class_3222 serverPlayer) {
                onBlockPlaced(serverPlayer);
            }
            return true;
        });
    }

    /**
     * Fixed 5 base XP per placed block, before scaling. The level is read before adding XP so a
     * level-up can be detected.
     */
    private static void onBlockPlaced(class_3222 player) {
        // Award Construction XP for placing blocks
        int xpAmount = 5;
        
        // Get current level before adding XP
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.CONSTRUCTION);
        
        // Add XP with scaling
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.CONSTRUCTION, xpAmount);
        
        // Check if level increased
        int newLevel = skillComponent.getSkills().getLevel(SkillType.CONSTRUCTION);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.CONSTRUCTION);
        
        // Only a level-up sends the full component sync and reapplies reach and jump. An ordinary
        // gain sends just the XP packet.
        if (newLevel > previousLevel) {
            // Level up occurred - send chat message and level up packet
            player.method_43496(class_2561.method_43470("§eConstruction level up! You are now level " + newLevel));
            LevelUpPacket.send(player, SkillType.CONSTRUCTION, newLevel, newExperience, actualXpGained);
            
            // Sync component to client for HUD update
            ModComponents.SKILLS().sync(player);
            
            // Update attributes when level changes
            updateAttributes(player);
        } else {
            // No level up - send XP update packet
            SkillXpUpdatePacket.send(player, SkillType.CONSTRUCTION, newLevel, newExperience, actualXpGained);
        }
    }

    /**
     * Update all construction-related attribute modifiers for a player.
     */
    public static void updateAttributes(class_3222 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.CONSTRUCTION);
        
        // Update block reach distance
        applyReachModifier(player, level);
        
        // Update jump boost
        class_1324 jumpAttribute = player.method_5996(class_5134.field_23728);
        // Unlike reach, a modifier is added even at level 0, with value 0.
        if (jumpAttribute != null) {
            // Remove existing modifier if present
            jumpAttribute.method_6200(JUMP_MODIFIER_ID);
            
            // Calculate bonus from level: level * constant gives additional jump strength
            double bonusJump = level * 0.004; // At level 1: +0.004, At level 100: +0.4
            
            // For example, level 50 gives 50 × 0.004 = +0.2 jump strength.
            class_1322 jumpModifier = new class_1322(
                    JUMP_MODIFIER_ID,
                    bonusJump,
                    class_1322.class_1323.field_6328
            );
            jumpAttribute.method_26837(jumpModifier);
        }
    }
    
    /**
     * Apply block reach modifier based on Construction level.
     * Each level adds 0.02 to block interaction range.
     */
    public static void applyReachModifier(class_1657 player, int level) {
        // Non-server players return before any modifier is removed or added.
        if (!(player instanceof class_3222)) return;
        
        class_1324 blockRange = player.method_5996(class_5134.field_47758);
        if (blockRange == null) return;
        
        // Remove existing modifier if present
        blockRange.method_6200(REACH_MODIFIER_ID);
        
        // Calculate bonus from level: level * 0.02
        // At level 1: +0.02, At level 100: +2.0 (2 extra blocks)
        double bonusReach = level * 0.02;
        
        // At level 0 the old modifier stays removed and none is added.
        if (bonusReach <= 0) return;
        
        // Add new modifier
        class_1322 reachModifier = new class_1322(
                REACH_MODIFIER_ID,
                bonusReach,
                class_1322.class_1323.field_6328
        );
        blockRange.method_26837(reachModifier);
    }
}

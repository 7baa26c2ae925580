/*
 * Grants Mining XP when a class_3222 player breaks a block while holding a class_1810 item, and
 * turns the Mining level into speed, drop-doubling and durability multipliers. Breaks arrive
 * through a PlayerBlockBreakEvents.AFTER listener, which hands off to awardMiningXpForBreak.
 * Because that method is public, other break paths can apply the same rules and use its result to
 * learn whether XP was given. XP scales with block hardness, with extra multipliers chosen from
 * the string returned by method_9539. BlockBreakSkillClaimTracker has the final say on whether a
 * break may award Mining. The class keeps no state of its own; levels come from the player's
 * SkillComponent.
 */
package net.mcreator.skillcraft.skill.handler;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.BlockBreakSkillClaimTracker;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * Tracks when players mine blocks and grants Mining XP.
 */
public class MiningSkillHandler {

    /**
     * Registers once per call, so a second call would double the awards.
     */
    public static void register() {
        PlayerBlockBreakEvents.AFTER.register(MiningSkillHandler::onBlockBreak);
    }

    private static void onBlockBreak(class_1937 level, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        // Returns when method_8608 is true. Only class_3222 players, the type the XP and packet
        // code needs, go on.
        if (level.method_8608()) {
            return;
        }
        if (player instanceof class_3222 serverPlayer) {
            // Passes the stack from the class_1268.field_5808 hand, so the check below looks at
            // that hand alone.
            awardMiningXpForBreak(serverPlayer, pos, state, player.method_5998(class_1268.field_5808));
        }
    }

    /**
     * Returns true only when all three hold: the held item is a class_1810, the block yields
     * positive XP, and the claim tracker accepts this player, position and MINING.
     */
    public static boolean awardMiningXpForBreak(class_3222 player, class_2338 pos, class_2680 state, class_1799 heldItem) {
        if (!(heldItem.method_7909() instanceof class_1810)) {
            return false;
        }
        int xpAmount = calculateMiningXP(state);
        if (xpAmount > 0) {
            // The claim is tried only after XP is known to be positive, so blocks worth nothing
            // never use up a claim.
            if (BlockBreakSkillClaimTracker.tryClaim(player, pos, SkillType.MINING)) {
                awardMiningXP(player, xpAmount);
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the level before adding XP so a crossed level sends LevelUpPacket plus a full sync;
     * otherwise only SkillXpUpdatePacket goes out, carrying the scaled amount actually gained.
     */
    private static void awardMiningXP(class_3222 player, int xpAmount) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.MINING);
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.MINING, xpAmount);
        int newLevel = skillComponent.getSkills().getLevel(SkillType.MINING);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.MINING);

        if (newLevel > previousLevel) {
            LevelUpPacket.send(player, SkillType.MINING, newLevel, newExperience, actualXpGained);
            ModComponents.SKILLS().sync(player);
        } else {
            SkillXpUpdatePacket.send(player, SkillType.MINING, newLevel, newExperience, actualXpGained);
        }
    }

    /**
     * Calculate XP based on block hardness and type.
     */
    private static int calculateMiningXP(class_2680 state) {
        // The hardness query is made with two null arguments. A negative result gives 0 XP, which
        // makes awardMiningXpForBreak return false.
        float hardness = state.method_26214(null, null);
        if (hardness < 0) return 0; // Unbreakable blocks

        // Twenty XP per hardness point, rounded up: hardness 1.5 gives 30, and hardness 3.0 gives
        // 60.
        int baseXP = (int) Math.ceil(hardness * 20);

        // Ore blocks give MORE XP
        String blockName = state.method_26204().method_9539();
        // A name containing "ore" is checked first and wins over the ancient_debris branch:
        // hardness 3.0 becomes ceil(60 * 2.25) = 135, while hardness 30 debris becomes 600 * 3.75
        // = 2250.
        if (blockName.contains("ore")) {
            baseXP = (int) Math.ceil(baseXP * 2.25);
        } else if (blockName.contains("ancient_debris")) {
            baseXP = (int) Math.ceil(baseXP * 3.75);
        }

        // Hardness 0 would give 0 here, so the floor of 1 still rewards instant-break blocks.
        return Math.max(baseXP, 1);
    }

    /**
     * Get mining speed multiplier based on mining level.
     * Returns +1% per level (uncapped)
     */
    public static float getMiningSpeedBonus(class_1657 player) {
        // Level 25 gives 1.25, and higher levels keep growing with no cap.
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int miningLevel = skillComponent.getSkills().getLevel(SkillType.MINING);
        // +1% per level, no cap
        return 1.0f + (miningLevel * 0.01f);
    }

    /**
     * Check if drops should be doubled based on chance.
     * Formula: level * 0.5 = chance %
     * Level 1 = 0.5%, Level 50 = 25%, Level 99 = 49.5%
     */
    public static boolean shouldDoubleDrops(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int miningLevel = skillComponent.getSkills().getLevel(SkillType.MINING);

        // Level 120 gives 60.0, meaning a 60% chance.
        double chance = miningLevel * 0.5;
        // Math.random() * 100 lies in [0, 100), so level 0 never doubles and level 200 or above
        // always does.
        return Math.random() * 100 < chance;
    }

    /**
     * Get pickaxe durability reduction.
     * Returns a multiplier (1.0 = no reduction, 0.5 = 50% reduction)
     */
    public static float getDurabilityReduction(class_1657 player) {
        // Level 40 gives 1.0 - 0.2 = 0.8.
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.MINING);
        // 0.5% reduction per level
        return 1.0f - (level * 0.005f);
    }
}

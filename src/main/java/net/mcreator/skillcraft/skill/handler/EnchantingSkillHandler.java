package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2199;
import net.minecraft.class_2248;
import net.minecraft.class_2331;
import net.minecraft.class_3222;
import net.minecraft.class_3713;

/**
 * Handles Enchanting skill XP and effects.
 * - XP from enchanting table, anvil and grindstone use
 * - Enchantment efficiency bonus
 */
public class EnchantingSkillHandler {

    // Track last enchanting table USE time per player
    private static final Map<UUID, Long> lastEnchantTime = new HashMap<>();
    // Track last anvil USE time per player
    private static final Map<UUID, Long> lastAnvilTime = new HashMap<>();
    // Track last grindstone USE time per player
    private static final Map<UUID, Long> lastGrindstoneTime = new HashMap<>();

    /**
     * Records the time of the last server-side use of an enchanting table, anvil or grindstone,
     * keyed by player UUID.
     */
    public static void register() {
        // Detect when players use specific blocks.
        // Return PASS so the block interaction proceeds normally.
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            // Client-side calls and non-server players record nothing. Both paths return PASS so
            // the block still opens.
            if (!level.field_9236 && player instanceof class_3222) {
                class_2248 block = level.method_8320(hitResult.method_17777()).method_26204();
                if (block instanceof class_2331) {
                    lastEnchantTime.put(player.method_5667(), System.currentTimeMillis());
                } else if (block instanceof class_2199) {
                    lastAnvilTime.put(player.method_5667(), System.currentTimeMillis());
                } else if (block instanceof class_3713) {
                    lastGrindstoneTime.put(player.method_5667(), System.currentTimeMillis());
                }
                return class_1269.field_5811;
            }
            return class_1269.field_5811;
        });
    }

    /**
        * Called when a player enchants an item at the enchanting table.
        * Uses the levels spent as the base for the XP award.
     */
    public static void onEnchantingTableUse(class_3222 player, int levelsSpent) {
        // Zero or negative level costs award nothing.
        if (levelsSpent <= 0) return;
        
        // XP is proportional to the enchant levels spent.
        // Formula: 50 XP per level spent
        int baseXP = levelsSpent * 50;
        
        // For example, spending 3 levels gives 150 base XP before scaling.
        awardEnchantingXP(player, baseXP);
    }

    /**
        * Called when a player uses an anvil.
        * XP awarded per level cost of repair/rename.
     */
    public static void onAnvilUse(class_3222 player, int levelsSpent) {
        if (levelsSpent <= 0) return;
        
        // No cooldown: award proportional XP for each anvil operation.
        int baseXP = levelsSpent * 40;
        
        // For example, a 3-level anvil cost gives 120 base XP.
        awardEnchantingXP(player, baseXP);
    }

    /**
     * Called when a player uses a grindstone.
     * Awards XP based on enchantment levels being removed.
     */
    public static void onGrindstoneUse(class_3222 player, class_1799 inputItem) {
        var enchants = class_1890.method_57532(inputItem);
        
        // Items with no enchantments award nothing.
        if (enchants.method_57543()) return;
        
        // Enchantment levels are summed, then multiplied by 30. For example, levels III and II
        // give 5 × 30 = 150.
        int baseXP = enchants.method_57539().stream()
            .mapToInt(e -> e.getIntValue())
            .sum() * 30;
        
        awardEnchantingXP(player, baseXP);
    }

    /**
     * Award XP and handle level ups for enchanting skill.
     */
    private static void awardEnchantingXP(class_3222 player, int xpAmount) {
        // Guards every caller against a zero or negative amount before any skill state changes.
        if (xpAmount <= 0) return;
        
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.ENCHANTING);
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.ENCHANTING, xpAmount);
        int newLevel = skillComponent.getSkills().getLevel(SkillType.ENCHANTING);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.ENCHANTING);
        
        // No chat message here, unlike the other skills: only the packet and, on a level-up, a
        // full sync.
        if (newLevel > previousLevel) {
            LevelUpPacket.send(player, SkillType.ENCHANTING, newLevel, newExperience, actualXpGained);
            ModComponents.SKILLS().sync(player);
        } else {
            SkillXpUpdatePacket.send(player, SkillType.ENCHANTING, newLevel, newExperience, actualXpGained);
        }
    }

    /**
     * Get the enchantment efficiency multiplier from Enchanting skill.
     * Level 100 = 1.3x.
     * @return Multiplier (1.0 = no bonus)
     */
    public static float getEnchantmentEfficiency(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.ENCHANTING);
        // For example, level 50 gives 1.15.
        return 1.0f + (level * 0.003f);
    }

    /**
     * Get bonus enchanting levels: one per 10 Enchanting skill levels.
     * @return Bonus levels
     */
    public static int getBonusEnchantingLevels(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.ENCHANTING);
        // Integer division: level 9 gives 0, and level 25 gives 2.
        return level / 10;
    }
}

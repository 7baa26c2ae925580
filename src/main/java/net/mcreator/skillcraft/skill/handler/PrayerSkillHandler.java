package net.mcreator.skillcraft.skill.handler;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.mcreator.skillcraft.event.BlockEvents;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.BlockBreakSkillClaimTracker;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2238;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;

/**
 * Bone use is awarded on the server only. A bone on a beacon gives half XP plus buffs, a bone used
 * in the air gives full XP, and placing a bone block counts as burying it.
 */
public class PrayerSkillHandler {
    public static void register() {
        // Register block interaction for altar
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            // On the client side this passes, so XP and consumption happen only once, on the
            // server.
            if (level.field_9236) return class_1269.field_5811;
            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }

            class_2680 state = level.method_8320(hitResult.method_17777());
            class_1799 heldItem = player.method_5998(hand);

            // Check if this is a beacon (altar) by block type
            if (state.method_26204() instanceof class_2238 && isBone(heldItem)) {
                // Bone used on altar (beacon)
                onBoneUsedOnBeacon(serverPlayer, heldItem);

                // Consume the bone
                heldItem.method_7934(1);

                // Success here stops further handling of this click, after the bone has been
                // taken.
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        });

        // Register item interaction for bones on ground
        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (level.field_9236) return class_1271.method_22430(player.method_5998(hand));
            if (!(player instanceof class_3222 serverPlayer)) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            class_1799 stack = player.method_5998(hand);

            // Check if using bone
            if (isBone(stack)) {
                onBoneUsedOnGround(serverPlayer, stack);

                // Consume the bone
                stack.method_7934(1);

                // The stack returned has already had one bone removed.
                return class_1271.method_22427(stack);
            }

            return class_1271.method_22430(player.method_5998(hand));
        });

        // Register burying bones by placing bone blocks
        BlockEvents.BLOCK_PLACE.register((position, entity, placed, placedAgainst) -> {
            // When bones are placed as blocks, that's when they're "buried"
            if (entity instanceof class_3222 player) {
                // Only bone blocks count. Each one is scored as a bone block stack, so it always
                // gives 270 Prayer XP and 45 Construction XP, once the claim on its spot is granted:
                // a bone block broken and placed there again within the claim window pays nothing.
                if (placed.method_26204() == class_2246.field_10166
                        && BlockBreakSkillClaimTracker.tryClaim(player, position, SkillType.PRAYER)) {
                    class_1799 boneStack = new class_1799(class_1802.field_8242);
                    int xpAmount = calculateBoneXP(boneStack);

                    // Add Prayer XP (at full rate when buried)
                    net.mcreator.skillcraft.component.SkillComponent prayerComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
                    int prevPrayer = prayerComponent.getSkills().getLevel(SkillType.PRAYER);
                    int actualPrayerXp = prayerComponent.getSkills().addExperienceScaled(SkillType.PRAYER, xpAmount);
                    int newPrayerLevel = prayerComponent.getSkills().getLevel(SkillType.PRAYER);
                    int newPrayerExp = prayerComponent.getSkills().getExperience(SkillType.PRAYER);
                    if (newPrayerLevel > prevPrayer) {
                        LevelUpPacket.send(player, SkillType.PRAYER, newPrayerLevel, newPrayerExp, actualPrayerXp);
                        net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
                    } else {
                        SkillXpUpdatePacket.send(player, SkillType.PRAYER, newPrayerLevel, newPrayerExp, actualPrayerXp);
                    }

                    // Construction XP bonus
                    int constructionXp = 45;
                    // This is the same component as prayerComponent. It is fetched again so the
                    // Construction step reads its own level.
                    net.mcreator.skillcraft.component.SkillComponent consComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
                    int prevCons = consComponent.getSkills().getLevel(SkillType.CONSTRUCTION);
                    int actualConsXp = consComponent.getSkills().addExperienceScaled(SkillType.CONSTRUCTION, constructionXp);
                    int newConsLevel = consComponent.getSkills().getLevel(SkillType.CONSTRUCTION);
                    int newConsExp = consComponent.getSkills().getExperience(SkillType.CONSTRUCTION);
                    if (newConsLevel > prevCons) {
                        LevelUpPacket.send(player, SkillType.CONSTRUCTION, newConsLevel, newConsExp, actualConsXp);
                        // Trigger immediate attribute update for construction
                        net.mcreator.skillcraft.skill.handler.ConstructionSkillHandler.updateAttributes(player);
                        net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
                    } else {
                        SkillXpUpdatePacket.send(player, SkillType.CONSTRUCTION, newConsLevel, newConsExp, actualConsXp);
                    }
                }
            }

            // Always true, so this handler never blocks a placement.
            return true;
        });
    }

    /**
     * Bone meal is rejected before the name test runs, because its name also contains "bone" and
     * would otherwise pass.
     */
    private static boolean isBone(class_1799 stack) {
        // Only accept items that are actually bones, not bone meal
        if (stack.method_31574(class_1802.field_8324) || stack.method_7909() instanceof class_1752) {
            return false;
        }
        // The name test accepts any item whose name contains "bone", so specialized bones are
        // counted here as well.
        return stack.method_31574(class_1802.field_8606) ||
               stack.method_31574(class_1802.field_8242) ||
               // Accept specialized bones from dragons, wither, etc.
               (stack.method_7909().toString().contains("bone") &&
                !stack.method_7909().toString().contains("bone_meal"));
    }

    private static void onBoneUsedOnGround(class_3222 player, class_1799 boneStack) {
        // Calculate XP based on bone value
        int xpAmount = calculateBoneXP(boneStack);

        // Add Prayer XP using addExperienceScaled
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.PRAYER);
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.PRAYER, xpAmount);
        int newLevel = skillComponent.getSkills().getLevel(SkillType.PRAYER);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.PRAYER);

        if (newLevel > previousLevel) {
            LevelUpPacket.send(player, SkillType.PRAYER, newLevel, newExperience, actualXpGained);
            net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
        } else {
            SkillXpUpdatePacket.send(player, SkillType.PRAYER, newLevel, newExperience, actualXpGained);
        }
    }

    private static void onBoneUsedOnBeacon(class_3222 player, class_1799 boneStack) {
        // Beacon gives 50% XP of the bone
        int xpAmount = calculateBoneXP(boneStack) / 2;

        // Add Prayer XP using addExperienceScaled
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.PRAYER);
        // The level is read before XP is added, so a level-up from this bone does not strengthen
        // this buff.
        int prayerLevel = skillComponent.getSkills().getLevel(SkillType.PRAYER);
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.PRAYER, xpAmount);
        int newLevel = skillComponent.getSkills().getLevel(SkillType.PRAYER);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.PRAYER);

        if (newLevel > previousLevel) {
            LevelUpPacket.send(player, SkillType.PRAYER, newLevel, newExperience, actualXpGained);
            net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
        } else {
            SkillXpUpdatePacket.send(player, SkillType.PRAYER, newLevel, newExperience, actualXpGained);
        }

        // Apply Prayer buff on beacon
        applyPrayerBuff(player, boneStack, prayerLevel);
    }

    private static int calculateBoneXP(class_1799 boneStack) {
        // Define XP values for different bone types
        if (boneStack.method_31574(class_1802.field_8606)) {
            return 30; // Regular bone
        } else if (boneStack.method_31574(class_1802.field_8242)) {
            return 270; // Bone block
        } else {
            // Specialized bones from mods
            String itemName = boneStack.method_7909().toString();
            // "wither" is checked first, so a name containing both words scores 100.
            if (itemName.contains("wither")) {
                return 100; // Wither bones
            } else if (itemName.contains("dragon")) {
                return 150; // Dragon bones
            } else {
                // Any other stack, including one that is not a bone, falls back to 30.
                return 30; // Default to regular bone XP
            }
        }
    }

    private static void applyPrayerBuff(class_3222 player, class_1799 boneStack, int prayerLevel) {
        // Base duration of 1 minute (1200 ticks) + 20 ticks per level
        int baseDuration = 1200; // 1 minute in ticks
        // Example: level 10 gives 1200 + 200 = 1400 ticks.
        int duration = baseDuration + (prayerLevel * 20); // 20 ticks per level
        // Integer division: levels 0 to 19 give amplifier 0, and level 40 gives 2.
        int amplifier = prayerLevel / 20; // Amplifier based on prayer level

        // Apply different buffs based on bone type
        if (boneStack.method_31574(class_1802.field_8606)) {
            // Regular bone gives two buffs
            player.method_6092(new class_1293(class_1294.field_5904, duration, amplifier, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5910, duration, amplifier, false, true, true));
            player.method_43496(class_2561.method_43470("§fYou feel empowered by the prayer!"));
        } else if (boneStack.method_31574(class_1802.field_8242)) {
            // Bone block gives strong buffs
            player.method_6092(new class_1293(class_1294.field_5904, duration, amplifier, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5917, duration, amplifier, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5907, duration, amplifier, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5913, duration, amplifier, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5910, duration, amplifier, false, true, true));
            player.method_6092(new class_1293(class_1294.field_5924, duration, amplifier, false, true, true));
            player.method_43496(class_2561.method_43470("§fYou feel greatly empowered by the prayer!"));
        }
    }

    // Public method to get Prayer buff bonus for beacon effects
    public static float getBeaconBuffBonus(class_1657 player) {
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.PRAYER);

        // +0.5% buff effectiveness per level
        return 1.0f + (level * 0.005f); // 0.005 = 0.5%
    }

    // Public method to get bonus buff duration for beacon
    public static int getBonusBuffDuration(class_1657 player) {
        net.mcreator.skillcraft.component.SkillComponent skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.PRAYER);

        // +1 second (20 ticks) per Prayer level
        return level * 20; // 20 ticks = 1 second
    }
}

/*
 * Awards Alchemy XP for using potion-related items and for standing near brewing stands that are
 * working, and exposes level-based potion modifiers. In the UseItemCallback, two of the matched
 * items pay out at once; the rest are parked in activeUses until an end-of-player-tick check sees
 * the held stack change. A separate server tick scans a 5×5×5 cube around each player every 20
 * ticks and reads each stand's brew time by reflection through resolveBrewTime. Every award goes
 * through addExperienceScaled and then sends either a level-up packet plus sync or an XP update
 * packet.
 */
package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.mcreator.skillcraft.event.PlayerEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1812;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class AlchemySkillHandler {

    /**
     * Records the hand used and the method_7972 result of the stack at use time, the baseline the
     * tick check compares against.
     */
    private record UseSnapshot(class_1268 hand, class_1799 stack) {}

    /**
     * activeUses holds at most one pending use per player, and a newer use replaces it; lastXpTime
     * holds the wall-clock millisecond of each player's last brewing award.
     */
    private static final Map<UUID, UseSnapshot> activeUses = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> lastXpTime = new HashMap<>();
    private static final long XP_COOLDOWN = 20;

    public static void register() {
        UseItemCallback.EVENT.register((player, level, hand) -> {
            // Acts only when level.field_9236 is false and the player is a class_3222; the
            // callback returns the same result whether or not XP was handled.
            if (!level.field_9236 && player instanceof class_3222) {
                class_1799 stack = player.method_5998(hand);

                // Matches three specific class_1802 items plus any item whose class is class_1812
                // or a subclass of it.
                if (stack.method_31574(class_1802.field_8574)
                        || stack.method_31574(class_1802.field_8436)
                        || stack.method_31574(class_1802.field_8150)
                        || stack.method_7909() instanceof class_1812) {

                    // Award immediately
                    if (stack.method_31574(class_1802.field_8436) || stack.method_31574(class_1802.field_8150)) {
                        // field_8436 and field_8150 pay 5 XP on use; the other matches wait for
                        // consumption and pay 10.
                        applyAlchemyBonuses((class_3222) player, stack.method_7972(), 5);
                    } else {
                        // Award once the item has been consumed
                        activeUses.put(player.method_5667(), new UseSnapshot(hand, stack.method_7972()));
                    }
                }
            }
            return class_1271.method_22430(player.method_5998(hand));
        });

        // Check for active brewing stands periodically
        int[] tickCounter = {0};
        // tickCounter is a one-element array so the lambda can change it; one counter serves all
        // players, so all are scanned on the same tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickCounter[0]++;
            // Check every 20 ticks (1 second) to avoid performance issues
            if (tickCounter[0] >= 20) {
                tickCounter[0] = 0;

                for (class_3222 player : server.method_3760().method_14571()) {
                    checkNearbyBrewingStands(player);
                }
            }
        });

        PlayerEvents.END_PLAYER_TICK.register(player -> {
            if (!(player instanceof class_3222 serverPlayer)) return;

            UseSnapshot snap = activeUses.get(player.method_5667());
            if (snap == null) return;

            // Consumption is inferred from the held stack being empty, holding a different item or
            // holding fewer than the snapshot; otherwise the snapshot stays and is checked again
            // on the next tick.
            class_1799 current = player.method_5998(snap.hand());

            boolean consumed =
                    current.method_7960()
                            || current.method_7909() != snap.stack().method_7909()
                            || current.method_7947() < snap.stack().method_7947();

            if (consumed) {
                applyAlchemyBonuses(serverPlayer, snap.stack(), 10);
                activeUses.remove(player.method_5667());
            }
        });
    }

    private static void checkNearbyBrewingStands(class_3222 player) {
        if (!(player.method_37908() instanceof class_3218 level)) return;

        class_2338 playerPos = player.method_24515();

        // Offsets from -2 to 2 on each axis cover 125 positions centred on the player's block
        // position.
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    class_2338 checkPos = playerPos.method_10069(x, y, z);
                    class_2586 blockEntity = level.method_8321(checkPos);

                    if (blockEntity instanceof class_2589 brewing) {
                        Integer brewTime = resolveBrewTime(brewing);

                        System.out.println("[Skillcraft DEBUG] Found brewing stand at " + checkPos + ", brewTime=" + brewTime);

                        // Null means no usable field was found, so no stand ever pays out in that
                        // case; zero counts as idle.
                        if (brewTime != null && brewTime > 0) {
                            // Brewing is active, award XP
                            System.out.println("[Skillcraft DEBUG] Brewing stand is ACTIVE (brewTime=" + brewTime + "), awarding XP");
                            // This is called once per active stand in range, but the cooldown
                            // limits a player to one 20 XP award per scan.
                            awardAlchemyXP(player, brewing);
                        } else if (brewTime != null) {
                            System.out.println("[Skillcraft DEBUG] Brewing stand is IDLE (brewTime=" + brewTime + ")");
                        } else {
                            System.out.println("[Skillcraft DEBUG] Could not resolve brewTime - reflection failed");
                        }
                    }
                }
            }
        }
    }

    /**
     * With several active stands in range, the first one found in a scan pays 20 XP and the rest
     * fall inside the 500 ms window that starts from it.
     */
    private static void awardAlchemyXP(class_3222 player, class_2589 brewing) {
        UUID playerId = player.method_5667();
        long currentTime = System.currentTimeMillis();

        // Cooldown to prevent spamming (award at most once per 20-tick scan, which comes about a
        // second after the last one, sometimes a little sooner)
        if (lastXpTime.containsKey(playerId)) {
            long timeSinceLastXp = currentTime - lastXpTime.get(playerId);
            if (timeSinceLastXp < 500) {
                return;
            }
        }

        lastXpTime.put(playerId, currentTime);

        // XP awarded per second of active brewing
        int xpAmount = 20;

        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(net.mcreator.skillcraft.skill.SkillType.ALCHEMY, xpAmount);
        int newLevel = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);
        int newExperience = skillComponent.getSkills().getExperience(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);

        if (newLevel > previousLevel) {
            net.mcreator.skillcraft.network.LevelUpPacket.send(player, net.mcreator.skillcraft.skill.SkillType.ALCHEMY, newLevel, newExperience, actualXpGained);
            net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
        } else {
            net.mcreator.skillcraft.network.SkillXpUpdatePacket.send(player, net.mcreator.skillcraft.skill.SkillType.ALCHEMY, newLevel, newExperience, actualXpGained);
        }
    }
    
    /**
     * Apart from the same packet choice, always sends the player a text message naming the
     * requested xpGain, not the scaled amount actually credited.
     */
    private static void applyAlchemyBonuses(class_3222 player, class_1799 consumedStack, int xpGain) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(net.mcreator.skillcraft.skill.SkillType.ALCHEMY, xpGain);
        int newLevel = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);
        int newExperience = skillComponent.getSkills().getExperience(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);

        if (newLevel > previousLevel) {
            net.mcreator.skillcraft.network.LevelUpPacket.send(player, net.mcreator.skillcraft.skill.SkillType.ALCHEMY, newLevel, newExperience, actualXpGained);
            net.mcreator.skillcraft.component.ModComponents.SKILLS().sync(player);
        } else {
            net.mcreator.skillcraft.network.SkillXpUpdatePacket.send(player, net.mcreator.skillcraft.skill.SkillType.ALCHEMY, newLevel, newExperience, actualXpGained);
        }

        player.method_43496(net.minecraft.class_2561.method_43470("\u00a7aAlchemy: potion used, awarded " + xpGain + " XP"));
    }

    /**
     * Grows by 1% per level, capped at +200%: level 50 gives 1.5, and any level from 200 up gives
     * 3.0.
     */
    public static float getPotionDurationBonus(net.minecraft.class_1657 player) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);
        return 1.0f + Math.min(level * 0.01f, 2.0f); // Up to +200%
    }

    /**
     * Integer division, so level 74 gives 2 and level 24 gives 0.
     */
    public static int getBonusPotionLevel(net.minecraft.class_1657 player) {
        var skillComponent = net.mcreator.skillcraft.component.ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(net.mcreator.skillcraft.skill.SkillType.ALCHEMY);
        return level / 25; // +1 level every 25 levels
    }

    public static float getPotionAmplifierBonus(net.minecraft.class_1657 player) {
        return 0; // Disabled
    }

    // Reflection-based brewTime resolver to work across mapping differences
    private static boolean brewTimeResolveWarned = false;
    /**
     * Each flag is set the first time it triggers, so the field listing and the failure warning
     * print once per run, while the per-stand debug lines print on every scan.
     */
    private static boolean fieldsListed = false;
    /**
     * Tries each candidate name in order and returns the first value that is a Number, as an int;
     * a name that exists but holds a non-number is skipped, and no match returns null.
     */
    private static Integer resolveBrewTime(class_2589 brewing) {
        try {
            // Debug: list all fields once
            if (!fieldsListed) {
                fieldsListed = true;
                System.out.println("[Skillcraft DEBUG] BrewingStandBlockEntity fields:");
                for (java.lang.reflect.Field field : class_2589.class.getDeclaredFields()) {
                    System.out.println("  - " + field.getName() + " (" + field.getType().getSimpleName() + ")");
                }
            }

            // Try known field names across mappings / versions
            String[] fieldNames = new String[]{"field_11878", "brewTime", "f_59403_", "field_11964", "field_21415"};
            for (String name : fieldNames) {
                try {
                    java.lang.reflect.Field f = class_2589.class.getDeclaredField(name);
                    // setAccessible lets reflection read a non-public field; if it or the get call
                    // throws, the outer catch prints a stack trace and returns null without trying
                    // the remaining names.
                    f.setAccessible(true);
                    Object val = f.get(brewing);
                    if (val instanceof Number) {
                        System.out.println("[Skillcraft DEBUG] Successfully found field '" + name + "' with value: " + val);
                        return ((Number) val).intValue();
                    }
                } catch (NoSuchFieldException ignored) {
                    // try next name
                }
            }

            if (!brewTimeResolveWarned) {
                brewTimeResolveWarned = true;
                System.out.println("[Skillcraft] Warning: could not resolve BrewingStand brewTime via reflection. Continuous Alchemy XP will be disabled until mappings are adjusted.");
            }
            return null;
        } catch (Exception e) {
            System.out.println("[Skillcraft] Exception during brewTime resolution:");
            e.printStackTrace();
            return null;
        }
    }
}

package net.mcreator.skillcraft.skill.handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.class_8110;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks magic/spell damage and grants Magic XP.
 * Recognizes Ars Nouveau and Iron's Spells and Spellbooks.
 */
public class MagicSkillHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(MagicSkillHandler.class);
    /**
     * Per-player crit flag keyed by UUID. A missing entry reads as false.
     */
    private static final Map<UUID, Boolean> lastHitWasCrit = new HashMap<>();

    public static void register() {
        LOGGER.info("Registering Magic skill handler...");

        // Listen for damage events to grant magic XP
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, damageSource, amount) -> {
            // Any failure is printed and swallowed, so the XP logic can never stop the damage from
            // going through.
            try {
                // Check if the attacker is a player
                class_1297 attacker = damageSource.method_5529();
                // The causing entity is checked rather than the direct one, so damage a player
                // causes indirectly also counts.
                if (!(attacker instanceof class_3222 serverPlayer)) {
                    return true; // Allow damage to continue
                }

                // Check if it's against a living entity
                if (!(entity instanceof class_1309)) {
                    return true; // Allow damage to continue
                }

                // Check if this is a magic damage source
                if (isMagicDamage(damageSource)) {
                    // 2.5 XP per damage point, rounded up, with a minimum of 10. 3 damage gives 8,
                    // which is raised to 10, and 6 damage gives 15.
                    int xpAmount = Math.max((int) Math.ceil(amount * 2.5), 10);
                    awardMagicXP(serverPlayer, xpAmount);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return true; // ALWAYS return true to allow damage
        });

        // Check installed casting mods and log their presence
        if (FabricLoader.getInstance().isModLoaded("ars_nouveau")) {
            LOGGER.info("Ars Nouveau detected - Magic XP will be awarded for spell damage");
        }
        if (FabricLoader.getInstance().isModLoaded("irons_spellbooks")) {
            LOGGER.info("Iron's Spells 'n Spellbooks detected - Magic XP will be awarded for spell damage");
        }

        LOGGER.info("Magic skill handler registered");
    }

    /**
     * Checks if the damage source is magic-related.
     */
    private static boolean isMagicDamage(class_1282 source) {
        // Check the damage type tag
        if (source.method_48789(class_8103.field_42248)) {
            return true;
        }

        // Check damage message ID for common magic mods
        String msgId = source.method_5525();
        if (msgId != null) {
            String lowerMsgId = msgId.toLowerCase();
            // Plain substring tests on the lowercased id. Any id containing one of these words
            // anywhere counts as magic.
            if (lowerMsgId.contains("magic") || lowerMsgId.contains("spell") ||
                lowerMsgId.contains("ars") || lowerMsgId.contains("arcane") ||
                lowerMsgId.contains("mana")) {
                return true;
            }
        }

        // Check source entity class name for magic projectiles
        class_1297 directEntity = source.method_5526();
        if (directEntity != null) {
            // Uses the fully qualified class name, so a match can come from the package path as
            // well as the simple class name.
            String entityClass = directEntity.getClass().getName().toLowerCase();
            if (entityClass.contains("ars") || entityClass.contains("spell") ||
                entityClass.contains("magic") || entityClass.contains("irons")) {
                return true;
            }
        }

        // Check the damage type's registry key
        try {
            // A missing holder or key ends the check as non-magic.
            class_6880<class_8110> typeHolder = source.method_48793();
            if (typeHolder == null) return false;

            Optional<class_5321<class_8110>> key = typeHolder.method_40230();
            if (!key.isPresent()) return false;

            String location = key.get().method_29177().toString().toLowerCase();
            if (location.contains("ars") || location.contains("spell") ||
                location.contains("magic") || location.contains("irons")) {
                return true;
            }
        } catch (Exception e) {
            // Treat lookup failures as non-magic damage
        }

        return false;
    }

    /**
     * Awards magic XP to a player.
     */
    public static void awardMagicXP(class_3222 player, int baseXP) {
        // Zero or negative amounts return before any lookup, so no packet is sent.
        if (baseXP <= 0) return;

        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int previousLevel = skillComponent.getSkills().getLevel(SkillType.MAGIC);
        // The returned amount may differ from baseXP, and the packets report the returned value.
        int actualXpGained = skillComponent.getSkills().addExperienceScaled(SkillType.MAGIC, baseXP);
        int newLevel = skillComponent.getSkills().getLevel(SkillType.MAGIC);
        int newExperience = skillComponent.getSkills().getExperience(SkillType.MAGIC);

        if (newLevel > previousLevel) {
            LevelUpPacket.send(player, SkillType.MAGIC, newLevel, newExperience, actualXpGained);
            ModComponents.SKILLS().sync(player);
        } else {
            SkillXpUpdatePacket.send(player, SkillType.MAGIC, newLevel, newExperience, actualXpGained);
        }

        // Sync Master Cape status when Magic reaches level 2
        if (previousLevel < 2 && newLevel >= 2) {
            MasterCapeHelper.syncStatus(player);
        }
    }

    /**
     * Get spell damage multiplier based on magic level.
     */
    public static float getSpellDamageBonus(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.MAGIC);
        // Level 20 gives 1.1.
        return 1.0f + (level * 0.005f); // 0.5% per level
    }

    /**
     * Get crit chance based on magic level.
     */
    public static float getCritChance(class_1657 player) {
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.MAGIC);
        // The result is a percentage, not a fraction. Level 10 gives 9.0.
        return 5.0f + (level * 0.4f); // 0.4% per level, base 5%
    }

    /**
     * Mark that a player's last hit was a crit.
     */
    public static void markLastHitAsCrit(class_1657 player) {
        lastHitWasCrit.put(player.method_5667(), true);
    }

    /**
     * Check if player's last hit was a crit.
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

package net.mcreator.skillcraft.mixin;

import java.util.Optional;

import net.mcreator.skillcraft.skill.handler.CombatStatsHandler;
import net.mcreator.skillcraft.skill.handler.MagicSkillHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_8103;
import net.minecraft.class_8110;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin to apply Magic skill and combat stats damage bonuses/crits to spell damage
 * 
 * Spell mod detection is flexible to work across different magic mods.
 */
@Mixin(class_1309.class)
public class MagicDamageModifierMixin {

    /**
     * Rewrites the first float argument of hurt at method entry, before vanilla reads it. A
     * non-player attacker or non-magic damage returns the value unchanged.
     */
    @ModifyVariable(method = "hurt", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float modifyMagicDamage(float damage, class_1282 source) {
        // Only apply when the attacker is a server player
        if (!(source.method_5529() instanceof class_3222)) {
            return damage;
        }

        class_3222 serverPlayer = (class_3222) source.method_5529();

        // Check if this is magic damage (ARS Nouveau or other spell mods)
        if (!isMagicDamage(source)) {
            return damage;
        }

        // Apply Magic skill damage bonus
        float spellDamageBonus = MagicSkillHandler.getSpellDamageBonus(serverPlayer);
        // Bonuses are multipliers, so 1.0 leaves damage unchanged. For example, 10 damage with a
        // spell bonus of 1.2 and a stat bonus of 1.1 becomes 13.2 before any crit.
        damage *= spellDamageBonus;

        // Apply combat stats damage bonus
        float statBonus = CombatStatsHandler.getBaseDamageMultiplier(serverPlayer);
        damage *= statBonus;

        // Check for crit
        float skillCritChance = MagicSkillHandler.getCritChance(serverPlayer);
        float statCritChance = CombatStatsHandler.getCritChanceBonus(serverPlayer);
        // Crit chances are summed as percentages. The random float is scaled by 100, so a total of
        // 15 crits on about 15% of hits, 100 or more always crits, and 0 or less never does.
        float totalCritChance = skillCritChance + statCritChance;

        if (serverPlayer.method_59922().method_43057() * 100 < totalCritChance) {
            float critBonus = CombatStatsHandler.getCritDamageMultiplier(serverPlayer);
            damage *= critBonus;
            // The hit is marked only when the crit multiplier was actually applied.
            MagicSkillHandler.markLastHitAsCrit(serverPlayer);
        }

        return damage;
    }

    /**
     * Check if the damage source is magic damage
     * Works with ARS Nouveau, Irons' Spells 'n Spells, and other spell mods
     */
    private static boolean isMagicDamage(class_1282 source) {
        // Check the vanilla damage type tag
        if (source.method_48789(class_8103.field_42248)) {
            return true;
        }

        // Check the message id for spell-related keywords
        String msgId = source.method_5525();
        if (msgId != null) {
            // Matching uses lowercase substrings rather than whole words. Any id containing one of
            // these keywords counts as magic.
            String lowerMsgId = msgId.toLowerCase();
            if (lowerMsgId.contains("magic") ||
                    lowerMsgId.contains("spell") ||
                    lowerMsgId.contains("ars") ||
                    lowerMsgId.contains("arcane") ||
                    lowerMsgId.contains("mana")) {
                return true;
            }
        }

        // Check if damage comes from a spell projectile entity
        class_1297 directEntity = source.method_5526();
        if (directEntity != null) {
            // Check if entity is from ARS Nouveau or other spell mods
            String entityClass = directEntity.getClass().getName().toLowerCase();

            // Check for various spell mod entities
            if (entityClass.contains("ars") ||
                    entityClass.contains("spell") ||
                    entityClass.contains("magic") ||
                    entityClass.contains("irons")) { // Irons' Spells check
                return true;
            }
        }

        // Check damage type key for spell mods (generic check)
        try {
            // Any exception while reading the damage type key is swallowed, and the source then
            // counts as not magic.
            class_6880<class_8110> damageTypeHolder = source.method_48793();
            if (damageTypeHolder != null) {
                Optional<class_5321<class_8110>> key = damageTypeHolder.method_40230();
                if (key.isPresent()) {
                    String location = key.get().method_29177().toString().toLowerCase();
                    if (location.contains("ars") ||
                            location.contains("spell") ||
                            location.contains("magic") ||
                            location.contains("irons")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Ignore exceptions
        }

        // No check matched, so the caller leaves damage untouched.
        return false;
    }
}

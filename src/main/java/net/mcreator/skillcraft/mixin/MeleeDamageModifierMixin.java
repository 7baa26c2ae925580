package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.network.DamageNumberPacket;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.CombatStatsHandler;
import net.mcreator.skillcraft.skill.handler.MeleeSkillHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3222;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin to apply Melee skill and combat stats damage bonuses/crits for regular
 * attacks
 * 
 * This mixin also applies damage reduction to players who were hit and sends
 * them damage numbers
 * Fire immune players (Firemaking 99+) won't see fire damage number popups
 */
@Mixin(class_1309.class)
public class MeleeDamageModifierMixin {

    @ModifyVariable(method = "hurt", at = @At("HEAD"), argsOnly = true)
    private float modifyMeleeDamage(float damage, class_1282 source) {
        // Runs for every living entity. The player-target branch below applies whatever the
        // attacker is, including non-player and non-melee sources.
        class_1309 target = (class_1309) (Object) this;

        // Send damage number to players who are being hurt
        if (target instanceof class_3222) {
            class_3222 serverTarget = (class_3222) target;

            // Apply Combat Stats defense (damage reduction)
            float defenseMultiplier = CombatStatsHandler.getDamageReductionMultiplier(serverTarget);
            // Defense is applied before the popup is sent and before any attacker bonus in this
            // method. The number shown is reduced damage without this method's melee multipliers.
            damage *= defenseMultiplier;

            // Check if damage is fire damage
            boolean isFireDamage = source.method_49708(class_8111.field_42335) ||
                    source.method_49708(class_8111.field_42337) ||
                    source.method_49708(class_8111.field_42338) ||
                    source.method_49708(class_8111.field_42339);

            // Check if player is fire immune (Firemaking level 99)
            boolean isFireImmune = false;
            // The Firemaking level is read only for fire damage. A level of 99 or more suppresses
            // the popup only; the damage itself is not cancelled here.
            if (isFireDamage) {
                SkillComponent skillComponent = ModComponents.SKILLS().get(serverTarget);
                int firemakingLevel = skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
                isFireImmune = firemakingLevel >= SkillData.MAX_LEVEL;
            }

            // Only send damage number if NOT fire immune (or damage is not fire damage)
            if (!isFireImmune) {
                DamageNumberPacket.send(
                        serverTarget,
                        serverTarget.method_5628(),
                        damage,
                        false);
            }
        }

        if (!(source.method_5529() instanceof class_1657)) {
            return damage; // Not a player attack
        }

        class_1657 attacker = (class_1657) source.method_5529();

        // Direct hits only (not a ranged attack)
        if (source.method_5526() != attacker) {
            return damage; // Not a melee attack
        }

        // Get server player for combat stats
        if (!(attacker instanceof class_3222)) {
            return damage;
        }

        class_3222 serverPlayer = (class_3222) attacker;

        // Calculate final damage bonus from Melee skill
        float skillBonus = MeleeSkillHandler.getDamageBonus(attacker);
        damage *= skillBonus;

        // Apply combat stats damage bonus
        float statBonus = CombatStatsHandler.getBaseDamageMultiplier(serverPlayer);
        damage *= statBonus;

        // Check for crit from Melee skill
        float skillCritChance = MeleeSkillHandler.getCritChance(attacker);

        // Add combat stats crit chance
        float statCritChance = CombatStatsHandler.getCritChanceBonus(serverPlayer);
        float totalCritChance = skillCritChance + statCritChance;

        // Uses the same crit rule as the other modifiers: a random float scaled by 100 is compared
        // with the summed percentage chance.
        if (attacker.method_59922().method_43057() * 100 < totalCritChance) {
            // CRIT! Apply damage multiplier
            float critBonus = CombatStatsHandler.getCritDamageMultiplier(serverPlayer);
            damage *= critBonus;

            MeleeSkillHandler.markLastHitAsCrit(attacker);
        }

        return damage;
    }
}

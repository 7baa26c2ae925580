package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.skill.handler.CombatStatsHandler;
import net.mcreator.skillcraft.skill.handler.RangedSkillHandler;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1685;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin to apply Ranged skill and combat stats damage bonuses/crits to
 * player-shot projectiles
 * 
 * This mixin does NOT cancel damage. It ONLY modifies the damage
 * amount via ModifyVariable.
 */
@Mixin(class_1309.class)
public class RangedDamageModifierMixin {

    @ModifyVariable(method = "hurt", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float modifyRangedDamage(float damage, class_1282 source) {
        class_1297 directEntity = source.method_5526();

        // Only handle arrows and tridents
        if (!(directEntity instanceof class_1665) && !(directEntity instanceof class_1685)) {
            return damage;
        }

        class_1676 projectile = (class_1676) directEntity;
        class_1297 owner = projectile.method_24921();

        // A projectile whose owner is missing or not a server player keeps its vanilla damage.
        if (!(owner instanceof class_3222)) {
            return damage;
        }

        class_3222 serverPlayer = (class_3222) owner;

        // Apply combat stats damage bonus
        float statBonus = CombatStatsHandler.getBaseDamageMultiplier(serverPlayer);
        // The Ranged skill adds no damage multiplier here; it contributes only crit chance.
        damage *= statBonus;

        // Check for crit from Ranged skill
        float skillCritChance = RangedSkillHandler.getCritChance(serverPlayer);
        float statCritChance = CombatStatsHandler.getCritChanceBonus(serverPlayer);
        float totalCritChance = skillCritChance + statCritChance;

        // Crit rule: a random float scaled by 100 is compared with the summed percentage chance,
        // so 100 or more always crits.
        if (serverPlayer.method_59922().method_43057() * 100 < totalCritChance) {
            float critBonus = CombatStatsHandler.getCritDamageMultiplier(serverPlayer);
            damage *= critBonus;
            RangedSkillHandler.markLastHitAsCrit(serverPlayer);
        }

        return damage;
    }
}

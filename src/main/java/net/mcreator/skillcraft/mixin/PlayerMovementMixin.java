package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.skill.handler.AgilitySkillHandler;
import net.mcreator.skillcraft.skill.handler.HitpointsSkillHandler;
import net.mcreator.skillcraft.skill.handler.SneakingSkillHandler;
import net.minecraft.class_1657;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Mixin to apply movement speed bonuses to players based on skills
 * Applied on both client and server
 */
@Mixin(class_1657.class)
public class PlayerMovementMixin {
    
    /**
     * Modify the movement input velocity before it's applied
     */
    @ModifyVariable(
        method = "travel",
        at = @At("HEAD"),
        argsOnly = true
    )
    private class_243 modifyMovementSpeed(class_243 movementInput) {
        // Factors from the skill handlers are multipliers on the input vector, so 1.0 leaves
        // movement unchanged.
        class_1657 player = (class_1657) (Object) this;
        
        // Apply sneak speed modifier (Sneaking skill)
        if (player.method_18276()) {
            float sneakBonus = SneakingSkillHandler.getSneakSpeedBonus(player);
            // Only the horizontal components are scaled; the 1.0 keeps vertical input as it was.
            movementInput = movementInput.method_18805(sneakBonus, 1.0, sneakBonus);
        }
        
        // Apply swim speed modifier (Hitpoints skill)
        // This affects movement when swimming or in water
        if (player.method_5681() || player.method_5799()) {
            float swimBonus = HitpointsSkillHandler.getSwimSpeedBonus(player);
            movementInput = movementInput.method_18805(swimBonus, swimBonus, swimBonus);
        }
        
        return movementInput;
    }
    
    /**
     * Intercept exhaustion to reduce food exhaustion
     * Agility reduces how much exhaustion is applied
     */
    @ModifyVariable(
        method = "causeFoodExhaustion",
        at = @At("HEAD"),
        argsOnly = true
    )
    private float modifyFoodExhaustion(float exhaustion) {
        class_1657 player = (class_1657) (Object) this;
        
        // Reduce exhaustion based on Agility level
        return exhaustion * AgilitySkillHandler.getFoodConsumptionReduction(player);
    }
}

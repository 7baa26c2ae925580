package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.skill.handler.WoodcuttingSkillHandler;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to modify player mining speed when holding axes on log blocks
 */
@Mixin(class_1657.class)
public class WoodcuttingSpeedMixin {
    
    /**
     * Injects at return so the bonus multiplies the final speed vanilla computed.
     */
    @Inject(method = "getDestroySpeed", at = @At("RETURN"), cancellable = true)
    private void applyWoodcuttingSpeedBonus(class_2680 block, CallbackInfoReturnable<Float> cir) {
        class_1657 player = (class_1657) (Object) this;
        
        // Check if block is a log
        if (block.method_26164(class_3481.field_15475)) {
            // Check if player is holding an axe
            if (player.method_6047().method_7909() instanceof class_1743) {
                float originalSpeed = cir.getReturnValue();
                float bonus = WoodcuttingSkillHandler.getWoodcuttingSpeedBonus(player);
                // A vanilla speed of 8 with a bonus of 1.5 becomes 12.
                cir.setReturnValue(originalSpeed * bonus);
            }
        }
    }
}

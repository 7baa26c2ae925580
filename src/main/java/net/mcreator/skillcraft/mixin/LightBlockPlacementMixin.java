package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.block.ModBlocks;
import net.mcreator.skillcraft.event.BlockEvents;
import net.mcreator.skillcraft.skill.handler.FiremakingSkillHandler;
import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to upgrade light blocks to enhanced versions when placed by players
 * This provides automatic upgrade when placing regular light blocks
 */
@Mixin(class_1747.class)
public class LightBlockPlacementMixin {

    /**
     * Runs after vanilla placement returns, so the placed block can be read back from the world at
     * the position the context reports.
     */
    @Inject(method = "place", at = @At("RETURN"))
    private void onLightBlockPlaced(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        // Only the server swaps the block; the client sees the result through the normal block
        // update.
        if (context.method_8045().method_8608())
            return;

        if (!(context.method_8036() instanceof class_3222))
            return;

        class_3222 player = (class_3222) context.method_8036();

        // Skip the upgrade unless the Firemaking handler allows it for this player
        if (!FiremakingSkillHandler.shouldUpgradeLightBlocks(player)) {
            return;
        }

        // Check what block was placed at this position
        class_2338 pos = context.method_8037();
        class_1937 level = context.method_8045();
        class_2680 placedState = level.method_8320(pos);
        class_2248 placedBlock = placedState.method_26204();

        // A null result means this block has no enhanced version, and the placement is left as
        // vanilla made it.
        class_2248 enhancedBlock = ModBlocks.getEnhancedVersion(placedBlock);
        if (enhancedBlock != null) {
            class_2680 enhancedState = enhancedBlock.method_9564();

            // Copies only the properties that the enhanced block also declares. Others are
            // dropped, and the enhanced block's own extra properties keep their defaults.
            for (class_2769<?> property : placedState.method_28501()) {
                enhancedState = copyProperty(placedState, enhancedState, property);
            }

            // Replace with enhanced version
            level.method_8652(pos, enhancedState, 3);
        }
    }

    /**
     * Fires BLOCK_PLACE once the block stands in the world, with the block it was placed against.
     */
    @Inject(method = "place", at = @At("RETURN"))
    private void fireBlockPlace(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
        if (cir.getReturnValue().method_23665()) {
            class_2338 pos = context.method_8037();
            class_1937 level = context.method_8045();
            BlockEvents.BLOCK_PLACE.invoker().onBlockPlace(pos, context.method_8036(), level.method_8320(pos),
                    level.method_8320(pos.method_10093(context.method_8038().method_10153())));
        }
    }

    /**
     * Helper method to safely copy properties with generic type handling
     */
    private static <T extends Comparable<T>> class_2680 copyProperty(class_2680 from, class_2680 to,
            class_2769<T> property) {
        // The has-check is required because setting a property the target state does not declare
        // would fail. The type parameter ties the value type to the property.
        if (to.method_28498(property)) {
            return to.method_11657(property, from.method_11654(property));
        }
        return to;
    }
}

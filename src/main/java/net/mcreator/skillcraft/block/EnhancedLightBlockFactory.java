/*
 * Builds plain class_2248 blocks whose settings start from method_9630 on an existing block and
 * whose per-state luminance is replaced. The new value is either the original's level plus a bonus
 * or a fixed level, and both are capped at 15.
 */
package net.mcreator.skillcraft.block;

import java.util.function.ToIntFunction;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class EnhancedLightBlockFactory {
    
    /**
     * Creates an enhanced version of a light block with increased luminance
     */
    public static class_2248 createEnhancedLightBlock(class_2248 originalBlock, int lightBonus) {
        // Reads the luminance of the original block's default state, so it gives the same value
        // whatever state is passed in.
        ToIntFunction<class_2680> originalLight = state -> originalBlock.method_9564().method_26213();
        
        return new class_2248(class_4970.class_2251.method_9630(originalBlock)
            .method_9631(state -> {
                int originalLuminance = originalLight.applyAsInt(state);
                // An original of 10 with bonus 3 gives 13, while bonus 8 gives 18, capped to 15.
                return Math.min(originalLuminance + lightBonus, 15);
            })
        );
    }
    
    /**
     * Creates an enhanced light block with specific luminance level
     */
    public static class_2248 createEnhancedLightBlockWithExactLevel(class_2248 originalBlock, int exactLightLevel) {
        return new class_2248(class_4970.class_2251.method_9630(originalBlock)
            .method_9631(state -> Math.min(exactLightLevel, 15))
        );
    }
}

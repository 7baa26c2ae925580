package net.mcreator.skillcraft.mixin;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.event.PlayerEvents;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to emit firemaking aura light from the player
 * Higher level = larger aura radius that illuminates surrounding blocks
 */
@Mixin(class_1657.class)
public class PlayerAuraMixin {
    
    /**
     * Holds the positions this player's aura filled. Removal only clears positions that still hold
     * a light block, so anything placed over one since is left alone.
     */
    @Unique
    private final Set<class_2338> skillcraft$lightBlocks = new HashSet<>();
    
    /**
     * A nonzero value means lights from earlier ticks may remain, which lets the low-level branch
     * clean up once instead of every tick.
     */
    @Unique
    private int skillcraft$lastLightRadius = 0;
    
    /**
     * Clean up light blocks when player is removed
     */
    @Inject(method = "remove", at = @At("HEAD"))
    private void cleanupLightBlocksOnRemove(CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;

        if (self.method_37908().field_9236) return;

        // Exceptions are caught per position so one failure does not stop the rest. The set is
        // cleared either way.
        for (class_2338 pos : skillcraft$lightBlocks) {
            try {
                class_2680 state = self.method_37908().method_8320(pos);
                if (state.method_27852(class_2246.field_31037)) {
                    self.method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            } catch (Exception e) {
                // Safely ignore if we can't remove blocks
            }
        }
        skillcraft$lightBlocks.clear();
        skillcraft$lastLightRadius = 0;
    }
    
    @Inject(method = "tick", at = @At("TAIL"))
    private void fireEndPlayerTick(CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        if (!self.method_37908().field_9236) {
            PlayerEvents.END_PLAYER_TICK.invoker().onEndPlayerTick(self);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void emitFiremakingAura(CallbackInfo ci) {
        class_1657 self = (class_1657) (Object) this;
        
        // Only run on server side
        if (self.method_37908().field_9236) return;
        
        // Get player's Firemaking level from SkillComponent
        int firemakingLevel = getFiremakingLevel(self);
        
        // Calculate light radius based on firemaking level
        int lightRadius = getLightRadius(firemakingLevel);
        
        // Light radius only decides whether the aura is active; the box size comes from the
        // horizontal radius and vertical height. At level 50 that is 5x5 columns by 4 layers, so
        // 100 positions are checked every tick.
        if (lightRadius > 0) {
            class_2338 playerPos = self.method_24515();
            
            // Calculate box dimensions based on level
            // Higher level = wider and taller box surrounding the player
            int horizontalRadius = getHorizontalRadius(firemakingLevel);
            int verticalHeight = getVerticalHeight(firemakingLevel);
            
            // Place light blocks in a box around the player
            for (int x = -horizontalRadius; x <= horizontalRadius; x++) {
                // The box starts at the feet layer (y = 0) and extends upward only; nothing is
                // placed below the player.
                for (int y = 0; y <= verticalHeight; y++) {
                    for (int z = -horizontalRadius; z <= horizontalRadius; z++) {
                        class_2338 lightPos = playerPos.method_10069(x, y, z);
                        
                        // Check if this position is air and we can place light
                        class_2680 currentState = self.method_37908().method_8320(lightPos);
                        // Only air is filled. Positions that already hold a light block keep the
                        // level they were placed with.
                        if (currentState.method_26215()) {
                            // Calculate light level (0-15) based on firemaking level
                            int lightLevel = getLightLevel(firemakingLevel);
                            
                            // Set light block
                            class_2680 lightState = class_2246.field_31037.method_9564()
                                .method_11657(class_2741.field_12538, lightLevel);
                            self.method_37908().method_8652(lightPos, lightState, 3);
                            // The set only grows here, and the HashSet ignores repeat positions.
                            skillcraft$lightBlocks.add(lightPos);
                        }
                    }
                }
            }
            
            skillcraft$lastLightRadius = lightRadius;
        } else {
            // Remove any light blocks if firemaking level is too low
            if (skillcraft$lastLightRadius > 0) {
                for (class_2338 pos : skillcraft$lightBlocks) {
                    class_2680 state = self.method_37908().method_8320(pos);
                    if (state.method_27852(class_2246.field_31037)) {
                        self.method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                }
                skillcraft$lightBlocks.clear();
                skillcraft$lastLightRadius = 0;
            }
        }
        
        // Periodically verify and clean up light blocks (every second)
        if (lightRadius > 0 && self.field_6012 % 20 == 0) {
            class_2338 playerPos = self.method_24515();
            // The limit is a squared distance. At level 50 the horizontal radius is 2, so the
            // limit is 25 and lights farther than 5 blocks away are removed.
            int maxDistSq = (getHorizontalRadius(firemakingLevel) + 3) * (getHorizontalRadius(firemakingLevel) + 3);
            
            // Remove light blocks that are too far from player
            skillcraft$lightBlocks.removeIf(pos -> {
                // Out-of-range positions stop being tracked even if the block there is no longer a
                // light block.
                if (pos.method_10262(playerPos) > maxDistSq) {
                    class_2680 state = self.method_37908().method_8320(pos);
                    if (state.method_27852(class_2246.field_31037)) {
                        self.method_37908().method_8652(pos, class_2246.field_10124.method_9564(), 3);
                    }
                    return true;
                }
                return false;
            });
        }
    }
    
    @Unique
    private int getFiremakingLevel(class_1657 player) {
        // Get SkillComponent from player
        try {
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            // A missing component or an exception counts as level 0. That turns the aura off and
            // triggers cleanup of tracked lights.
            if (skillComponent == null) return 0;
            
            return skillComponent.getSkills().getLevel(SkillType.FIREMAKING);
        } catch (Exception e) {
            return 0;
        }
    }
    
    /**
     * Only used as an on/off gate (above zero) and to remember that lights exist. Each threshold
     * is inclusive at its lower bound.
     */
    @Unique
    private int getLightRadius(int firemakingLevel) {
        // Light radius scales with firemaking level
        // Level 0-9: No light (0)
        // Level 10-19: Small radius (1)
        // Level 20-29: Medium radius (2)
        // Level 30-39: Larger radius (3)
        // Level 40-49: Even larger (4)
        // Level 50-59: Big radius (5)
        // Level 60-69: Very big (6)
        // Level 70-79: Huge radius (7)
        // Level 80-89: Massive (8)
        // Level 90-98: Giant (9)
        // Level 99: Maximum (10) - largest radius
        
        if (firemakingLevel < 10) return 0;
        if (firemakingLevel < 20) return 1;
        if (firemakingLevel < 30) return 2;
        if (firemakingLevel < 40) return 3;
        if (firemakingLevel < 50) return 4;
        if (firemakingLevel < 60) return 5;
        if (firemakingLevel < 70) return 6;
        if (firemakingLevel < 80) return 7;
        if (firemakingLevel < 90) return 8;
        if (firemakingLevel < SkillData.MAX_LEVEL) return 9;
        return 10; // Level 99 - maximum possible
    }
    
    @Unique
    private int getHorizontalRadius(int firemakingLevel) {
        // How wide the box is around the player
        if (firemakingLevel < 10) return 0;
        // Levels 10-19 cover a single column two blocks high, at the feet and one above.
        if (firemakingLevel < 20) return 0;  // Just the player's column
        if (firemakingLevel < 40) return 1;  // 1 block radius (3x3)
        if (firemakingLevel < 60) return 2;  // 2 block radius (5x5)
        if (firemakingLevel < 80) return 3;  // 3 block radius (7x7)
        if (firemakingLevel < SkillData.MAX_LEVEL) return 4;  // 4 block radius (9x9)
        return 5;  // Level 99: 5 block radius (11x11) - maximum cap
    }
    
    @Unique
    private int getVerticalHeight(int firemakingLevel) {
        // How far above the player's feet the box reaches
        if (firemakingLevel < 10) return 0;
        if (firemakingLevel < 20) return 1;  // At player level + 1 above
        if (firemakingLevel < 40) return 2;  // Up to 2 above
        if (firemakingLevel < 60) return 3;  // Up to 3 above
        if (firemakingLevel < 80) return 4;  // Up to 4 above
        if (firemakingLevel < SkillData.MAX_LEVEL) return 5;  // Up to 5 above
        return 6;  // Level 99: up to 6 above
    }
    
    /**
     * The result is written to the light block's level property, so it must stay within 0-15. The
     * step from 8 to 10 skips 9.
     */
    @Unique
    private int getLightLevel(int firemakingLevel) {
        // Light brightness scales with firemaking level
        // 0-9: No light
        // 10-19: Very dim (5)
        // 20-29: Dim (6)
        // 30-39: Low (7)
        // 40-49: Medium (8)
        // 50-59: Medium-high (10)
        // 60-69: High (11)
        // 70-79: Very high (12)
        // 80-89: Bright (13)
        // 90-98: Very bright (14)
        // 99: Maximum brightness (15)
        
        if (firemakingLevel < 10) return 0;
        if (firemakingLevel < 20) return 5;
        if (firemakingLevel < 30) return 6;
        if (firemakingLevel < 40) return 7;
        if (firemakingLevel < 50) return 8;
        if (firemakingLevel < 60) return 10;
        if (firemakingLevel < 70) return 11;
        if (firemakingLevel < 80) return 12;
        if (firemakingLevel < 90) return 13;
        if (firemakingLevel < SkillData.MAX_LEVEL) return 14;
        return 15; // Level 99 - maximum brightness possible
    }
}

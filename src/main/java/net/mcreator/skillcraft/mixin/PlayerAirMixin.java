package net.mcreator.skillcraft.mixin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to modify player air consumption underwater based on Hitpoints level
 * This mixin provides the air consumption logic
 */
@Mixin(class_1309.class)
public abstract class PlayerAirMixin {

    /**
     * Both maps are static and shared by all entities, keyed by player UUID, so state carries over
     * between calls for the same player.
     */
    @Unique
    private static final Map<UUID, Integer> skillcraft$skipCounter = new HashMap<>();

    @Unique
    private static final Map<UUID, Integer> skillcraft$lastAir = new HashMap<>();

    @Inject(method = "decreaseAirSupply", at = @At("HEAD"), cancellable = true)
    private void slowAirConsumption(int currentAir, CallbackInfoReturnable<Integer> cir) {
        class_1309 self = (class_1309) (Object) this;

        // Only handle players server-side
        if (!(self instanceof class_1657)) {
            return;
        }

        class_1657 player = (class_1657) self;
        if (player.method_37908().method_8608()) {
            return;
        }

        // Get Hitpoints level from SkillComponent
        SkillComponent skillComponent = ModComponents.SKILLS().get(player);
        int level = skillComponent.getSkills().getLevel(SkillType.HITPOINTS);

        UUID playerId = player.method_5667();
        // On a player's first call the previous air defaults to the current air, so the reset
        // below cannot trigger on that call.
        int prevAir = skillcraft$lastAir.getOrDefault(playerId, currentAir);

        // If air was full last time and is now starting to drain, reset counter
        if (prevAir == player.method_5748() && currentAir < player.method_5748()) {
            skillcraft$skipCounter.put(playerId, 0);
        }
        // Last air is recorded even at level 0, so reset detection is already current when the
        // level rises.
        skillcraft$lastAir.put(playerId, currentAir);

        if (level <= 0) {
            return; // No reduction at level 0
        }

        // Count air decrease calls
        int counter = skillcraft$skipCounter.getOrDefault(playerId, 0) + 1;
        skillcraft$skipCounter.put(playerId, counter);

        boolean shouldSkip;
        // Examples of the cycle: level 99 drains on 1 call in 4; level 50 on 1 in 2; level 25 on 2
        // in 3; level 10 on 4 in 5; levels 1-9 on 9 in 10 (about 1.11x duration).
        if (level >= SkillData.MAX_LEVEL) {
            // Level 99: 75% air consumption reduction (skip 3 out of 4 ticks)
            // This means air drains 4x slower
            shouldSkip = counter % 4 != 0; // Drain only every 4th tick = 4x air duration
        } else if (level >= 50) {
            // Level 50: 2x air duration (skip every 2nd tick)
            shouldSkip = counter % 2 == 0;
        } else if (level >= 25) {
            // Level 25: 1.5x air duration (skip every 3rd tick)
            shouldSkip = counter % 3 == 0;
        } else if (level >= 10) {
            // Level 10: 1.25x air duration (skip every 5th tick)
            shouldSkip = counter % 5 == 0;
        } else {
            // Level 1-9: skip every 10th tick
            shouldSkip = counter % 10 == 0;
        }

        if (shouldSkip) {
            // Keep current air, so no air is consumed this tick
            cir.setReturnValue(currentAir);
        }
        // Otherwise, vanilla air consumption applies
    }
}

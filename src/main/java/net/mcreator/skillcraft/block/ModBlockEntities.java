/*
 * Registers two block entity types in class_7923.field_41181 under the skillcraft namespace and
 * keeps them in static fields. EnhancedCampfireBlock reads those fields later through its
 * suppliers. Call initialize once; it reads ModBlocks's campfire fields, which triggers
 * ModBlocks's static registration first.
 */
package net.mcreator.skillcraft.block;

import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.block.entity.EnhancedCampfireBlockEntity;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    
    /**
     * Not final because initialize assigns them; both stay null until it runs.
     */
    public static class_2591<EnhancedCampfireBlockEntity> ENHANCED_CAMPFIRE;
    public static class_2591<EnhancedCampfireBlockEntity> ENHANCED_SOUL_CAMPFIRE;
    
    /**
     * Each factory lambda reads its static field when an entity is created, not while the builder
     * is made, so it sees the type assigned by this same statement.
     */
    public static void initialize() {
        // Register enhanced campfire block entity types
        ENHANCED_CAMPFIRE = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("skillcraft", "campfire"),
            class_2591.class_2592.<EnhancedCampfireBlockEntity>method_20528(
                (pos, state) -> new EnhancedCampfireBlockEntity(ENHANCED_CAMPFIRE, pos, state),
                ModBlocks.ENHANCED_CAMPFIRE
            ).method_11034(null)
        );
        
        // Same pattern, tied to ModBlocks.ENHANCED_SOUL_CAMPFIRE and its own field.
        ENHANCED_SOUL_CAMPFIRE = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("skillcraft", "soul_campfire"),
            class_2591.class_2592.<EnhancedCampfireBlockEntity>method_20528(
                (pos, state) -> new EnhancedCampfireBlockEntity(ENHANCED_SOUL_CAMPFIRE, pos, state),
                ModBlocks.ENHANCED_SOUL_CAMPFIRE
            ).method_11034(null)
        );
        
        SkillcraftMod.LOGGER.info("Registered enhanced campfire block entity types");
    }
}

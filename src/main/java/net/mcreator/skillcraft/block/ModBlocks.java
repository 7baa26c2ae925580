/*
 * Registers a light-emitting copy of each of a set of class_2246 blocks under the skillcraft
 * namespace, and records which source block each copy replaces. Each public field is built during
 * class initialization. Its settings come from method_9630 on the source block, its light function
 * is set through method_9631, and registerEnhanced registers it in class_7923.field_41175 and
 * records the pair in ENHANCED_BLOCKS. Most copies emit a constant 15. The campfires, redstone
 * lamp, respawn anchor and candle instead derive light from state. getEnhancedVersion and
 * hasEnhancedVersion query that map, and initialize only forces the class to load.
 */
package net.mcreator.skillcraft.block;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.skillcraft.SkillcraftMod;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2276;
import net.minecraft.class_2328;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_2453;
import net.minecraft.class_2527;
import net.minecraft.class_2555;
import net.minecraft.class_2960;
import net.minecraft.class_3749;
import net.minecraft.class_3922;
import net.minecraft.class_4848;
import net.minecraft.class_4969;
import net.minecraft.class_4970;
import net.minecraft.class_5542;
import net.minecraft.class_5544;
import net.minecraft.class_5551;
import net.minecraft.class_5777;
import net.minecraft.class_7126;
import net.minecraft.class_7923;

/**
 * ENHANCED_BLOCKS must stay declared above every block field. Static initializers run in textual
 * order, and registerEnhanced writes into the map, so declaring it lower would leave it null
 * during registration.
 */
public class ModBlocks {
    
    // Map to track vanilla block to enhanced block mapping
    public static final Map<class_2248, class_2248> ENHANCED_BLOCKS = new HashMap<>();
    
    // Enhanced Torch Blocks
    public static final class_2248 ENHANCED_TORCH = registerEnhanced(class_2246.field_10336, "enhanced_torch", 
        new class_2527(class_2398.field_11240, 
            class_4970.class_2251.method_9630(class_2246.field_10336).method_9631(state -> 15)));
    
    /**
     * Keyed by field_10099 with settings copied from it, so lookups for that block resolve to this
     * copy rather than the standing torch.
     */
    public static final class_2248 ENHANCED_WALL_TORCH = registerEnhanced(class_2246.field_10099, "enhanced_wall_torch",
        new class_2555(class_2398.field_11240,
            class_4970.class_2251.method_9630(class_2246.field_10099).method_9631(state -> 15)));
    
    /**
     * The soul torches pass class_2398.field_22246 as their particle instead of field_11240.
     */
    public static final class_2248 ENHANCED_SOUL_TORCH = registerEnhanced(class_2246.field_22092, "enhanced_soul_torch",
        new class_2527(class_2398.field_22246,
            class_4970.class_2251.method_9630(class_2246.field_22092).method_9631(state -> 15)));
    
    /**
     * Same as the soul torch, but keyed by its wall block field_22093.
     */
    public static final class_2248 ENHANCED_SOUL_WALL_TORCH = registerEnhanced(class_2246.field_22093, "enhanced_soul_wall_torch",
        new class_2555(class_2398.field_22246,
            class_4970.class_2251.method_9630(class_2246.field_22093).method_9631(state -> 15)));
    
    // Enhanced Lantern Blocks
    public static final class_2248 ENHANCED_LANTERN = registerEnhanced(class_2246.field_16541, "enhanced_lantern",
        new class_3749(class_4970.class_2251.method_9630(class_2246.field_16541).method_9631(state -> 15)));
    
    /**
     * Both lanterns use class_3749 with a constant 15, whatever their state.
     */
    public static final class_2248 ENHANCED_SOUL_LANTERN = registerEnhanced(class_2246.field_22110, "enhanced_soul_lantern",
        new class_3749(class_4970.class_2251.method_9630(class_2246.field_22110).method_9631(state -> 15)));
    
    // Enhanced Campfire Blocks
    public static final class_2248 ENHANCED_CAMPFIRE = registerEnhanced(class_2246.field_17350, "enhanced_campfire",
        new EnhancedCampfireBlock(true, 1, 
            class_4970.class_2251.method_9630(class_2246.field_17350).method_9631(state -> state.method_11654(class_3922.field_17352) ? 15 : 0),
            () -> ModBlockEntities.ENHANCED_CAMPFIRE));
    
    /**
     * Passes spawnsParticles false and fireDamage 2, where the regular campfire passes true and 1.
     * Both campfires light 15 only while field_17352 is true, and 0 otherwise. Their suppliers
     * read ModBlockEntities fields that are null at this point and assigned later.
     */
    public static final class_2248 ENHANCED_SOUL_CAMPFIRE = registerEnhanced(class_2246.field_23860, "enhanced_soul_campfire",
        new EnhancedCampfireBlock(false, 2,
            class_4970.class_2251.method_9630(class_2246.field_23860).method_9631(state -> state.method_11654(class_3922.field_17352) ? 15 : 0),
            () -> ModBlockEntities.ENHANCED_SOUL_CAMPFIRE));
    
    // Enhanced Natural Light Blocks
    public static final class_2248 ENHANCED_GLOWSTONE = registerEnhanced(class_2246.field_10171, "enhanced_glowstone",
        new class_2248(class_4970.class_2251.method_9630(class_2246.field_10171).method_9631(state -> 15)));
    
    public static final class_2248 ENHANCED_SEA_LANTERN = registerEnhanced(class_2246.field_10174, "enhanced_sea_lantern",
        new class_2248(class_4970.class_2251.method_9630(class_2246.field_10174).method_9631(state -> 15)));
    
    /**
     * Light follows field_11413: 15 when it is true, 0 when false.
     */
    public static final class_2248 ENHANCED_REDSTONE_LAMP = registerEnhanced(class_2246.field_10524, "enhanced_redstone_lamp",
        new class_2453(class_4970.class_2251.method_9630(class_2246.field_10524)
            .method_9631(state -> state.method_11654(class_2453.field_11413) ? 15 : 0)));
    
    /**
     * Keeps the source block's own class, class_2276, so its behavior carries over while light
     * becomes a constant 15.
     */
    public static final class_2248 ENHANCED_JACK_O_LANTERN = registerEnhanced(class_2246.field_10009, "enhanced_jack_o_lantern",
        new class_2276(class_4970.class_2251.method_9630(class_2246.field_10009).method_9631(state -> 15)));
    
    public static final class_2248 ENHANCED_SHROOMLIGHT = registerEnhanced(class_2246.field_22122, "enhanced_shroomlight",
        new class_2248(class_4970.class_2251.method_9630(class_2246.field_22122).method_9631(state -> 15)));
    
    // Enhanced Froglights
    public static final class_2248 ENHANCED_FROGLIGHT = registerEnhanced(class_2246.field_37572, "enhanced_ochre_froglight",
        new class_2248(class_4970.class_2251.method_9630(class_2246.field_37572).method_9631(state -> 15)));
    
    public static final class_2248 ENHANCED_VERDANT_FROGLIGHT = registerEnhanced(class_2246.field_37573, "enhanced_verdant_froglight",
        new class_2248(class_4970.class_2251.method_9630(class_2246.field_37573).method_9631(state -> 15)));
    
    /**
     * The three froglights share one pattern, each keyed by its own source block.
     */
    public static final class_2248 ENHANCED_PEARLESCENT_FROGLIGHT = registerEnhanced(class_2246.field_37574, "enhanced_pearlescent_froglight",
        new class_2248(class_4970.class_2251.method_9630(class_2246.field_37574).method_9631(state -> 15)));
    
    // Enhanced Special Light Blocks
    public static final class_2248 ENHANCED_END_ROD = registerEnhanced(class_2246.field_10455, "enhanced_end_rod",
        new class_5551(class_4970.class_2251.method_9630(class_2246.field_10455).method_9631(state -> 15)));
    
    /**
     * Light is four per charge, capped: 0 charges give 0, 3 give 12, and 4 give 16, which is
     * capped to 15.
     */
    public static final class_2248 ENHANCED_RESPAWN_ANCHOR = registerEnhanced(class_2246.field_23152, "enhanced_respawn_anchor",
        new class_4969(class_4970.class_2251.method_9630(class_2246.field_23152)
            .method_9631(state -> {
                int charges = state.method_11654(class_4969.field_23153);
                return Math.min(charges * 4, 15);
            })));
    
    /**
     * Built as class_4848, like the source block, at a constant 15.
     */
    public static final class_2248 ENHANCED_CRYING_OBSIDIAN = registerEnhanced(class_2246.field_22423, "enhanced_crying_obsidian",
        new class_4848(class_4970.class_2251.method_9630(class_2246.field_22423).method_9631(state -> 15)));
    
    // Enhanced Utility Lights
    public static final class_2248 ENHANCED_GLOW_LICHEN = registerEnhanced(class_2246.field_28411, "enhanced_glow_lichen",
        new class_5777(class_4970.class_2251.method_9630(class_2246.field_28411).method_9631(state -> 15)));
    
    /**
     * The four amethyst entries pass their float pairs to class_5542 as written. Every size emits
     * 15 regardless of state.
     */
    public static final class_2248 ENHANCED_AMETHYST_CLUSTER = registerEnhanced(class_2246.field_27161, "enhanced_amethyst_cluster",
        new class_5542(7.0F, 3.0F, class_4970.class_2251.method_9630(class_2246.field_27161).method_9631(state -> 15)));
    
    public static final class_2248 ENHANCED_LARGE_AMETHYST_BUD = registerEnhanced(class_2246.field_27162, "enhanced_large_amethyst_bud",
        new class_5542(5.0F, 3.0F, class_4970.class_2251.method_9630(class_2246.field_27162).method_9631(state -> 15)));
    
    public static final class_2248 ENHANCED_MEDIUM_AMETHYST_BUD = registerEnhanced(class_2246.field_27163, "enhanced_medium_amethyst_bud",
        new class_5542(4.0F, 3.0F, class_4970.class_2251.method_9630(class_2246.field_27163).method_9631(state -> 15)));
    
    public static final class_2248 ENHANCED_SMALL_AMETHYST_BUD = registerEnhanced(class_2246.field_27164, "enhanced_small_amethyst_bud",
        new class_5542(3.0F, 4.0F, class_4970.class_2251.method_9630(class_2246.field_27164).method_9631(state -> 15)));
    
    // Enhanced Sculk Light
    public static final class_2248 ENHANCED_SCULK_CATALYST = registerEnhanced(class_2246.field_37570, "enhanced_sculk_catalyst",
        new class_7126(class_4970.class_2251.method_9630(class_2246.field_37570).method_9631(state -> 15)));
    
    // Enhanced Candle Blocks (when lit)
    public static final class_2248 ENHANCED_CANDLE = registerEnhanced(class_2246.field_27099, "enhanced_candle",
        new class_5544(class_4970.class_2251.method_9630(class_2246.field_27099).method_9631(class_5544.field_27177)));
    
    // Enhanced Dragon Egg
    public static final class_2248 ENHANCED_DRAGON_EGG = registerEnhanced(class_2246.field_10081, "enhanced_dragon_egg",
        new class_2328(class_4970.class_2251.method_9630(class_2246.field_10081).method_9631(state -> 15)));

    /**
     * Returns the instance given back by class_2378.method_10230, so each field and map value is
     * the registered block.
     */
    private static class_2248 registerEnhanced(class_2248 vanillaBlock, String name, class_2248 enhancedBlock) {
        class_2248 registered = class_2378.method_10230(class_7923.field_41175, 
            class_2960.method_60655("skillcraft", name), enhancedBlock);
        // Runs after registration, so if registering throws, nothing is recorded and class
        // initialization fails. A repeated source key would overwrite the earlier pair; every key
        // in the fields as written is distinct.
        ENHANCED_BLOCKS.put(vanillaBlock, registered);
        return registered;
    }
    
    /**
     * Get the enhanced version of a vanilla light block
     */
    public static class_2248 getEnhancedVersion(class_2248 vanillaBlock) {
        // HashMap.get yields null for any block without a copy, including a null argument.
        return ENHANCED_BLOCKS.get(vanillaBlock);
    }
    
    /**
     * Check if a block has an enhanced version
     */
    public static boolean hasEnhancedVersion(class_2248 vanillaBlock) {
        // Answers from the same map keys, so it agrees with getEnhancedVersion returning non-null.
        return ENHANCED_BLOCKS.containsKey(vanillaBlock);
    }

  /**
   * The first call to anything here runs all static registrations before this line logs. With the
   * fields as written, the map holds 27 entries; later calls only log again.
   */
  public static void initialize() {
    // This method exists to ensure the class is loaded and the static fields are initialized
    SkillcraftMod.LOGGER.info("Registering " + ENHANCED_BLOCKS.size() + " enhanced light blocks");
  }
}

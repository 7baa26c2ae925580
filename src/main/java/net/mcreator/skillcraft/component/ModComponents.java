/*
 * Creates the three per-player component keys under the skillcraft namespace and attaches a new
 * component of each kind to every player. The keys live in static fields that stay null until
 * Cardinal Components calls registerEntityComponentFactories, so the accessor methods throw
 * IllegalStateException if they are used earlier. With ALWAYS_COPY, each component's data is
 * carried over to the new player entity on respawn.
 */
package net.mcreator.skillcraft.component;

import net.minecraft.class_2960;

import org.ladysnake.cca.api.v3.component.ComponentKey;
import org.ladysnake.cca.api.v3.component.ComponentRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.api.v3.entity.RespawnCopyStrategy;

/**
 * Component registry for Skillcraft using Cardinal Components API.
 */
public class ModComponents implements EntityComponentInitializer {

    /**
     * Assigned only inside registerEntityComponentFactories and read through the matching accessor
     * below.
     */
    private static ComponentKey<SkillComponent> skillsKey;
    private static ComponentKey<SlayerDataComponent> slayerDataKey;
    private static ComponentKey<CombatStatsComponent> combatStatsKey;

    public static ComponentKey<SkillComponent> SKILLS() {
        if (skillsKey == null) {
            throw new IllegalStateException("SKILLS component not yet initialized! Called too early.");
        }
        return skillsKey;
    }

    public static ComponentKey<SlayerDataComponent> SLAYER_DATA() {
        if (slayerDataKey == null) {
            throw new IllegalStateException("SLAYER_DATA component not yet initialized! Called too early.");
        }
        return slayerDataKey;
    }

    public static ComponentKey<CombatStatsComponent> COMBAT_STATS() {
        if (combatStatsKey == null) {
            throw new IllegalStateException("COMBAT_STATS component not yet initialized! Called too early.");
        }
        return combatStatsKey;
    }

    /**
     * The keys are created first because each registerForPlayers call takes the key object, which
     * would still be null otherwise.
     */
    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // Register components
        skillsKey = ComponentRegistry.getOrCreate(
                class_2960.method_60655("skillcraft", "skills"),
                SkillComponent.class
        );
        slayerDataKey = ComponentRegistry.getOrCreate(
                class_2960.method_60655("skillcraft", "slayer_data"),
                SlayerDataComponent.class
        );
        combatStatsKey = ComponentRegistry.getOrCreate(
                class_2960.method_60655("skillcraft", "combat_stats"),
                CombatStatsComponent.class
        );

        // Register for all players
        registry.registerForPlayers(
                skillsKey,
                player -> new SkillComponent(),
                RespawnCopyStrategy.ALWAYS_COPY
        );
        // Each factory ignores the player argument and builds a component in its default state.
        registry.registerForPlayers(
                slayerDataKey,
                player -> new SlayerDataComponent(),
                RespawnCopyStrategy.ALWAYS_COPY
        );
        registry.registerForPlayers(
                combatStatsKey,
                player -> new CombatStatsComponent(),
                RespawnCopyStrategy.ALWAYS_COPY
        );
    }
}

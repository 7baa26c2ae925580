package net.mcreator.skillcraft;

import net.mcreator.skillcraft.skill.PlayerSkills;
import net.minecraft.class_1657;

/**
 * Static access to player components.
 * Use ComponentProvider to set the implementation instance.
 */
public interface SkillcraftComponents {
    /**
     * Interface for component provider.
     * Set an instance using ComponentProvider.setInstance() to enable component access.
     */
    interface ComponentProvider {
        /**
         * Default provider: every lookup throws IllegalStateException until setInstance replaces
         * it, so access before setup fails at once instead of returning null.
         */
        static ComponentProvider INSTANCE = new ComponentProvider() {
            @Override
            public PlayerSkills getSkills(class_1657 player) {
                throw new IllegalStateException("Component provider not initialized!");
            }

            @Override
            public Object getCombatStats(class_1657 player) {
                throw new IllegalStateException("Component provider not initialized!");
            }

            @Override
            public Object getSlayerData(class_1657 player) {
                throw new IllegalStateException("Component provider not initialized!");
            }
        };

        PlayerSkills getSkills(class_1657 player);
        Object getCombatStats(class_1657 player);

        Object getSlayerData(class_1657 player);

        /**
         * Interface fields are implicitly public static final, so the current provider is kept in
         * Holder.current, which starts as INSTANCE.
         */
        static void setInstance(ComponentProvider provider) {
            Holder.current = provider;
        }

        class Holder {
            private static ComponentProvider current = INSTANCE;
        }
    }
    
    /**
     * These read Holder.current on every call, so they delegate to whichever provider is current at
     * that moment, not the one present at class load.
     */
    static PlayerSkills getSkills(class_1657 player) {
        return ComponentProvider.Holder.current.getSkills(player);
    }
    
    static Object getCombatStats(class_1657 player) {
        return ComponentProvider.Holder.current.getCombatStats(player);
    }
    
    static Object getSlayerData(class_1657 player) {
        return ComponentProvider.Holder.current.getSlayerData(player);
    }
}

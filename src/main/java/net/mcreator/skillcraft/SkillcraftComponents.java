package net.mcreator.skillcraft;

import java.lang.reflect.Field;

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
         * Interface fields are implicitly public static final, so INSTANCE is written through
         * reflection; any failure there is rethrown as a RuntimeException.
         */
        static void setInstance(ComponentProvider provider) {
            try {
                Field field = ComponentProvider.class.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                field.set(null, provider);
            } catch (Exception e) {
                throw new RuntimeException("Failed to set component provider", e);
            }
        }
    }
    
    /**
     * These read INSTANCE on every call, so they delegate to whichever provider is current at that
     * moment, not the one present at class load.
     */
    static PlayerSkills getSkills(class_1657 player) {
        return ComponentProvider.INSTANCE.getSkills(player);
    }
    
    static Object getCombatStats(class_1657 player) {
        return ComponentProvider.INSTANCE.getCombatStats(player);
    }
    
    static Object getSlayerData(class_1657 player) {
        return ComponentProvider.INSTANCE.getSlayerData(player);
    }
}

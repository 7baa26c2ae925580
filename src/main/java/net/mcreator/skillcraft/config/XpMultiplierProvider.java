package net.mcreator.skillcraft.config;

import net.mcreator.skillcraft.skill.SkillType;

/**
 * Interface for accessing XP multiplier configuration.
 */
public interface XpMultiplierProvider {

    /**
     * Gets the effective XP multiplier for a skill (combining global and per-skill multipliers).
     * @param skill The skill type
     * @return Combined multiplier (global * per-skill)
     */
    double getEffectiveXpMultiplier(SkillType skill);

    /**
     * Singleton instance holder.
     */
    class Holder {
        /**
         * Until setInstance is called, every skill gets 1.0, so callers work before the config is
         * set.
         */
        private static XpMultiplierProvider instance = skill -> 1.0;

        public static void setInstance(XpMultiplierProvider provider) {
            // No null check. Passing null makes getInstance() return null afterwards.
            instance = provider;
        }

        public static XpMultiplierProvider getInstance() {
            return instance;
        }
    }
}

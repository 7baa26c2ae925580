/*
 * Holds one skill's level and total experience; addExperience and addExperienceScaled recompute
 * the level from the total, while the setters and readNbt store each field as given, with no check
 * that the two agree. The static pair getRequiredXPForLevel and getLevelForExperience define the
 * curve both directions use.
 */
package net.mcreator.skillcraft.skill;

import net.mcreator.skillcraft.config.XpMultiplierProvider;
import net.minecraft.class_2487;

/**
 * One skill's level (1 to 99) and cumulative experience. The level follows the experience on the
 * OSRS curve: level 2 needs 83 XP in total, level 99 needs 13,034,431.
 */
public class SkillData {
    public static final int MAX_LEVEL = 99;

    private int level = 1;
    private int experience = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void addExperience(int amount) {
        experience += amount;
        level = getLevelForExperience(experience);
    }

    /**
     * Adds base times the effective multiplier of the skill (global times per-skill) and returns
     * the experience actually added.
     */
    public int addExperienceScaled(int base, SkillType type) {
        // Math.round yields a long that is cast back to int; base 10 with an effective multiplier
        // of 1.25 gives 12.5, rounded to 13.
        int amount = (int) Math.round(base * XpMultiplierProvider.Holder.getInstance().getEffectiveXpMultiplier(type));
        addExperience(amount);
        return amount;
    }

    public void writeNbt(class_2487 nbt) {
        nbt.method_10569("level", level);
        nbt.method_10569("experience", experience);
    }

    public void readNbt(class_2487 nbt) {
        level = nbt.method_10550("level");
        experience = nbt.method_10550("experience");
    }

    public SkillData copy() {
        SkillData copy = new SkillData();
        copy.level = level;
        copy.experience = experience;
        return copy;
    }

    /**
     * Total experience needed to reach the level: a quarter of the sum, over every lower level l,
     * of floor(l + 300 * 2^(l / 7)).
     */
    public static int getRequiredXPForLevel(int level) {
        double points = 0;
        for (int l = 1; l < level; l++) {
            // Level 2 sums only l = 1: floor(1 + 300 * 2^(1/7)) = floor(332.2) = 332, and 332 / 4
            // gives 83; level 3 adds floor(367.7) = 367 for 699 / 4, floored to 174. Level 1 or
            // below sums nothing and needs 0.
            points += Math.floor(l + 300.0 * Math.pow(2.0, l / 7.0));
        }
        return (int) Math.floor(points / 4.0);
    }

    public static int getLevelForExperience(int experience) {
        int level = 1;
        // Climbs from 1 while the next level's total is reached: 82 XP stays at 1, 83 gives 2, any
        // total at or past level 99's stops at 99, and zero or negative experience gives 1.
        while (level < MAX_LEVEL && getRequiredXPForLevel(level + 1) <= experience) {
            level++;
        }
        return level;
    }
}

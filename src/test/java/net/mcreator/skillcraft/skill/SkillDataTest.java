/*
 * Checks SkillData's experience table at levels 1, 2 and 99, and that addExperience raises the
 * level as each threshold is crossed.
 */
package net.mcreator.skillcraft.skill;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SkillDataTest {
    @Test
    void requiredXpFollowsTheOsrsCurve() {
        assertEquals(0, SkillData.getRequiredXPForLevel(1));
        assertEquals(83, SkillData.getRequiredXPForLevel(2));
        assertEquals(13_034_431, SkillData.getRequiredXPForLevel(99));
    }

    @Test
    void addingExperienceRecomputesTheLevelAndStopsAt99() {
        SkillData data = new SkillData();
        data.addExperience(82);
        assertEquals(1, data.getLevel());
        // Brings the running total to 83, exactly the level-2 threshold.
        data.addExperience(1);
        assertEquals(2, data.getLevel());
        // This is far past the 13,034,431 needed for 99, so the level must stop rising there.
        data.addExperience(200_000_000);
        assertEquals(99, data.getLevel());
    }
}

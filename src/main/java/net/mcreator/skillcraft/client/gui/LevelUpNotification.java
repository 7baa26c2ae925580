/*
 * Holds one skill level-up event and derives, from wall-clock time since construction, whether it
 * has expired and how opaque it should be.
 */
package net.mcreator.skillcraft.client.gui;

import net.mcreator.skillcraft.skill.SkillType;

public class LevelUpNotification {
    private final SkillType skill;
    private final int newLevel;
    private final long startTime;
    private final int displayDuration; // en ticks
    
    public LevelUpNotification(SkillType skill, int newLevel, int displayDuration) {
        this.skill = skill;
        this.newLevel = newLevel;
        this.startTime = System.currentTimeMillis();
        this.displayDuration = displayDuration;
    }
    
    public SkillType getSkill() { return skill; }
    public int getNewLevel() { return newLevel; }
    public long getStartTime() { return startTime; }
    public int getDisplayDuration() { return displayDuration; }
    
    public boolean isExpired() {
        // Ticks convert to milliseconds at 50 each, so 100 ticks expire once more than 5000 ms
        // have passed.
        return System.currentTimeMillis() - startTime > displayDuration * 50; // 50ms par tick
    }
    
    public float getAlpha() {
        long elapsed = System.currentTimeMillis() - startTime;
        long durationMs = displayDuration * 50L;
        
        // Fade-in (500ms)
        if (elapsed < 500) {
            // Fade-in is tested first, so it wins when a duration under 1.5 seconds makes both
            // windows overlap.
            return elapsed / 500.0f;
        }
        // Fade-out (1000ms avant la fin)
        else if (elapsed > durationMs - 1000) {
            // With durationMs 5000 and elapsed 4500 this gives 0.5, falling linearly to 0 at the
            // end.
            return (durationMs - elapsed) / 1000.0f;
        }
        // Pleine opacité
        return 1.0f;
    }
}

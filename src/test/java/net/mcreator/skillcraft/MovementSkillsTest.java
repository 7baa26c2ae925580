package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1308;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class MovementSkillsTest extends GameTest {
    @Test
    void walkingPaysAgilityXpButNotWhileSneakingWhichPaysSneakingXp() {
        TestGame t = TestGame.start(dir).run("walk 20");
        assertEquals(0, t.xp(SkillType.AGILITY));
        t.run("sleep 5000", "walk 40");
        assertEquals(16, t.xp(SkillType.AGILITY));
        t.run("sneak on", "walk 40");
        assertEquals(16, t.xp(SkillType.AGILITY));
        assertEquals(45, t.xp(SkillType.SNEAKING));
    }

    /** How far walking 20 ticks from a standstill takes the player. */
    private static double walk(TestGame t) {
        double from = t.player().method_23321();
        t.run("walk 20", "tick 40");
        return t.player().method_23321() - from;
    }

    @Test
    void agilityAndSneakingLevelsSpeedTheirMovementUp() {
        TestGame t = TestGame.start(dir);
        double walked = walk(t);
        assertEquals(walked * 1.3 / 1.006, walk(t.run("/setmyskill agility 50", "tick 20")), 1e-6);
        double sneaked = walk(t.run("sneak on"));
        assertEquals(sneaked * 1.3 / 1.006, walk(t.run("/setmyskill sneaking 50")), 1e-6);
    }

    /** The exhaustion ten jumps (and the healing they wait through) cost. */
    private static float jumpingExhaustion(TestGame t) {
        for (int i = 0; i < 10; i++) {
            t.run("jump", "tick 12");
        }
        return (20 - t.player().getFoodLevel()) * 4 + t.player().getExhaustion();
    }

    @Test
    void agilityCutsHunger() {
        float untrained = jumpingExhaustion(TestGame.start(dir));
        float trained = jumpingExhaustion(TestGame.start(dir).run("/setmyskill agility 50"));
        assertEquals(untrained * 0.85F / 0.997F, trained, 1e-4);
    }

    @Test
    void sneakingPlayersShortenNearbyMobsFollowRange() {
        TestGame t = TestGame.start(dir).run("/setmyskill sneaking 50", "spawn minecraft:zombie", "sneak on", "tick");
        class_1308 zombie = (class_1308) t.player().method_37908().getEntities().get(1);
        assertEquals(17.5, zombie.getAttributeValue(class_5134.field_23717), 1e-6);
        t.run("sneak off", "tick");
        assertEquals(35.0, zombie.getAttributeValue(class_5134.field_23717), 1e-6);
    }
}

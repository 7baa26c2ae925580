/*
 * Checks that moving pays and is sped up by skills. Walking pays Agility and sneaking pays
 * Sneaking. Agility, Sneaking and Hitpoints levels scale walking, sneaking and swimming distance.
 * Agility also cuts hunger, and Construction adds reach and jump strength. A sneaking player
 * shortens the follow range of mobs within 16 blocks and gives it back once they are left behind.
 * The speed tests compare two distances measured by move, before and after a level change, instead
 * of absolute speeds.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1308;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class MovementSkillsTest extends GameTest {
    @Test
    void walkingPaysAgilityXpButNotWhileSneakingWhichPaysSneakingXp() {
        TestGame t = TestGame.start(dir).run("walk 20");
        // The first 20-tick walk pays no Agility XP at all.
        assertEquals(0, t.xp(SkillType.AGILITY));
        t.run("sleep 5000", "walk 40");
        // After the sleep, a 40-tick walk pays 16 Agility XP.
        assertEquals(16, t.xp(SkillType.AGILITY));
        t.run("sneak on", "walk 40");
        // While sneaking, Agility stays at 16, and the same walk pays 45 Sneaking XP instead.
        assertEquals(16, t.xp(SkillType.AGILITY));
        assertEquals(45, t.xp(SkillType.SNEAKING));
    }

    /** How far walking (or swimming) 20 ticks from a standstill takes the player. */
    private static double move(TestGame t, String verb) {
        // Only this one coordinate is compared, so the walk and swim lines must move the player
        // along that axis.
        double from = t.player().method_23321();
        // The 40 extra ticks let the player slow to a stop, so both runs end at rest and their
        // distances can be compared.
        t.run(verb + " 20", "tick 40");
        return t.player().method_23321() - from;
    }

    private static double walk(TestGame t) {
        return move(t, "walk");
    }

    @Test
    void agilityAndSneakingLevelsSpeedTheirMovementUp() {
        TestGame t = TestGame.start(dir);
        double walked = walk(t);
        // The distance must grow by exactly 1.3 / 1.006 at Agility 50. The tick 20 after the level
        // change lets it take effect before the second walk starts.
        assertEquals(walked * 1.3 / 1.006, walk(t.run("/setmyskill agility 50", "tick 20")), 1e-6);
        double sneaked = walk(t.run("sneak on"));
        // The same ratio holds for Sneaking 50 while sneaking, measured from the first sneaking
        // walk.
        assertEquals(sneaked * 1.3 / 1.006, walk(t.run("/setmyskill sneaking 50")), 1e-6);
    }

    @Test
    void hitpointsLevelsSpeedSwimmingUp() {
        // Sneaking keeps the swim input below the game's cap.
        TestGame t = TestGame.start(dir).run("sneak on");
        double swum = move(t, "swim");
        // At Hitpoints 50 the swim distance grows by 1.9 / 1.018, within 1e-6.
        assertEquals(swum * 1.9 / 1.018, move(t.run("/setmyskill hitpoints 50"), "swim"), 1e-6);
    }

    @Test
    void agilityCutsHungerSoAHurtPlayerHealsLonger() {
        // Healing needs food 18 (12 exhaustion to spend), a heal costs 6 and a jump 0.05: after two jumps an untrained player
        // (× 0.997) heals twice, at Agility 50 (× 0.85) three times.
        TestGame t = TestGame.start(dir).run("/setmyskill agility 50", "hurt 4", "jump", "tick 12", "jump", "tick 400");
        // Hurt 4 takes health from 20 to 16, and three one-point heals reach 19. The untrained
        // player's two heals would stop at 18.
        assertEquals(19.0F, t.player().method_6032(), 1e-4);
    }

    @Test
    void constructionLevelsReachFartherAndJumpHigher() {
        // Out of the base reach (4.5 and a block of leeway) from the eyes; the level's bonus applies on respawn.
        TestGame t = TestGame.start(dir).run("/setmyskill construction 50", "respawn", "setblock 0 64 6 minecraft:dirt", "break 0 64 6", "entities");
        assertTrue(t.out.stream().anyMatch(line -> line.startsWith("break: broken")));
        // The entity listing prints the Construction 50 jump strength as 0.62.
        assertTrue(t.out.stream().anyMatch(line -> line.contains(" Player ") && line.contains("minecraft:generic.jump_strength 0.62")));
    }

    @Test
    void sneakingPlayersShortenNearbyMobsFollowRange() {
        TestGame t = TestGame.start(dir).run("/setmyskill sneaking 50", "spawn minecraft:zombie", "sneak on", "tick");
        // Index 1 assumes the player is entity 0 and the zombie is the next entity.
        class_1308 zombie = (class_1308) t.player().method_37908().getEntities().get(1);
        // 17.5 is half the zombie's 35 that the test expects back once the player stops sneaking.
        assertEquals(17.5, zombie.getAttributeValue(class_5134.field_23717), 1e-6);
        t.run("sneak off", "tick");
        // Sneaking off takes the reduction away on the next tick instead of leaving it on the mob.
        assertEquals(35.0, zombie.getAttributeValue(class_5134.field_23717), 1e-6);
    }

    @Test
    void aMobTheSneakingPlayerLeavesBehindGetsItsFollowRangeBack() {
        // The zombie starts 14 blocks away along z, inside the 16 blocks.
        TestGame t = TestGame.start(dir).run("/setmyskill sneaking 50", "spawn minecraft:zombie 0 64 -14", "sneak on", "tick");
        class_1308 zombie = (class_1308) t.player().method_37908().getEntities().get(1);
        assertEquals(17.5, zombie.getAttributeValue(class_5134.field_23717), 1e-6);
        // Sneaking on until the zombie is out of the player's 16 blocks.
        t.run("walk 60");
        // Once the zombie is out of range, it gets its full 35 back even though the player is
        // still sneaking.
        assertEquals(35.0, zombie.getAttributeValue(class_5134.field_23717), 1e-6);
    }
}

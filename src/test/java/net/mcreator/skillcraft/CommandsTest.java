/*
 * Runs the mod's commands as the test player and, through console, as the server with no player,
 * then checks levels, XP, chat, packets and stored components. console clears the output first, so
 * its result holds only that command's lines. The tests cover who may run each command, the checks
 * on arguments, and what reset clears.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SyncHiscoresPacket;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2168;
import org.junit.jupiter.api.Test;

class CommandsTest extends GameTest {
    private static String console(TestGame t, String command) {
        t.out.clear();
        // The source is built from the server with 4 and the name "Server" and holds no player, so
        // player-only commands must refuse it.
        t.game.server().method_3734().method_44252(new class_2168(t.game.server(), null, 4, "Server"), command);
        return String.join("\n", t.out);
    }

    @Test
    void hiscoresAndLeaderboardSendTheTable() {
        // Each of the two commands sends one hiscores table to the player.
        TestGame t = TestGame.start(dir).run("/hiscores", "/leaderboard");
        assertEquals(2, t.received(SyncHiscoresPacket.class).size());
        assertTrue(console(t, "hiscores").contains("This command can only be used by players"));
    }

    @Test
    void setskillSetsLevelAndCumulativeXpForEachTarget() {
        // @a picks the one player, named Player; XP is set to the cumulative total for the level,
        // not left at 0.
        TestGame t = TestGame.start(dir).run("/setskill @a Mining 42");
        assertEquals(42, t.level(SkillType.MINING));
        assertEquals(SkillData.getRequiredXPForLevel(42), t.xp(SkillType.MINING));
        assertTrue(t.chat().contains("§aSet Player's Mining to level 42"));
        LevelUpPacket levelUp = t.received(LevelUpPacket.class).get(0);
        assertEquals("MINING", levelUp.skillName());
        assertEquals(42, levelUp.newLevel());
    }

    @Test
    void setskillRejectsBadSkillsLevelsAndPlayers() {
        // Each command fails on its own argument: cooking is not a skill, 100 is above the 99 cap,
        // Nobody is not online; Mining stays at 1.
        TestGame t = TestGame.start(dir).run("/setskill Player cooking 5", "/setskill Player mining 100", "/setskill Nobody mining 5");
        assertTrue(t.chat().contains("Invalid skill name"));
        assertTrue(t.chat().contains("Integer must not be more than 99, found 100"));
        assertTrue(t.chat().contains("No player was found"));
        assertEquals(1, t.level(SkillType.MINING));
    }

    @Test
    void maxskillsAndTheSelfFormsNeedAPlayerWhereTheySaySo() {
        TestGame t = TestGame.start(dir).run("/maxmyskills");
        for (SkillType skill : SkillType.values()) {
            assertEquals(99, t.level(skill));
        }
        // The self form needs a player, while the form naming a player works from the console.
        assertTrue(console(t, "setmyskill mining 5").contains("A player is required"));
        assertTrue(console(t, "maxskills Player").contains("Set all skills to level 99 for Player"));
    }

    @Test
    void opCommandsAreHiddenFromOrdinaryPlayers() {
        // With 0 as the second argument, the op commands fail as unknown, yet resetmyskills still
        // runs and answers.
        TestGame t = new TestGame(dir, 0).run("/setmyskill mining 50", "/skillcraft reload", "/resetmyskills");
        assertEquals(1, t.level(SkillType.MINING));
        assertTrue(t.chat().contains("Unknown command"));
        assertTrue(t.chat().contains("§aAll your skills have been reset to level 1!"));
    }

    @Test
    void resetClearsSkillsPointsAndKillsAndTellsTheTarget() {
        TestGame t = TestGame.start(dir).run("/maxmyskills");
        ModComponents.COMBAT_STATS().get(t.player()).addPoint(CombatStat.ARMOR);
        ModComponents.SLAYER_DATA().get(t.player()).incrementKillCount("minecraft:zombie");
        // Reset from the console must clear skills, allocated points and kill counts, and tell the
        // player in chat.
        String feedback = console(t, "skillcraft reset Player");
        assertEquals(1, t.level(SkillType.SLAYER));
        assertEquals(0, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints(CombatStat.ARMOR));
        assertTrue(ModComponents.SLAYER_DATA().get(t.player()).getKillCounts().isEmpty());
        assertTrue(feedback.contains("Reset all Skillcraft skills, combat points, and kills for Player."));
        assertTrue(t.chat().contains("§eYour Skillcraft progress has been reset by an operator."));
    }
}

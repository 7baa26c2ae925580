/*
 * Checks what the mod does over a player's session. It checks which packets the server sends the
 * client on join, respawn and dimension change. It also checks that skills and the hiscores file
 * survive a stop and a restart in the same directory. Each test starts a TestGame on the shared
 * dir and drives it with launcher input lines. It then reads the recorded client packets, the
 * server player's components or files in the world directory.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.network.SlayerDataSyncPacket;
import net.mcreator.skillcraft.network.SyncHiscoresPacket;
import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillType;
import org.junit.jupiter.api.Test;

class LifecycleTest extends GameTest {
    @Test
    void joinSendsEverySkillAndTheSettingsToTheClient() {
        TestGame t = TestGame.start(dir);
        // The server sends one SkillXpUpdatePacket per SkillType value, so adding a skill changes
        // the expected count by itself.
        assertEquals(SkillType.values().length, t.received(SkillXpUpdatePacket.class).size());
        assertEquals(1, t.received(SyncXpMultipliersPacket.class).size());
        assertEquals(1, t.received(SlayerDataSyncPacket.class).size());
    }

    @Test
    void componentsReachTheClientPlayer() {
        TestGame t = TestGame.start(dir).run("send skillcraft:allocate_combat_stat s:ARMOR b:true");
        // This reads the component from the client's player (field_1724), not the server player,
        // so it passes only if the allocation was synced to the client.
        assertEquals(1, ModComponents.COMBAT_STATS().get(t.game.client().field_1724).getAllocatedPoints(CombatStat.ARMOR));
    }

    @Test
    void respawnKeepsSkillsAndResendsThem() {
        TestGame t = TestGame.start(dir).run("/setmyskill mining 30");
        // Clearing drops the join packets, so the count below sees only what the respawn resent.
        t.toClient.clear();
        t.run("respawn");
        assertEquals(30, t.level(SkillType.MINING));
        assertEquals(SkillType.values().length, t.received(SkillXpUpdatePacket.class).size());
    }

    @Test
    void dimensionChangeResendsOnlySlayerData() {
        TestGame t = TestGame.start(dir);
        t.toClient.clear();
        t.run("dimension the_nether");
        // Exactly one packet is expected: any extra send on a dimension change, such as per-skill
        // updates, fails this.
        assertEquals(1, t.toClient.size());
        assertTrue(t.toClient.get(0) instanceof SlayerDataSyncPacket);
    }

    @Test
    void skillsOutliveARestart() {
        TestGame.start(dir).run("/setmyskill woodcutting 40").stop();
        // The second game reads the same dir, so level 40 can only come from what the first game
        // saved when it stopped.
        assertEquals(40, TestGame.start(dir).level(SkillType.WOODCUTTING));
    }

    @Test
    void hiscoresRankByTotalXp() throws Exception {
        // This seeds one entry with 500000 total XP, so the joining player ranks behind it.
        Files.writeString(dir.resolve("skillcraft_hiscores.json"), """
                {"00000000-0000-0000-0000-000000000001": {"playerId": "00000000-0000-0000-0000-000000000001",
                 "playerName": "Veteran", "lastSeen": 1, "totalLevel": 40, "totalXp": 500000, "skills": {}}}""");
        TestGame t = TestGame.start(dir).run("/hiscores");
        SyncHiscoresPacket hiscores = t.received(SyncHiscoresPacket.class).get(0);
        assertEquals("Veteran", hiscores.entries().get(0).playerName());
        // Ranks count from 1: the seeded Veteran entry is rank 1 and the joining player is rank 2.
        assertEquals(2, hiscores.playerRank());
    }

    @Test
    void anUnreadableHiscoresFileIsKeptAsideBeforeTheNextSave() throws Exception {
        // The JSON is cut off in the middle of a number, so it cannot be parsed.
        String broken = "{\"00000000-0000-0000-0000-000000000001\": {\"playerName\": \"Veteran\", \"totalXp\": 5";
        Files.writeString(dir.resolve("skillcraft_hiscores.json"), broken);
        TestGame.start(dir).stop();
        // The unreadable content must end up unchanged under the .corrupt name before the save on
        // stop rewrites the main file.
        assertEquals(broken, Files.readString(dir.resolve("skillcraft_hiscores.json.corrupt")));
    }

    @Test
    void hiscoresFollowTheSkillsEvery600Ticks() throws Exception {
        // Ticking 600 lets the periodic hiscores refresh see the new level. The exact text relies
        // on the file's pretty-printed indentation and on a skill entry being an array that starts
        // with its level.
        TestGame t = TestGame.start(dir).run("/setmyskill fishing 20", "tick 600");
        t.stop();
        assertTrue(t.file("skillcraft_hiscores.json").contains("\"FISHING\": [\n        20,"));
    }
}

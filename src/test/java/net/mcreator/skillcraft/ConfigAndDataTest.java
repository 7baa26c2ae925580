/*
 * Checks the server config file and world datapacks the mod reads. The config file is written
 * before the game starts, read again by "/skillcraft reload", and written back with defaults when
 * it is missing. Combat stats in a world datapack are only offered when they have a display name,
 * and their max_points caps the points allocated.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.network.SyncCustomStatsPacket;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class ConfigAndDataTest extends GameTest {
    @Test
    void reloadReadsTheConfigFileAndWritesTheDefaultsWhenItIsMissing() throws Exception {
        Path config = FabricLoader.getInstance().getConfigDir().resolve("skillcraft-server.json");
        // A config that sets only the multiplier; reload must report 2.5.
        Files.writeString(config, "{\"globalXpMultiplier\": 2.5}");
        TestGame t = TestGame.start(dir).run("/skillcraft reload");
        assertTrue(t.chat().contains("§aSkillcraft server config reloaded!\n§7Global XP Multiplier: §e2.5x"));
        Files.delete(config);
        t.run("/skillcraft reload");
        assertTrue(t.chat().endsWith("§7Global XP Multiplier: §e1.0x"));
        // The rewritten default file has a multiplier per skill, such as MINING at 1.0.
        assertTrue(Files.readString(config).contains("\"MINING\": 1.0"));
    }

    @Test
    void worldDatapackCombatStatsNeedADisplayNameAndKeepTheirCap() throws Exception {
        Path stats = Files.createDirectories(dir.resolve("datapacks/extra/data/worldpack/skillcraft/combat_stats"));
        Files.writeString(dir.resolve("datapacks/extra/pack.mcmeta"), "{\"pack\": {\"pack_format\": 48, \"description\": \"\"}}");
        Files.writeString(stats.resolve("fortune.json"),
                "{\"display_name\": \"Fortune\", \"value_per_point\": 0.5, \"attribute\": \"minecraft:generic.luck\", \"max_points\": 1}");
        // This stat has no display_name, so it must not be sent to the client.
        Files.writeString(stats.resolve("unnamed.json"), "{\"value_per_point\": 2.0}");
        TestGame t = TestGame.start(dir);
        String custom = t.received(SyncCustomStatsPacket.class).get(0).customStatsJson();
        assertTrue(custom.contains("worldpack:fortune"));
        assertFalse(custom.contains("worldpack:unnamed"));
        // The second allocation is refused because fortune's max_points is 1.
        t.run("/setmyskill melee 30", "send skillcraft:allocate_combat_stat s:worldpack:fortune b:true", "send skillcraft:allocate_combat_stat s:worldpack:fortune b:true");
        assertEquals(1, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints("worldpack:fortune"));
        // One point at 0.5 per point gives the attribute the stat names a base of 0.5.
        assertEquals(0.5, t.player().method_5996(class_5134.field_23726).method_6194());
    }
}

package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.network.SyncCustomStatsPacket;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

class ConfigAndDataTest extends GameTest {
    @Test
    void theServerConfigIsWrittenWithItsDefaults() throws Exception {
        TestGame.start(dir);
        String config = Files.readString(FabricLoader.getInstance().getConfigDir().resolve("skillcraft-server.json"));
        assertTrue(config.contains("\"MINING\": 1.0"));
        assertTrue(config.contains("\"enabledCombatStats\""));
    }

    @Test
    void datapackCombatStatsNeedADisplayNameAndKeepTheirCap() {
        TestGame t = TestGame.start(dir);
        String custom = t.received(SyncCustomStatsPacket.class).get(0).customStatsJson();
        assertTrue(custom.contains("testpack:luck"));
        assertFalse(custom.contains("testpack:unnamed"));
        t.run("/setmyskill melee 30", "send skillcraft:allocate_combat_stat s:testpack:luck b:true", "send skillcraft:allocate_combat_stat s:testpack:luck b:true");
        assertEquals(1, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints("testpack:luck"));
        assertEquals(0.5, t.player().method_5996(class_5134.field_23726).method_6194());
    }
}

/*
 * Sends the mod's client-to-server payloads through the launcher's send line and checks how the
 * server handles them. It covers cape and master-cape claims, combat stat allocation with its caps
 * and toggles, operator-only config changes, and hiscores and menu requests. Arguments are tagged
 * s:, b:, i: and d:, read as string, boolean, int and double. SkillcraftServerConfig is static and
 * saved to disk, so the AfterEach resets and saves it. That way the next test, and any reload,
 * starts from the same settings.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.mcreator.skillcraft.init.SkillcraftModItems;
import net.mcreator.skillcraft.network.OpenSkillcraftPayload;
import net.mcreator.skillcraft.network.SyncHiscoresPacket;
import net.mcreator.skillcraft.network.SyncXpMultipliersPacket;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.world.inventory.SkillcraftGUIMenu;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_5134;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PayloadsTest extends GameTest {
    @AfterEach
    void restoreConfig() {
        SkillcraftServerConfig.setGlobalXpMultiplier(1.0);
        SkillcraftServerConfig.setSkillXpMultiplier(SkillType.MELEE, 1.0);
        SkillcraftServerConfig.setMaxPointsPerStat(CombatStat.ARMOR, 0);
        SkillcraftServerConfig.setCombatStatEnabled(CombatStat.ARMOR, true);
        // Saving matters as well as resetting: a later /skillcraft reload reads the saved file,
        // not the static fields.
        SkillcraftServerConfig.save();
    }

    private static boolean holds(TestGame t, net.minecraft.class_1792 item) {
        // Only the list field_7547 is searched. An item that use moves out of it, as at the
        // select-0 use below, no longer counts as held.
        return t.player().method_31548().field_7547.stream().anyMatch(stack -> stack.method_7909() == item);
    }

    @Test
    void capeClaimNeedsLevel99AndGivesTheComboCape() {
        TestGame t = TestGame.start(dir).run("send skillcraft:claim_cape s:MINING");
        // Below level 99 the claim is refused with a red chat message and gives nothing.
        assertTrue(t.chat().contains("§cYou need level 99 Mining to claim this cape!"));
        // The claims are sent both in lower case and in upper case. Whichever one succeeds, any
        // later claim can only be refused as already held.
        t.run("/setmyskill mining 99", "send skillcraft:claim_cape s:mining", "send skillcraft:claim_cape s:MINING");
        assertTrue(holds(t, SkillcraftModItems.MINING_CAPE));
        // A Mining cape claim also hands out the Runecrafting cape as its bonus.
        assertTrue(holds(t, SkillcraftModItems.RUNECRAFTING_CAPE));
        assertTrue(t.chat().contains("§aYou also received a bonus cape!"));
    }

    @Test
    void aCapeHeldOrWornIsNotClaimedAgain() {
        TestGame t = TestGame.start(dir).run("/setmyskill mining 99", "send skillcraft:claim_cape s:MINING", "send skillcraft:claim_cape s:MINING");
        assertEquals(1, t.player().method_31548().field_7547.stream().filter(stack -> stack.method_7909() == SkillcraftModItems.MINING_CAPE).count());
        // After two claims there is still one of each cape, so the refused second claim also gives
        // no second bonus cape.
        assertEquals(1, t.player().method_31548().field_7547.stream().filter(stack -> stack.method_7909() == SkillcraftModItems.RUNECRAFTING_CAPE).count());
        assertTrue(t.chat().contains("§eYou already have the Mining Cape somewhere in your inventory or equipped."));
        // Using the cape moves it out of field_7547. The claim that follows still gives nothing,
        // so a worn cape also blocks a new claim.
        t.run("select 0", "use", "send skillcraft:claim_cape s:MINING");
        assertFalse(holds(t, SkillcraftModItems.MINING_CAPE));
    }

    @Test
    void masterCapeIsRefusedUntilEarnedAndWhileOneIsWorn() {
        TestGame t = TestGame.start(dir).run("/setmyskill magic 5", "send skillcraft:claim_master_cape");
        // Magic 5 is not enough, and the refusal names Magic as the skill still needed.
        assertTrue(t.chat().contains("§cMagic is still required for your Master Cape"));
        t.run("/maxmyskills");
        // Maxing all skills puts a Master Cape in the inventory without any claim being sent.
        assertTrue(holds(t, SkillcraftModItems.MASTER_CAPE));
        // Emptying the list means any Master Cape found after this point came from the give below.
        t.player().method_31548().field_7547.replaceAll(stack -> class_1799.field_8037);
        t.run("give skillcraft:master_cape", "use", "send skillcraft:claim_master_cape");
        assertTrue(t.chat().contains("§eYou already have a Master Cape somewhere in your inventory or equipped."));
        // The worn cape blocks the claim, and no second cape lands in the inventory.
        assertFalse(holds(t, SkillcraftModItems.MASTER_CAPE));
    }

    @Test
    void combatPointsFollowTheCombatLevelAndCaps() {
        TestGame t = TestGame.start(dir).run("send skillcraft:allocate_combat_stat s:ARMOR b:true", "send skillcraft:allocate_combat_stat s:ARMOR b:true");
        // At the start only one point can be spent, so the second allocation is refused.
        assertEquals(1, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints(CombatStat.ARMOR));
        // The spent ARMOR point shows up in the player attribute read here.
        assertTrue(t.player().method_5996(class_5134.field_23724).method_6194() > 0);
        // Melee 40 raises the points available, and the cap for ARMOR is set to 2.
        t.run("/setmyskill melee 40", "send skillcraft:update_max_points s:ARMOR i:2");
        t.run("send skillcraft:allocate_combat_stat s:ARMOR b:true", "send skillcraft:allocate_combat_stat s:ARMOR b:true",
                "send skillcraft:allocate_combat_stat s:armor b:true", "send skillcraft:allocate_combat_stat s:skillcraft:nothing b:true");
        // Four more attempts leave the total at 2: the cap of 2 holds, and the lower-case and
        // unknown ids add nothing beyond it.
        assertEquals(2, ModComponents.COMBAT_STATS().get(t.player()).getTotalAllocatedPoints());
        t.run("send skillcraft:toggle_combat_stat s:ARMOR b:false", "send skillcraft:allocate_combat_stat s:ARMOR b:false");
        // While ARMOR is turned off, removing a point from it is refused.
        assertEquals(2, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints(CombatStat.ARMOR));
        t.run("send skillcraft:toggle_combat_stat s:ARMOR b:true", "send skillcraft:allocate_combat_stat s:ARMOR b:false");
        // Once ARMOR is turned back on, the same removal works and takes it from 2 to 1.
        assertEquals(1, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints(CombatStat.ARMOR));
    }

    @Test
    void onlyOperatorsChangeTheServerSettings() {
        // Permission level 0 is not an operator, so both updates must leave the config untouched.
        TestGame t = new TestGame(dir, 0).run("send skillcraft:update_xp_multiplier s:GLOBAL d:3.0 b:true", "send skillcraft:update_max_points s:ARMOR i:5");
        assertEquals(1.0, SkillcraftServerConfig.getGlobalXpMultiplier());
        assertEquals(0, SkillcraftServerConfig.getMaxPointsPerStat(CombatStat.ARMOR));
        // Only the join sync arrives, because a refused update sends no new multipliers.
        assertTrue(t.received(SyncXpMultipliersPacket.class).size() == 1);
    }

    @Test
    void xpMultipliersAreSavedResentAndReachTheXpAwarded() {
        // The -4 cap request leaves the ARMOR cap at 0.
        TestGame t = TestGame.start(dir).run("send skillcraft:update_xp_multiplier s:GLOBAL d:2.04 b:true",
                "send skillcraft:update_max_points s:ARMOR i:-4", "send skillcraft:update_xp_multiplier s:MELEE d:1.5 b:false");
        // Index 0 is the join sync, so index 1 is the first resend, where 2.04 arrives as 2.0.
        assertEquals(2.0, t.received(SyncXpMultipliersPacket.class).get(1).globalMultiplier());
        assertEquals(0, SkillcraftServerConfig.getMaxPointsPerStat(CombatStat.ARMOR));
        // The reload reads the saved config back before the target dummy is placed and hit.
        t.run("/skillcraft reload", "give skillcraft:target_dummy", "useon 2 63 2", "attack nearest");
        // The 15 Melee XP comes from the hit with the multipliers as they stand after the reload.
        assertEquals(15, t.xp(SkillType.MELEE));
    }

    @Test
    void hiscoresRequestAndMenuOpenAreAnsweredOnTheServer() {
        TestGame t = TestGame.start(dir).run("send skillcraft:request_hiscores");
        assertEquals(1, t.received(SyncHiscoresPacket.class).size());
        // This is sent directly, not through a launcher line, and the menu is already open on the
        // next line.
        ClientPlayNetworking.send(new OpenSkillcraftPayload(new class_2338(1, 2, 3)));
        assertTrue(t.player().currentScreenHandler instanceof SkillcraftGUIMenu);
    }
}

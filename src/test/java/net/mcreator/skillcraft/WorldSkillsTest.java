/*
 * Checks world skills by driving the launcher's setblock, break, useon, give, use, smelt and tick
 * lines. It reads back XP totals, the amount of each award from client packets, block states and
 * the entity listing. The helpers read a block at a position, pull each award's XP from
 * SkillXpUpdatePacket and LevelUpPacket, tick until a skill held back by the wall clock first
 * pays, and find the player's line in the entity listing. The expected numbers are the mod's
 * amounts per block or action, summed where one step pays several awards.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.skillcraft.block.ModBlocks;
import net.mcreator.skillcraft.block.entity.EnhancedCampfireBlockEntity;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2363;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/**
 * Mining, Woodcutting, Farming, Construction, Prayer and Firemaking from the player's actions in the world. Each test breaks
 * at its own positions: the mod's block-break claims outlive a game (they are keyed by player, dimension, position and skill,
 * and every test's world starts at tick 0).
 */
class WorldSkillsTest extends GameTest {
    private static class_2680 block(TestGame t, int x, int y, int z) {
        return t.player().method_37908().method_8320(new class_2338(x, y, z));
    }

    /** The XP each award of the skill carried, in order, level-ups included (the wall-clock cooldowns make their number vary, not their amounts). */
    static List<Integer> gains(TestGame t, SkillType skill) {
        // Packets of any other type or skill map to 0, and the filter drops them along with
        // zero-XP updates, so only real awards remain.
        return t.toClient.stream().map(p -> p instanceof SkillXpUpdatePacket u && u.skillName().equals(skill.name()) ? u.xpGained()
                : p instanceof LevelUpPacket l && l.skillName().equals(skill.name()) ? l.xpGained() : 0).filter(gain -> gain > 0).toList();
    }

    /** Ticks a second of game time at a time until the skill has XP: the furnace and brewing-stand awards wait a wall-clock second between them. */
    static void tickUntilXp(TestGame t, SkillType skill) throws InterruptedException {
        // The loop stops after 30 rounds, about 600 game ticks and 1.5 seconds of sleep, so a
        // skill that never pays fails the assertion instead of hanging.
        for (int i = 0; i < 30 && t.xp(skill) == 0; i++) {
            t.run("tick 20");
            // The sleep lets real time pass between rounds, because the awards wait on the wall
            // clock, not on game ticks.
            Thread.sleep(50);
        }
    }

    /** The player's line in the start's list of entities: its effects and the attributes with modifiers. */
    static String described(TestGame t) {
        t.run("entities");
        // Taking the last match reads the newest listing, not an older one from an earlier call
        // that is still in out.
        return t.out.stream().filter(line -> line.contains(" minecraft:player Player ")).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    void miningAnOreWithAPickaxePaysByItsHardness() {
        TestGame t = TestGame.start(dir).run("setblock 2 64 0 minecraft:iron_ore", "break 2 64 0");
        // Iron ore broken by hand pays no Mining XP.
        assertEquals(0, t.xp(SkillType.MINING));
        t.run("give minecraft:iron_pickaxe", "setblock 2 64 0 minecraft:iron_ore", "break 2 64 0");
        assertEquals(135, t.xp(SkillType.MINING));
        // 135 XP is enough for level 2, so the first level-up packet is compared as a whole
        // record.
        assertEquals(new LevelUpPacket("MINING", 2, 135, 135), t.received(LevelUpPacket.class).get(0));
    }

    @Test
    void aBlockBrokenAgainAtTheSameSpotWithinTenTicksPaysOnce() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_pickaxe", "setblock 3 64 0 minecraft:stone", "break 3 64 0",
                "setblock 3 64 0 minecraft:stone", "tick 2", "break 3 64 0");
        // Only the first break pays 30; the break two ticks later at the same spot is refused.
        assertEquals(30, t.xp(SkillType.MINING));
        t.run("setblock 3 64 0 minecraft:stone", "tick 2", "break 3 64 0");
        assertEquals(30, t.xp(SkillType.MINING), "the refused claim started the ten ticks again");
        t.run("setblock 3 64 0 minecraft:stone", "tick 3", "break 3 64 0");
        // Three ticks later the window has passed, and this break pays another 30.
        assertEquals(60, t.xp(SkillType.MINING));
    }

    @Test
    void choppingLogsPaysByWoodAndMelonsPayFarmingToo() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_axe", "setblock 2 64 1 minecraft:dark_oak_log", "break 2 64 1",
                "setblock 2 64 2 minecraft:birch_log", "break 2 64 2", "setblock 2 64 3 minecraft:melon", "break 2 64 3");
        // Dark oak pays 35, birch pays 20 and the melon pays 15 Woodcutting, while the melon also
        // pays 25 Farming.
        assertEquals(35 + 20 + 15, t.xp(SkillType.WOODCUTTING));
        assertEquals(25, t.xp(SkillType.FARMING));
    }

    @Test
    void woodcuttingSpeedsAnAxeUpOnLogsOnly() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_axe", "/setmyskill woodcutting 99", "setblock -3 64 1 minecraft:oak_log",
                "break -3 64 1", "setblock -3 64 2 minecraft:oak_planks", "break -3 64 2");
        // At Woodcutting 99 the log breaks in 7 ticks, while planks take their plain 10 with the
        // same axe.
        assertEquals(List.of("break: broken after 7 ticks", "break: broken after 10 ticks"), t.out.stream().filter(l -> l.startsWith("break:")).toList());
    }

    @Test
    void bambooCutWithASwordOrAnAxePaysWoodcuttingAndFarming() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_sword", "setblock -1 64 -2 minecraft:bamboo", "break -1 64 -2");
        assertEquals(10, t.xp(SkillType.WOODCUTTING));
        assertEquals(10, t.xp(SkillType.FARMING));
        // select 1 switches to the axe given second, and it pays the same 10 and 10 as the sword.
        t.run("give minecraft:iron_axe", "select 1", "setblock -1 64 -3 minecraft:bamboo", "break -1 64 -3");
        assertEquals(20, t.xp(SkillType.WOODCUTTING));
        assertEquals(20, t.xp(SkillType.FARMING));
    }

    @Test
    void aHighFarmingLevelSometimesDropsAHarvestedCropsLootAgain() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_hoe", "/setmyskill farming 99");
        for (int i = 0; i < 40; i++) {
            // Reusing one spot within ten ticks may refuse XP, but only the dropped items are
            // counted here.
            t.run("setblock -3 64 -1 minecraft:wheat[age=7]", "break -3 64 -1");
        }
        t.run("entities");
        // Each ripe wheat drops wheat and seeds, again at a chance of 49.5% at level 99: 40 harvests without one come 1 in 10^12.
        assertTrue(t.out.stream().filter(l -> l.contains(" minecraft:item ")).count() > 2 * 40);
    }

    @Test
    void harvestingWithAHoePaysOnlyForRipeCrops() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_hoe", "setblock 2 64 4 minecraft:wheat[age=6]", "break 2 64 4");
        // Wheat at age 6 is not ripe and pays nothing.
        assertEquals(0, t.xp(SkillType.FARMING));
        t.run("setblock 2 64 5 minecraft:beetroots[age=3]", "break 2 64 5", "setblock -2 64 0 minecraft:oak_leaves", "break -2 64 0");
        // Ripe beetroots pay 20 Farming, and the leaves pay 5 Farming and 5 Woodcutting.
        assertEquals(20 + 5, t.xp(SkillType.FARMING));
        assertEquals(5, t.xp(SkillType.WOODCUTTING));
    }

    @Test
    void cocoaNetherWartBerriesAndStemsPayOnlyWhenFullyGrown() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_hoe", "setblock 3 64 1 minecraft:cocoa[age=1]", "break 3 64 1",
                "setblock 3 64 2 minecraft:nether_wart[age=2]", "break 3 64 2", "setblock -3 64 0 minecraft:sweet_berry_bush[age=0]", "break -3 64 0",
                "setblock 1 64 -3 minecraft:melon_stem[age=3]", "break 1 64 -3");
        // None of these is fully grown, so none pays, and a melon stem never pays.
        assertEquals(0, t.xp(SkillType.FARMING));
        t.run("setblock 3 64 -1 minecraft:cocoa[age=2]", "break 3 64 -1", "setblock 3 64 -2 minecraft:nether_wart[age=3]", "break 3 64 -2");
        // Cocoa at age 2 pays 30 and nether wart at age 3 pays 35.
        assertEquals(30 + 35, t.xp(SkillType.FARMING));
    }

    @Test
    void tillingPaysOnlyFromAbove() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_hoe", "setblock -2 63 1 minecraft:dirt", "useon -2 63 1 north");
        // Using the hoe on the north face still turns the dirt into farmland but pays no XP.
        assertEquals(class_2246.FARMLAND, block(t, -2, 63, 1).method_26204());
        assertEquals(0, t.xp(SkillType.FARMING));
        t.run("setblock -2 63 2 minecraft:grass_block", "useon -2 63 2");
        // The use without a face pays 5 for tilling.
        assertEquals(5, t.xp(SkillType.FARMING));
    }

    @Test
    void podzolAndMyceliumThatTheHoeCannotTillPayNothing() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_hoe", "setblock -4 63 1 minecraft:podzol", "useon -4 63 1",
                "useon -4 63 1", "setblock -4 63 2 minecraft:mycelium", "useon -4 63 2");
        assertEquals(class_2246.field_10520, block(t, -4, 63, 1).method_26204());
        // Two uses on the first block leave it as checked here, and neither block pays Farming XP.
        assertEquals(0, t.xp(SkillType.FARMING));
    }

    @Test
    void placingBlocksPaysConstructionAndABoneBlockPaysPrayer() {
        TestGame t = TestGame.start(dir).run("give minecraft:cobblestone", "setblock -2 63 3 minecraft:stone", "useon -2 63 3");
        // Using a block on the top face of y 63 places it at y 64.
        assertEquals(class_2246.COBBLESTONE, block(t, -2, 64, 3).method_26204());
        assertEquals(5, t.xp(SkillType.CONSTRUCTION));
        t.run("give minecraft:bone_block", "useon -2 64 3");
        assertEquals(5 + 45 + 5, t.xp(SkillType.CONSTRUCTION));
        // The bone block adds 45 and 5 to the cobblestone's 5 Construction, and pays 270 Prayer.
        assertEquals(270, t.xp(SkillType.PRAYER));
    }

    @Test
    void aBoneBlockBrokenAndPlacedAgainAtOnceDoesNotPayPrayerAgain() {
        TestGame t = TestGame.start(dir).run("give minecraft:netherite_pickaxe", "give minecraft:bone_block 2", "setblock 4 63 3 minecraft:stone",
                "select 1", "useon 4 63 3", "select 0", "break 4 64 3", "select 1", "useon 4 63 3");
        assertEquals(class_2246.field_10166, block(t, 4, 64, 3).method_26204());
        assertEquals(270, t.xp(SkillType.PRAYER));
        // The second placement of the same bone block pays nothing in either skill.
        assertEquals(5 + 45 + 5, t.xp(SkillType.CONSTRUCTION));
    }

    @Test
    void aBoneOnABeaconPaysHalfAndEmpowersInTheAirItPaysInFull() {
        TestGame t = TestGame.start(dir).run("give minecraft:bone 2", "setblock -2 64 4 minecraft:beacon", "useon -2 64 4");
        // A bone used on a beacon pays 15 Prayer.
        assertEquals(15, t.xp(SkillType.PRAYER));
        assertTrue(t.chat().contains("§fYou feel empowered by the prayer!"));
        // The strength effect is given for 1220 ticks.
        assertTrue(described(t).contains("effect minecraft:strength amplifier 0 for 1220 ticks"));
        t.run("use");
        // The second bone, used in the air, pays 30, so the total is 45.
        assertEquals(45, t.xp(SkillType.PRAYER));
        // Both bones have been used up, so the hand is empty.
        assertTrue(t.player().method_6047().method_7960());
    }

    @Test
    void boneMealThatGrowsACropPaysPrayerAndFarming() {
        TestGame t = TestGame.start(dir).run("give minecraft:bone_meal 2", "setblock -2 64 5 minecraft:stone", "useon -2 64 5");
        // Bone meal on stone grows nothing and pays nothing.
        assertEquals(0, t.xp(SkillType.PRAYER));
        t.run("setblock -2 64 -1 minecraft:carrots", "useon -2 64 -1");
        assertEquals(30, t.xp(SkillType.PRAYER));
        // Growing the carrots pays 30 Prayer and 15 Farming.
        assertEquals(15, t.xp(SkillType.FARMING));
    }

    @Test
    void aLitFurnaceNearThePlayerPaysFiremakingAndSoDoesEachCookedItemAfterTheFirst() throws InterruptedException {
        // The first smelt line loads the beef and the second loads the coal that lights the
        // furnace.
        TestGame t = TestGame.start(dir).run("setblock 1 64 -1 minecraft:furnace", "give minecraft:beef 3", "smelt 1 64 -1",
                "give minecraft:coal", "smelt 1 64 -1");
        tickUntilXp(t, SkillType.FIREMAKING);
        // The first award, for the lit furnace, is 10.
        assertEquals(10, t.xp(SkillType.FIREMAKING));
        t.run("tick 600");
        // Cooking the remaining beef pays 15 twice; the first cooked item pays nothing.
        assertEquals(2, gains(t, SkillType.FIREMAKING).stream().filter(gain -> gain == 15).count());
    }

    @Test
    void firemakingMakesFuelBurnLonger() {
        TestGame t = TestGame.start(dir).run("/setmyskill firemaking 50", "setblock 1 64 -2 minecraft:furnace", "give minecraft:beef",
                "smelt 1 64 -2", "give minecraft:coal", "smelt 1 64 -2", "tick 1700");
        // After 1700 ticks the coal is still burning.
        assertTrue(block(t, 1, 64, -2).method_11654(class_2363.field_11105), "coal burns 1600 ticks, 2000 at Firemaking 50");
        t.run("tick 350");
        // After 2050 ticks in all the fuel is spent and the furnace is no longer lit.
        assertEquals(false, block(t, 1, 64, -2).method_11654(class_2363.field_11105));
    }

    @Test
    void fromFiremakingTenTheAirAroundThePlayerIsLitUntilTheLevelDrops() {
        TestGame t = TestGame.start(dir).run("/setmyskill firemaking 10", "tick");
        // At Firemaking 10 the block at 0 65 0, above the player, carries the value 5 for the
        // property checked here.
        assertEquals(5, block(t, 0, 65, 0).method_11654(class_2741.field_12538));
        t.run("/setmyskill firemaking 9", "tick");
        // Dropping to level 9 turns that block back into air on the next tick.
        assertTrue(block(t, 0, 65, 0).method_26215());
    }

    @Test
    void fromFiremaking34APlacedTorchBecomesItsEnhancedVersion() {
        TestGame t = TestGame.start(dir).run("/setmyskill firemaking 33", "give minecraft:torch 2", "setblock 2 63 -3 minecraft:stone",
                "useon 2 63 -3", "/setmyskill firemaking 34", "setblock 2 63 -4 minecraft:stone", "useon 2 63 -4");
        // A torch placed at level 33 stays the plain block, while one placed at 34 becomes
        // ENHANCED_TORCH.
        assertEquals(class_2246.field_10336, block(t, 2, 64, -3).method_26204());
        assertEquals(ModBlocks.ENHANCED_TORCH, block(t, 2, 64, -4).method_26204());
    }

    @Test
    void aPlacedEnhancedCampfireCooksFoodForItsRecipeTime() {
        TestGame t = TestGame.start(dir).run("/setmyskill firemaking 34", "give minecraft:campfire", "setblock 3 63 3 minecraft:stone", "useon 3 63 3");
        // The campfire item placed at Firemaking 34 leaves an EnhancedCampfireBlockEntity on the
        // block above the stone.
        EnhancedCampfireBlockEntity campfire = (EnhancedCampfireBlockEntity) t.player().method_37908().method_8321(new class_2338(3, 64, 3));
        // No use path in the code lays food on the enhanced campfire, so it goes straight into a slot.
        campfire.getItems().set(0, new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("minecraft:beef"))));
        t.run("tick 599");
        // After 599 ticks the beef is not cooked yet.
        assertFalse(campfire.getItems().get(0).method_7960());
        t.run("tick");
        // On tick 600 the slot empties and a single item entity is dropped.
        assertTrue(campfire.getItems().get(0).method_7960());
        assertEquals(1, t.player().method_37908().getEntities().stream().filter(e -> e instanceof class_1542).count());
    }
}

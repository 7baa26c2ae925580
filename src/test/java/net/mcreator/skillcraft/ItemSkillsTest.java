/*
 * Checks skills earned from making and using items, and how tools wear, by driving a TestGame
 * through crafting, smelting, enchanting, brewing, potions and fishing. held finds a stack in the
 * main inventory by item id, and several checks read XP gains and the player description through
 * WorldSkillsTest helpers. Random outcomes, such as enchanting offers, bite times and wear, are
 * checked with ranges or loops rather than single values.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** Smithing, Enchanting, Alchemy and Fishing from what the player makes and uses, and the wear of tools. */
class ItemSkillsTest extends GameTest {
    private static class_1799 held(TestGame t, String id) {
        // Returns the first main-inventory stack of that item and throws if there is none.
        return t.player().method_31548().field_7547.stream()
                .filter(stack -> stack.method_7909() == class_7923.field_41178.method_10223(class_2960.method_60654(id))).findFirst().orElseThrow();
    }

    private static int enchantmentLevels(class_1799 stack) {
        // Total of all enchantment levels on the stack; Sharpness 3 alone gives 3.
        return stack.method_57824(class_9334.ENCHANTMENTS).method_57539().stream().mapToInt(e -> e.getIntValue()).sum();
    }

    /** The ticks the line was out, from the fish action's report. */
    private static int fishTicks(TestGame t) {
        String line = t.out.stream().filter(l -> l.startsWith("fish: reeled in after ")).reduce((a, b) -> b).orElseThrow();
        // In "fish: reeled in after N ...", word 4 is N; the last report is used.
        return Integer.parseInt(line.split(" ")[4]);
    }

    @Test
    void craftingGearPaysSmithingAndFromLevelTenGivesItTierBonuses() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_ingot 6", "give minecraft:stick 4", "craft minecraft:iron_pickaxe");
        assertEquals(20, t.xp(SkillType.SMITHING));
        // At Smithing 1 a crafted iron pickaxe pays 20 XP and gets 3% more durability: 250 + 7 =
        // 257.
        assertEquals(250 + 250 * 3 / 100, held(t, "minecraft:iron_pickaxe").method_7936());
        t.run("/setmyskill smithing 10", "craft minecraft:iron_pickaxe");
        // Picks the pickaxe with a SmithingTier tag, passing over the first one crafted.
        class_1799 pickaxe = t.player().method_31548().field_7547.stream().filter(s -> s.method_57826(class_9334.field_49628)
                && s.method_57824(class_9334.field_49628).method_57461().method_10545("SmithingTier")).findFirst().orElseThrow();
        assertEquals(1, pickaxe.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461().method_10550("SmithingTier"));
        // At level 10 the tier is 1 and the bonus is 30%: 250 + 75 = 325, with a smithing_damage
        // modifier of 0.5.
        assertEquals(250 + 250 * 30 / 100, pickaxe.method_7936());
        assertTrue(pickaxe.method_57824(class_9334.field_49636).comp_2393().stream()
                .anyMatch(e -> e.comp_2396().comp_2447().toString().equals("skillcraft:smithing_damage") && e.comp_2396().comp_2449() == 0.5));
    }

    @Test
    void craftingWhatIsNotGearPaysNoSmithing() {
        TestGame t = TestGame.start(dir).run("give minecraft:oak_log", "craft minecraft:oak_planks", "craft minecraft:crafting_table");
        // A crafting table is not gear, so it pays nothing.
        assertEquals(1, held(t, "minecraft:crafting_table").method_7947());
        assertEquals(0, t.xp(SkillType.SMITHING));
    }

    @Test
    void armourCraftedAtSmithing30IsWornWithItsTierBonusesOnTopOfItsOwnAndItsTooltipSaysTheTier() {
        TestGame t = TestGame.start(dir).run("give minecraft:diamond 8", "/setmyskill smithing 30", "craft minecraft:diamond_chestplate", "tooltip", "wear", "tick");
        assertTrue(t.out.contains("tooltip: §6Smithing Tier 3 §7(Lvl 30)"));
        String player = WorldSkillsTest.described(t);
        // A diamond chestplate gives 8 armour and 2 toughness, so Tier 3 adds 1.5 and 0.6.
        assertTrue(player.contains("minecraft:generic.armor 9.50") && player.contains("minecraft:generic.armor_toughness 2.60"), player);
    }

    @Test
    void ingotsComingOutOfANearbyFurnacePaySmithingAfterTheFirst() {
        // Two raw iron take 400 ticks in the furnace at 200 each, so 420 ticks finish both ingots;
        // they pay 30 in all.
        TestGame t = TestGame.start(dir).run("setblock -1 64 1 minecraft:furnace", "give minecraft:raw_iron 2", "smelt -1 64 1",
                "give minecraft:coal", "smelt -1 64 1", "tick 420");
        assertEquals(30, t.xp(SkillType.SMITHING));
    }

    @Test
    void enchantingPays50ALevelTheOfferCostsAndGrindingOffPays30ALevelAndABareItemNothing() {
        TestGame t = TestGame.start(dir).run("give minecraft:iron_sword", "give minecraft:lapis_lazuli 64", "xp 70",
                "setblock 2 64 -5 minecraft:enchanting_table", "setblock 3 64 -5 minecraft:grindstone", "enchant 2 64 -5 2");
        // The table offers 1 to 8 levels at random, Sharpness 1 + offer / 4; from an offer of 4 up, the option's number (3) would pay less.
        for (int i = 0; i < 20 && enchantmentLevels(held(t, "minecraft:iron_sword")) < 2; i++) {
            t.run("grind 3 64 -5", "enchant 2 64 -5 2");
        }
        int levels = enchantmentLevels(held(t, "minecraft:iron_sword")), xp = t.xp(SkillType.ENCHANTING);
        List<Integer> gains = WorldSkillsTest.gains(t, SkillType.ENCHANTING);
        int fromTable = gains.get(gains.size() - 1);
        // The table pays 50 per offer level, so offer = fromTable / 50 and Sharpness = 1 + offer /
        // 4; an offer of 8 pays 400 and gives Sharpness 3.
        assertTrue(fromTable >= 200 && fromTable % 50 == 0 && levels == 1 + fromTable / 200, "Sharpness " + levels + ", " + fromTable + " XP");
        t.run("grind 3 64 -5");
        // Grinding off pays 30 per enchantment level removed, leaving the sword bare.
        assertEquals(xp + 30 * levels, t.xp(SkillType.ENCHANTING));
        assertEquals(0, enchantmentLevels(held(t, "minecraft:iron_sword")));
        t.run("grind 3 64 -5");
        // A second grind of the bare sword pays nothing.
        assertEquals(xp + 30 * levels, t.xp(SkillType.ENCHANTING));
    }

    @Test
    void aWorkingBrewingStandNearThePlayerPaysAlchemy() throws InterruptedException {
        TestGame t = TestGame.start(dir).run("setblock -1 64 2 minecraft:brewing_stand", "give minecraft:potion", "brew -1 64 2",
                "give minecraft:sugar", "brew -1 64 2");
        t.run("tick 40");
        assertEquals(0, t.xp(SkillType.ALCHEMY), "no blaze powder, no brewing");
        t.run("give minecraft:blaze_powder", "brew -1 64 2");
        // With blaze powder the stand brews, and one brew pays 20.
        WorldSkillsTest.tickUntilXp(t, SkillType.ALCHEMY);
        assertEquals(20, t.xp(SkillType.ALCHEMY));
    }

    @Test
    void drinkingAPotionPays10AndThrowingASplashPotionPays5() {
        // Drinking pays 10 and leaves a glass bottle in the hand.
        TestGame t = TestGame.start(dir).run("give minecraft:potion", "drink");
        assertEquals(10, t.xp(SkillType.ALCHEMY));
        assertTrue(t.chat().contains("§aAlchemy: potion used, awarded 10 XP"));
        assertTrue(t.player().method_6047().method_31574(class_1802.GLASS_BOTTLE));
        t.run("give minecraft:splash_potion", "select 1", "use");
        // A splash potion thrown pays 5 more and uses up the stack.
        assertEquals(15, t.xp(SkillType.ALCHEMY));
        assertTrue(t.player().method_6047().method_7960());
    }

    @Test
    void alchemyLengthensTheEffectsOfAPotionDrunk() {
        // Brews a potion with sugar in 402 ticks, takes it out and drinks it at Alchemy 50.
        TestGame t = TestGame.start(dir).run("setblock -1 64 3 minecraft:brewing_stand", "give minecraft:potion", "brew -1 64 3",
                "give minecraft:sugar", "brew -1 64 3", "give minecraft:blaze_powder", "brew -1 64 3", "tick 402", "take -1 64 3",
                "/setmyskill alchemy 50", "drink");
        // At Alchemy 50 the 3600 ticks are lengthened by half, to 5400; the described time is
        // 5399.
        assertTrue(WorldSkillsTest.described(t).contains("effect minecraft:speed amplifier 0 for " + (3600 * 3 / 2 - 1) + " ticks"));
    }

    @Test
    void aPotionStartedAgainIsLengthenedOnceAndListsEachEffectOnce() {
        TestGame t = TestGame.start(dir).run("setblock -1 64 3 minecraft:brewing_stand", "give minecraft:potion", "brew -1 64 3",
                "give minecraft:sugar", "brew -1 64 3", "give minecraft:blaze_powder", "brew -1 64 3", "tick 402", "take -1 64 3",
                "/setmyskill alchemy 50", "use");
        List<Integer> durations = new ArrayList<>();
        // Drinking has started but not finished, and the stack already holds one effect at 5400
        // ticks.
        t.player().method_6047().method_57824(class_9334.field_49651).method_57397().forEach(e -> durations.add(e.method_5584()));
        assertEquals(List.of(3600 * 3 / 2), durations);
        t.run("use", "drink");
        // Starting and finishing the drink again must not lengthen it a second time.
        assertTrue(WorldSkillsTest.described(t).contains("effect minecraft:speed amplifier 0 for " + (3600 * 3 / 2 - 1) + " ticks"));
    }

    @Test
    void reelingInACatchPaysFishingAndMoreForEachCatchAfter() {
        // The water sits in front of the player; "fish 5" reels in too soon for a bite, so it pays
        // nothing.
        TestGame t = TestGame.start(dir).run("give minecraft:fishing_rod", "fill 0 63 3 0 63 8 minecraft:water", "fish 5");
        assertEquals(0, t.xp(SkillType.FISHING), "reeled in before a bite");
        t.run("fish", "fish");
        List<Integer> gains = WorldSkillsTest.gains(t, SkillType.FISHING);
        assertEquals(2, gains.size());
        assertTrue(gains.get(0) >= 40, "40 and 2 for each catch before (the streak is kept for the player)");
        // Each catch pays 2 more than the one before.
        assertEquals(gains.get(0) + 2, gains.get(1));
    }

    @Test
    void aHighFishingLevelMakesTheFishBiteSooner() {
        TestGame t = TestGame.start(dir).run("give minecraft:fishing_rod", "fill 0 63 3 0 63 8 minecraft:water", "fish");
        int slow = fishTicks(t);
        t.run("/setmyskill fishing 99", "fish");
        // The line lands after 12 ticks; then at least 100 ticks of waiting and 20 of the fish coming, against at most 32 and 80 at level 99.
        assertTrue(slow > 130, "level 1: " + slow);
        assertTrue(fishTicks(t) < 130, "level 99: " + fishTicks(t));
    }

    @Test
    void aRodPulledOffTheGroundByAPlayerWearsByTwoCutByTheFishingLevel() {
        // With stone in place of water the hook lands on the ground, and each pull wears the rod.
        TestGame t = TestGame.start(dir).run("give minecraft:fishing_rod", "fill 0 63 3 0 63 8 minecraft:stone", "/setmyskill fishing 99");
        for (int i = 0; i < 5; i++) {
            t.run("fish 20");
        }
        // 2 x 0.505 at Fishing 99: 1, or 2 one time in 100.
        int wear = t.player().method_6047().method_7919();
        // Five pulls wear it by 5 to 9.
        assertTrue(wear >= 5 && wear < 10, "wear " + wear);
    }
}

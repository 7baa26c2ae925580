/*
 * Checks the mod's items and entity in play: skill capes that need their skill at 99, the tools
 * tab, the target dummy, and an elytra worn in a trinket slot. trinkets reads the trinket lines
 * the "inventory" action prints.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.skillcraft.entity.TargetDummyEntity;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ContentTest extends GameTest {
    private static List<String> trinkets(TestGame t) {
        // Only lines starting "trinket " are kept, one for each filled trinket slot.
        return t.run("inventory").out.stream().filter(line -> line.startsWith("trinket ")).toList();
    }

    @Test
    void capesGoIntoTheCapeSlotOnlyAtTheirLevel() {
        // Construction 99 does not unlock the Smithing cape, so using it leaves every trinket slot
        // empty.
        TestGame t = TestGame.start(dir).run("/setmyskill construction 99", "give skillcraft:smithing_cape", "use");
        assertTrue(trinkets(t).isEmpty());
        t.run("/setmyskill smithing 99", "use");
        assertEquals(List.of("trinket cape: skillcraft:smithing_cape"), trinkets(t));
    }

    @Test
    void theToolsTabListsEveryItemOfTheMod() {
        TestGame t = TestGame.start(dir).run("creative tools");
        // Counts the listed entries whose id is in the skillcraft namespace.
        assertEquals(43, t.out.stream().filter(line -> line.contains(": skillcraft:")).count());
    }

    @Test
    void targetDummyIsPlacedHitAndPickedUp() {
        TestGame t = TestGame.start(dir).run("give skillcraft:target_dummy", "useon 4 63 4");
        // Placing uses up the only dummy item, leaving the hand empty.
        assertTrue(t.player().method_6047().method_7960());
        TargetDummyEntity dummy = (TargetDummyEntity) t.player().method_37908().getEntities().stream()
                .filter(e -> e instanceof TargetDummyEntity).findFirst().orElseThrow();
        assertEquals(64.0, dummy.method_23318());
        t.run("attack nearest");
        // The hit leaves the dummy at full health yet still pays Melee XP.
        assertEquals(dummy.method_6063(), dummy.method_6032());
        assertTrue(t.xp(SkillType.MELEE) > 0);
        t.run("interact nearest");
        // Interacting removes the dummy and puts its item back in the hand.
        assertTrue(dummy.method_31481());
        assertEquals(class_7923.field_41178.method_10223(class_2960.method_60654("skillcraft:target_dummy")), t.player().method_6047().method_7909());
    }

    @Test
    void anElytraInItsTrinketSlotCarriesAFallingPlayer() {
        // The elytra in the chest trinket slot starts gliding after a 3-block fall and stops on
        // landing.
        TestGame t = TestGame.start(dir).run("give minecraft:elytra", "equip chest elytra", "fall 3", "tick");
        assertTrue(t.player().method_6128());
        t.run("land", "tick");
        assertFalse(t.player().method_6128());
    }

    @Test
    void aTrinketElytraWornToItsLastPointStopsTheFlightAndStays() {
        TestGame t = TestGame.start(dir).run("give minecraft:elytra");
        // Brings the elytra two short of method_7936(), so the flight wears it to its last point.
        t.player().method_6047().method_7974(t.player().method_6047().method_7936() - 2);
        t.run("equip chest elytra", "fall 3", "tick");
        assertTrue(t.player().method_6128());
        t.run("tick 2000");
        assertFalse(t.player().method_6128());
        // After the flight stops, the worn elytra is still in its trinket slot.
        assertEquals(List.of("trinket elytra: minecraft:elytra"), trinkets(t));
    }
}

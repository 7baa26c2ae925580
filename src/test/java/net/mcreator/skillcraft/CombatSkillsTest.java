package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.mcreator.skillcraft.network.DamageNumberPacket;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SlayerDataSyncPacket;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import org.junit.jupiter.api.Test;

class CombatSkillsTest extends GameTest {
    private static final int LEVEL_10_XP = SkillData.getRequiredXPForLevel(10);

    /** A target dummy placed 3 blocks ahead: it takes hits and never dies. */
    private TestGame withDummy() {
        return TestGame.start(dir).run("give skillcraft:target_dummy", "useon 0 63 3");
    }

    private static DamageNumberPacket lastNumber(TestGame t) {
        List<DamageNumberPacket> numbers = t.received(DamageNumberPacket.class);
        return numbers.get(numbers.size() - 1);
    }

    private static boolean leveledUp(TestGame t, SkillType skill, int level) {
        return t.received(LevelUpPacket.class).stream().anyMatch(p -> p.skillName().equals(skill.name()) && p.newLevel() == level);
    }

    /** Spawns the mob ahead and hits it with what is held until it dies. */
    private static void kill(TestGame t, String type) {
        t.run("spawn " + type);
        String spawned = t.out.get(t.out.size() - 1);
        class_1309 mob = (class_1309) t.player().method_37908().method_8469(Integer.parseInt(spawned.substring(spawned.lastIndexOf(' ') + 1)));
        while (!mob.method_29504()) {
            t.run("attack " + mob.method_5628(), "tick 13");
        }
    }

    private static void allocate(TestGame t, String stat, int points) {
        for (int i = 0; i < points; i++) {
            t.run("send skillcraft:allocate_combat_stat s:" + stat + " b:true");
        }
    }

    @Test
    void meleeHitsPayMeleeXpAndWearTheSword() {
        TestGame t = withDummy().run("give minecraft:diamond_sword");
        t.noCrit().run("attack");
        assertEquals(15, t.xp(SkillType.MELEE));
        DamageNumberPacket number = lastNumber(t);
        assertEquals(7.14F, number.damage(), 1e-4);
        assertEquals(DamageNumberPacket.TYPE_MELEE, number.damageType());
        assertFalse(number.isCrit());
        assertEquals(1, t.player().method_6047().method_7919());
        t.run("select 5", "tick 20", "attack");
        assertEquals(20, t.xp(SkillType.MELEE));
    }

    @Test
    void fallingHitsAreCriticalAndTheComboStatsMakeEveryHitACrit() {
        TestGame t = withDummy().run("give minecraft:diamond_sword", "jump", "tick 8");
        t.noCrit().run("attack");
        assertEquals(7.14F * 1.5F, lastNumber(t).damage(), 1e-4);
        t.run("tick 20", "/maxmyskills");
        allocate(t, "CRIT_CHANCE", 46);
        allocate(t, "CRIT_DAMAGE", 10);
        t.run("attack");
        assertTrue(lastNumber(t).isCrit());
        assertEquals(7 * 2.98F * 1.8F, lastNumber(t).damage(), 1e-3);
    }

    @Test
    void combatStatsCutDamageTakenAndRegenerateHealth() {
        TestGame t = TestGame.start(dir).run("/maxmyskills", "tick");
        allocate(t, "DAMAGE_REDUCTION", 10);
        allocate(t, "HEALTH_REGEN", 10);
        float before = t.player().method_6032();
        t.run("hurt 10");
        assertEquals(before - 8.5F, t.player().method_6032(), 1e-4);
        assertEquals(8.5F, lastNumber(t).damage(), 1e-4);
        t.run("tick 20");
        assertEquals(before - 7.5F, t.player().method_6032(), 1e-4);
    }

    @Test
    void takingDamageInArmourPaysDefenceXpAndWearsTheArmour() {
        TestGame t = TestGame.start(dir).run("spawn minecraft:zombie", "hurt 3 mob_attack");
        assertEquals(0, t.xp(SkillType.DEFENCE));
        t.run("give minecraft:iron_chestplate", "wear", "hurt 9 mob_attack");
        assertEquals(90, t.xp(SkillType.DEFENCE));
        assertTrue(t.chat().contains("§7Defence level up! You are now level 2"));
        assertTrue(leveledUp(t, SkillType.DEFENCE, 2));
        assertEquals(2, t.player().method_6118(class_1304.field_6174).method_7919());
        assertEquals(17 - 9 * 0.94F, t.player().method_6032(), 1e-4);
    }

    @Test
    void healingAndEatingPayHitpointsXp() {
        TestGame t = TestGame.start(dir).run("hurt 4", "tick 80");
        assertEquals(20, t.xp(SkillType.HITPOINTS));
        assertEquals(19, t.player().getFoodLevel());
        t.run("give minecraft:bread", "eat");
        assertEquals(95, t.xp(SkillType.HITPOINTS));
        assertTrue(leveledUp(t, SkillType.HITPOINTS, 2));
    }

    @Test
    void hitpointsLevelRaisesMaxHealthAndStretchesBreathUnderWater() {
        TestGame t = TestGame.start(dir).run("dive on", "tick 100");
        assertEquals(209, t.player().method_5669());
        t.run("/setmyskill hitpoints 99", "dive off", "tick 30", "dive on", "tick 100");
        assertEquals(275, t.player().method_5669());
        assertEquals(39.8F, t.player().method_6063(), 1e-4);
    }

    @Test
    void arrowHitsPayRangedXpWithTheLevelsSpawnBonus() {
        TestGame t = withDummy().run("/setmyskill ranged 10", "give minecraft:bow", "give minecraft:arrow 2");
        t.noCrit().run("shoot");
        assertEquals(LEVEL_10_XP + 18, t.xp(SkillType.RANGED));
        assertEquals(9.0F, lastNumber(t).damage(), 1e-4);
        assertEquals(DamageNumberPacket.TYPE_RANGED, lastNumber(t).damageType());
        assertEquals(1, t.player().method_6047().method_7919());
        assertEquals(0, t.xp(SkillType.MELEE));
    }

    @Test
    void aTridentHitLandsOnceWithTheRangedBonus() {
        TestGame t = TestGame.start(dir).run("/setmyskill ranged 10", "give minecraft:trident", "spawn minecraft:zombie");
        t.noCrit().run("throw");
        assertEquals(LEVEL_10_XP + 18, t.xp(SkillType.RANGED));
        class_1309 zombie = (class_1309) t.player().method_37908().getEntities().get(1);
        assertEquals(20 - 9 * 0.984F, zombie.method_6032(), 1e-4);
        assertTrue(t.player().method_6047().method_7960());
    }

    @Test
    void harmingSpellsPayMagicXpAndShowAMagicNumber() {
        TestGame t = withDummy();
        t.noCrit().run("cast");
        assertEquals(16, t.xp(SkillType.MAGIC));
        assertEquals(6.03F, lastNumber(t).damage(), 1e-4);
        assertEquals(DamageNumberPacket.TYPE_MAGIC, lastNumber(t).damageType());
        assertEquals(0, t.xp(SkillType.MELEE));
        assertEquals(0, t.xp(SkillType.RANGED));
    }

    @Test
    void killingHostileMobsPaysSlayerXpAndCountsTheKills() {
        TestGame t = TestGame.start(dir).run("give minecraft:netherite_sword");
        kill(t, "minecraft:cow");
        assertEquals(0, t.xp(SkillType.SLAYER));
        kill(t, "minecraft:slime");
        assertEquals(10, t.xp(SkillType.SLAYER));
        kill(t, "minecraft:wither_skeleton");
        assertEquals(610, t.xp(SkillType.SLAYER));
        assertTrue(leveledUp(t, SkillType.SLAYER, 6));
        List<SlayerDataSyncPacket> syncs = t.received(SlayerDataSyncPacket.class);
        assertEquals(Map.of("entity.minecraft.slime", 1, "entity.minecraft.wither_skeleton", 1), syncs.get(syncs.size() - 1).killCounts());
    }

    @Test
    void aHurtPlayerSeesTheirOwnDamageExceptFireDamageAtFiremaking99() {
        TestGame t = TestGame.start(dir).run("burn 1", "tick 20");
        List<DamageNumberPacket> numbers = t.received(DamageNumberPacket.class);
        assertEquals(1, numbers.size());
        assertEquals(t.player().method_5628(), numbers.get(0).entityId());
        t.run("/setmyskill firemaking 99", "hurt 2 on_fire", "hurt 3");
        numbers = t.received(DamageNumberPacket.class);
        assertEquals(2, numbers.size());
        assertEquals(3.0F, numbers.get(1).damage(), 1e-4);
    }

    @Test
    void theMeleeSkillCutsTheSwordsWearFromMining() {
        TestGame t = TestGame.start(dir).run("give minecraft:diamond_sword", "setblock 0 64 2 minecraft:stone", "break 0 64 2");
        assertEquals(1, t.player().method_6047().method_7919());
    }
}

/*
 * Drives the combat skills through a live TestGame and checks XP paid, damage numbers sent to the
 * client, level-up packets and health. Most tests hit a target dummy placed by withDummy, since it
 * takes hits without dying; kill instead spawns a mob and hits it until it dies. Crit rolls are
 * random, so single-hit tests read the crit flag from the last DamageNumberPacket and pick the
 * expected XP and damage from it. Combat stat points are bought through the allocate_combat_stat
 * packet, one packet per point, usually after /maxmyskills.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.mcreator.skillcraft.network.DamageNumberPacket;
import net.mcreator.skillcraft.network.LevelUpPacket;
import net.mcreator.skillcraft.network.SlayerDataSyncPacket;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1309;
import org.junit.jupiter.api.Test;

class CombatSkillsTest extends GameTest {
    /**
     * Cumulative XP at which level 10 starts; a skill set to level 10 starts from this, so gains
     * are checked on top of it.
     */
    private static final int LEVEL_10_XP = SkillData.getRequiredXPForLevel(10);

    /** A target dummy placed 3 blocks ahead: it takes hits and never dies. */
    private TestGame withDummy() {
        // The dummy is placed on block 0 63 3, so it stands at y 64 in front of the player.
        return TestGame.start(dir).run("give skillcraft:target_dummy", "useon 0 63 3");
    }

    private static DamageNumberPacket lastNumber(TestGame t) {
        List<DamageNumberPacket> numbers = t.received(DamageNumberPacket.class);
        // Throws if no damage number has been sent yet.
        return numbers.get(numbers.size() - 1);
    }

    private static boolean leveledUp(TestGame t, SkillType skill, int level) {
        // Matches on the enum constant's name, as setskill sends it in upper case.
        return t.received(LevelUpPacket.class).stream().anyMatch(p -> p.skillName().equals(skill.name()) && p.newLevel() == level);
    }

    /** Spawns the mob ahead and hits it with what is held until it dies. */
    private static void kill(TestGame t, String type) {
        t.run("spawn " + type);
        // The spawn action's last printed line ends in the new entity's id, which is read after
        // the last space.
        String spawned = t.out.get(t.out.size() - 1);
        class_1309 mob = (class_1309) t.player().method_37908().method_8469(Integer.parseInt(spawned.substring(spawned.lastIndexOf(' ') + 1)));
        // Hits with 13 ticks between them until the mob is dead; called on a mob that cannot die,
        // this would never end.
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
    void meleeHitsPayMeleeXp() {
        TestGame t = withDummy().run("give minecraft:diamond_sword", "attack");
        DamageNumberPacket number = lastNumber(t);
        boolean crit = number.isCrit();
        // A hit pays 15 XP, or 22 when it crits (15 × 1.5 = 22.5, cut to 22), and the damage
        // scales by 1.5 the same way.
        assertEquals(crit ? 22 : 15, t.xp(SkillType.MELEE));
        assertEquals(crit ? 7.14F * 1.5F : 7.14F, number.damage(), 1e-4);
        assertEquals(DamageNumberPacket.TYPE_MELEE, number.damageType());
        // After 20 ticks, a hit from hotbar slot 5 adds 5 more XP, whichever way the first hit
        // rolled.
        t.run("select 5", "tick 20", "attack");
        assertEquals(crit ? 27 : 20, t.xp(SkillType.MELEE));
    }

    @Test
    void theCritStatsMakeEveryHitACritThatHitsHarder() {
        TestGame t = withDummy().run("give minecraft:diamond_sword", "/maxmyskills");
        // Forty-six Crit Chance points are enough for every hit to crit in this test.
        allocate(t, "CRIT_CHANCE", 46);
        allocate(t, "CRIT_DAMAGE", 10);
        t.run("attack");
        assertTrue(lastNumber(t).isCrit());
        // Expected damage 7 × 2.98 × 1.8 ≈ 37.55.
        assertEquals(7 * 2.98F * 1.8F, lastNumber(t).damage(), 1e-3);
    }

    @Test
    void combatStatsCutDamageTakenAndRegenerateHealth() {
        TestGame t = TestGame.start(dir).run("/maxmyskills", "tick");
        allocate(t, "DAMAGE_REDUCTION", 10);
        allocate(t, "HEALTH_REGEN", 10);
        float before = t.player().method_6032();
        t.run("hurt 10");
        // A 10-point hit takes 8.5 health after the Damage Reduction points, and 20 ticks of
        // regeneration give 1.0 back.
        assertEquals(before - 8.5F, t.player().method_6032(), 1e-4);
        t.run("tick 20");
        assertEquals(before - 7.5F, t.player().method_6032(), 1e-4);
    }

    @Test
    void takingDamageInArmourPaysDefenceXp() {
        // A mob hit with no armour pays no Defence; with a chestplate worn, a 9-point hit pays 90,
        // 10 per point, which reaches level 2.
        TestGame t = TestGame.start(dir).run("spawn minecraft:zombie", "hurt 3 mob_attack");
        assertEquals(0, t.xp(SkillType.DEFENCE));
        t.run("give minecraft:iron_chestplate", "wear", "hurt 9 mob_attack");
        assertEquals(90, t.xp(SkillType.DEFENCE));
        assertTrue(t.chat().contains("§7Defence level up! You are now level 2"));
        assertTrue(leveledUp(t, SkillType.DEFENCE, 2));
    }

    @Test
    void healingAndEatingPayHitpointsXp() {
        // Eighty ticks of healing after a 4-point hurt pay 20, and the bread eaten adds 75 more,
        // reaching level 2.
        TestGame t = TestGame.start(dir).run("hurt 4", "tick 80");
        assertEquals(20, t.xp(SkillType.HITPOINTS));
        t.run("give minecraft:bread", "eat");
        assertEquals(95, t.xp(SkillType.HITPOINTS));
        assertTrue(leveledUp(t, SkillType.HITPOINTS, 2));
    }

    @Test
    void hitpointsLevelRaisesMaxHealthAndStretchesBreathUnderWater() {
        // Untrained breath runs out and drowning starts after 320 ticks under water; at Hitpoints 99 it lasts four times as long.
        TestGame t = TestGame.start(dir).run("/setmyskill hitpoints 99", "dive on", "tick 1200");
        // Hitpoints 99 gives 39.8 max health, and 1200 ticks stay under 4 × 320 = 1280, so no
        // drowning number yet.
        assertEquals(39.8F, t.player().method_6063(), 1e-4);
        assertTrue(t.received(DamageNumberPacket.class).isEmpty());
        t.run("tick 100");
        // By 1300 ticks the breath has run out and a 2.0 drowning hit has been sent.
        assertEquals(2.0F, lastNumber(t).damage(), 1e-4);
    }

    @Test
    void arrowHitsPayRangedXpWithTheLevelsSpawnBonus() {
        TestGame t = withDummy().run("/setmyskill ranged 10", "give minecraft:bow", "give minecraft:arrow 2", "shoot");
        boolean crit = lastNumber(t).isCrit();
        // On top of level 10's XP, an arrow pays 18, or 27 on a crit, for 9 or 13.5 damage, and no
        // Melee XP.
        assertEquals(LEVEL_10_XP + (crit ? 27 : 18), t.xp(SkillType.RANGED));
        assertEquals(crit ? 13.5F : 9.0F, lastNumber(t).damage(), 1e-4);
        assertEquals(DamageNumberPacket.TYPE_RANGED, lastNumber(t).damageType());
        assertEquals(0, t.xp(SkillType.MELEE));
    }

    @Test
    void aTridentHitLandsOnceWithTheRangedBonus() {
        TestGame t = TestGame.start(dir).run("give minecraft:trident", "/maxmyskills", "/setmyskill ranged 10", "spawn minecraft:zombie");
        allocate(t, "CRIT_CHANCE", 92); // with Ranged 10's 8%, every roll crits
        t.run("throw");
        // The hit crits (8 × 1.5) and takes Ranged 10's +1.0, XP is paid on that 13, and the hit sent in its place crits again.
        assertEquals(LEVEL_10_XP + 26, t.xp(SkillType.RANGED));
        // The second hit crits: 13 × 1.5 = 19.5, times 0.984 is 19.188, so the zombie's printed
        // health ends at 0.81 of 20.
        String health = String.format(": health %.2f/20.0", 20 - 13 * 1.5F * 0.984F);
        assertTrue(t.out.stream().anyMatch(line -> line.startsWith("hit ") && line.endsWith(health)));
    }

    @Test
    void harmingSpellsPayMagicXpAndShowAMagicNumber() {
        // One harming spell at the dummy pays 16 Magic XP, or 23 on a crit, and neither Melee nor
        // Ranged.
        TestGame t = withDummy().run("cast");
        boolean crit = lastNumber(t).isCrit();
        assertEquals(crit ? 23 : 16, t.xp(SkillType.MAGIC));
        assertEquals(crit ? 6.03F * 1.5F : 6.03F, lastNumber(t).damage(), 1e-4);
        assertEquals(DamageNumberPacket.TYPE_MAGIC, lastNumber(t).damageType());
        assertEquals(0, t.xp(SkillType.MELEE));
        assertEquals(0, t.xp(SkillType.RANGED));
    }

    @Test
    void killingHostileMobsPaysSlayerXpAndCountsTheKills() {
        TestGame t = TestGame.start(dir).run("give minecraft:netherite_sword");
        // A cow is not hostile and pays 0; a slime pays 10 and a wither skeleton 600, for 610 in
        // all and level 6.
        kill(t, "minecraft:cow");
        assertEquals(0, t.xp(SkillType.SLAYER));
        kill(t, "minecraft:slime");
        assertEquals(10, t.xp(SkillType.SLAYER));
        kill(t, "minecraft:wither_skeleton");
        assertEquals(610, t.xp(SkillType.SLAYER));
        assertTrue(leveledUp(t, SkillType.SLAYER, 6));
        List<SlayerDataSyncPacket> syncs = t.received(SlayerDataSyncPacket.class);
        // Kill counts are keyed by the mob's translation key, and the cow is not counted.
        assertEquals(Map.of("entity.minecraft.slime", 1, "entity.minecraft.wither_skeleton", 1), syncs.get(syncs.size() - 1).killCounts());
    }

    @Test
    void killingAMonsterThatIsNoHostileEntityPaysSlayerXp() {
        TestGame t = TestGame.start(dir).run("give minecraft:netherite_sword");
        // A phantom pays 60 Slayer XP and is counted even though the test name says it is no
        // HostileEntity.
        kill(t, "minecraft:phantom");
        assertEquals(60, t.xp(SkillType.SLAYER));
        List<SlayerDataSyncPacket> syncs = t.received(SlayerDataSyncPacket.class);
        assertEquals(Map.of("entity.minecraft.phantom", 1), syncs.get(syncs.size() - 1).killCounts());
    }

    @Test
    void aHurtPlayerSeesTheirOwnDamageExceptFireDamageAtFiremaking99() {
        // Burning sends the player exactly one number, carrying their own entity id.
        TestGame t = TestGame.start(dir).run("burn 1", "tick 20");
        List<DamageNumberPacket> numbers = t.received(DamageNumberPacket.class);
        assertEquals(1, numbers.size());
        assertEquals(t.player().method_5628(), numbers.get(0).entityId());
        // At Firemaking 99 the on-fire hit sends nothing, so only the plain 3-point hit adds a
        // second number.
        t.run("/setmyskill firemaking 99", "hurt 2 on_fire", "hurt 3");
        numbers = t.received(DamageNumberPacket.class);
        assertEquals(2, numbers.size());
        assertEquals(3.0F, numbers.get(1).damage(), 1e-4);
    }

    @Test
    void firemaking99KeepsThePlayerFromCatchingFire() {
        TestGame t = TestGame.start(dir).run("/setmyskill firemaking 99", "burn 5", "tick 40");
        // At Firemaking 99, 5 seconds of burning and 40 ticks leave the player at full health.
        assertEquals(20.0F, t.player().method_6032(), 1e-4);
    }

    @Test
    void theMeleeSkillCutsTheSwordsWearFromMiningAndFromHits() {
        TestGame t = withDummy().run("give minecraft:diamond_sword", "/setmyskill melee 99");
        for (int i = 0; i < 5; i++) {
            // The stone is set again before each break, giving five mined blocks.
            t.run("setblock 0 64 2 minecraft:stone", "break 0 64 2");
        }
        // A block wears a sword by 2, at Melee 99 by 2 x 0.505: 1, or 2 one time in 100.
        int mining = t.player().method_6047().method_7919();
        // Five blocks wear it by 5 to 9, per the odds above.
        assertTrue(mining >= 5 && mining < 10, "mining wear " + mining);
        for (int i = 0; i < 30; i++) {
            t.run("attack");
        }
        // A hit wears by 1 x 0.505: 30 hits that all wear the sword come 1 in 10^9.
        int hits = t.player().method_6047().method_7919() - mining;
        // Thirty hits on the dummy must wear the sword by fewer than 30.
        assertTrue(hits < 30, "hit wear " + hits);
    }
}

/*
 * Drives a running game client through TestGame command lines and checks what it draws, plays and
 * logs. Settings reach the client by writing its JSON files into the Fabric config folder and
 * calling the load methods, and restoreClientConfig deletes those files and reloads after every
 * test so each starts from defaults. Screenshots are read back as images, and helpers turn GUI
 * coordinates into pixels, compare colours with a tolerance and match popup rows to skill icons;
 * printed lines such as sound and particle records are counted by prefix.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.SkillcraftSoundConfig;
import net.mcreator.skillcraft.network.DamageNumberPacket;
import net.mcreator.skillcraft.network.SkillXpUpdatePacket;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_304;
import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;
import org.gagravarr.opus.OpusTags;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The client side as the player sees it: HUD, popups, sounds, damage numbers, keys, tooltips, client-started actions. */
class ClientHudTest extends GameTest {
    /**
     * Colour of the skills panel's top border, compared exactly, alpha included, in the panel
     * tests.
     */
    private static final int BORDER = 0xFF50402A;
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir();

    /**
     * Keys are released first so a held key cannot carry into the next test; the files are then
     * deleted and reloaded, which leaves both configs at their defaults.
     */
    @AfterEach
    void restoreClientConfig() throws IOException {
        class_304.unpressAll();
        Files.deleteIfExists(CONFIG.resolve("skillcraft.json"));
        Files.deleteIfExists(CONFIG.resolve("skillcraft/sounds.json"));
        Files.deleteIfExists(CONFIG.resolve("skillcraft/sounds/levelup.ogg"));
        SkillcraftConfig.load();
        SkillcraftSoundConfig.load();
    }

    /** Writes the client config file and reads it as the client start does. */
    private static void clientConfig(String json) throws IOException {
        Files.writeString(CONFIG.resolve("skillcraft.json"), json);
        SkillcraftConfig.load();
    }

    private static void soundConfig(String json) throws IOException {
        // The skillcraft sub-folder may not exist yet; createDirectories succeeds either way.
        Files.createDirectories(CONFIG.resolve("skillcraft"));
        Files.writeString(CONFIG.resolve("skillcraft/sounds.json"), json);
        SkillcraftSoundConfig.load();
    }

    private BufferedImage shot(TestGame t) throws IOException {
        // Every call overwrites the same shot.png in the test directory, so only the newest
        // screenshot is on disk.
        Path file = dir.resolve("shot.png");
        t.run("shot " + file);
        return ImageIO.read(file.toFile());
    }

    /** The pixel at a GUI position (the window is drawn at GUI scale 2). */
    private static int gui(BufferedImage image, int x, int y) {
        return image.getRGB(x * 2, y * 2);
    }

    private static boolean near(int argb, int rgb) {
        // Checks blue, green and red (shifts 0, 8, 16) and ignores alpha; each may differ by at
        // most 12, so 0x5C4A30 is near 0x50402A (differences 12, 10, 6) but 0x5D4A30 is not.
        for (int shift = 0; shift <= 16; shift += 8) {
            if (Math.abs(((argb >> shift) & 0xFF) - ((rgb >> shift) & 0xFF)) > 12) return false;
        }
        return true;
    }

    /** Whether a pixel near the colour lies in the GUI rectangle. */
    private static boolean drawn(BufferedImage image, int rgb, int x1, int y1, int x2, int y2) {
        // GUI coordinates are doubled and the upper bounds are exclusive, so 130 to 140 covers
        // image columns 260 to 279.
        for (int y = y1 * 2; y < y2 * 2; y++) {
            for (int x = x1 * 2; x < x2 * 2; x++) {
                if (near(image.getRGB(x, y), rgb)) return true;
            }
        }
        return false;
    }

    private static int icon(SkillType skill) throws IOException {
        try (InputStream in = ClientHudTest.class.getResourceAsStream("/assets/skillcraft/textures/gui/icons/" + skill.name().toLowerCase() + ".png")) {
            // Only the icon texture's top-left pixel serves as the skill's colour key; the
            // resource path is built with toLowerCase in the default locale.
            return ImageIO.read(in).getRGB(0, 0);
        }
    }

    /** The skill whose icon the k-th XP popup from the bottom shows, or null. */
    private static SkillType popup(BufferedImage image, int k) throws IOException {
        for (SkillType skill : SkillType.values()) {
            // Rows sit 14 GUI pixels apart up from y 211, so k = 0 is read at 211 and k = 2 at
            // 183; the first skill in enum order whose key matches is returned.
            if (near(gui(image, 304, 211 - 14 * k), icon(skill))) return skill;
        }
        return null;
    }

    /** The id of the one entity besides the player, on the server. */
    private static int dummyId(TestGame t) {
        // orElseThrow fails the test when nothing but the player exists, and findFirst takes one
        // entity if several do.
        return t.player().method_37908().getEntities().stream().filter(e -> e != t.player()).findFirst().orElseThrow().method_5628();
    }

    private static long count(TestGame t, String prefix) {
        // Counts over the whole run's output so far, not only the last command's lines.
        return t.out.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    void skillsPanelHasTheConfiguredSize() throws IOException {
        TestGame t = TestGame.start(dir);
        // small, medium and large panels grow up from 10 px above the bottom edge; an unknown size is medium
        String[] sizes = {"small", "medium", "large", "huge"};
        // Each step is 15 GUI pixels; huge is not a known size and gets medium's 106.
        int[] tops = {121, 106, 91, 106};
        for (int i = 0; i < sizes.length; i++) {
            clientConfig("{\"hudOverlaySize\": \"" + sizes[i] + "\"}");
            BufferedImage image = shot(t);
            // The border must be at the expected top and absent one pixel above, which pins the
            // top edge exactly.
            assertEquals(BORDER, gui(image, 397, tops[i]), sizes[i]);
            assertNotEquals(BORDER, gui(image, 397, tops[i] - 1), sizes[i]);
        }
    }

    @Test
    void keyKHidesAndShowsThePanelAndSavesTheChoice() throws IOException {
        TestGame t = TestGame.start(dir);
        assertEquals(BORDER, gui(shot(t), 397, 106));
        t.run("key K");
        // Hiding writes showSkillsHud to the file at once, with no load call in between.
        assertNotEquals(BORDER, gui(shot(t), 397, 106));
        assertTrue(Files.readString(CONFIG.resolve("skillcraft.json")).contains("\"showSkillsHud\": false"));
        t.run("key K");
        assertEquals(BORDER, gui(shot(t), 397, 106));
        assertTrue(Files.readString(CONFIG.resolve("skillcraft.json")).contains("\"showSkillsHud\": true"));
    }

    @Test
    void levelUpShowsThePopupPlaysTheSkillSoundAndSpawnsParticles() throws IOException {
        TestGame t = TestGame.start(dir).run("/setskill Player mining 50");
        // The level-up plays the skill's own built-in sound at the player's spot with the default
        // volume and pitch.
        assertTrue(t.out.contains("[sound] skillcraft:levelup.mining at 0.5 64.0 0.5 volume 0.80 pitch 1.00"));
        assertEquals(30, count(t, "[particle] minecraft:enchant"));
        assertEquals(10, count(t, "[particle] minecraft:firework"));
        assertEquals(10, count(t, "[particle] minecraft:happy_villager"));
        // the mining icon in the popup's left icon frame
        assertTrue(drawn(shot(t), icon(SkillType.MINING), 130, 140, 140, 200));
    }

    @Test
    void hiddenLevelUpPopupsAlsoSilenceSoundAndParticles() throws IOException {
        clientConfig("{\"showLevelUpPopups\": false}");
        TestGame t = TestGame.start(dir).run("/setskill Player mining 50");
        assertEquals(0, count(t, "[sound] skillcraft:levelup"));
        assertEquals(0, count(t, "[particle]"));
    }

    @Test
    void aCustomOggVorbisSoundReplacesTheBuiltInOneWithClampedVolumeAndPitch() throws IOException {
        // Volume 3.0 and pitch 0.1 lie outside the accepted range; the assertion below expects
        // them as 1.00 and 0.50.
        soundConfig("{\"levelUpSoundVolume\": 3.0, \"levelUpSoundPitch\": 0.1}");
        try (InputStream in = getClass().getResourceAsStream("/assets/skillcraft/sounds/levelup/mining.ogg")) {
            // The built-in mining sound is copied to the custom path, so the custom file is a
            // valid Ogg Vorbis file.
            Files.copy(in, CONFIG.resolve("skillcraft/sounds/levelup.ogg"));
        }
        TestGame t = TestGame.start(dir).run("/setskill Player mining 50");
        assertEquals(1, t.out.stream().filter(line -> line.startsWith("[sound] static sound:")
                && line.endsWith(" s, 8000 Hz, 1 channel(s), volume 1.00, pitch 0.50, relative, no attenuation")).count());
        // With the custom file decoded, the built-in sound event is not played at all.
        assertEquals(0, count(t, "[sound] skillcraft:levelup"));
    }

    @Test
    void aCustomOggOpusSoundIsDecodedThroughOpusJava() throws IOException {
        // half a second of lost-frame packets (a TOC byte only), which the decoder conceals with silence
        OpusInfo info = new OpusInfo();
        info.setNumChannels(1);
        info.setSampleRate(48000);
        info.setPreSkip(312);
        Files.createDirectories(CONFIG.resolve("skillcraft/sounds"));
        try (OutputStream out = Files.newOutputStream(CONFIG.resolve("skillcraft/sounds/levelup.ogg"))) {
            OpusFile opus = new OpusFile(out, info, new OpusTags());
            for (int i = 1; i <= 25; i++) {
                OpusAudioData frame = new OpusAudioData(new byte[] {(byte) 0xF8});
                // Granule positions count 48 kHz samples, 960 per packet; 25 packets end at 24000,
                // and less the pre-skip of 312 that is 23688 samples, 0.4935 s, printed as 0.49 s.
                frame.setGranulePosition(i * 960L);
                opus.writeAudioData(frame);
            }
            opus.close();
        }
        TestGame t = TestGame.start(dir).run("/setskill Player mining 50");
        assertTrue(t.out.contains("[sound] static sound: 0.49 s, 48000 Hz, 1 channel(s), volume 0.80, pitch 1.00, relative, no attenuation"));
    }

    @Test
    void anUndecodableCustomSoundFallsBackOnlyWhenAllowed() throws IOException {
        Files.createDirectories(CONFIG.resolve("skillcraft/sounds"));
        Files.writeString(CONFIG.resolve("skillcraft/sounds/levelup.ogg"), "not a sound");
        TestGame t = TestGame.start(dir).run("/setskill Player mining 50");
        // The undecodable file is passed over and the built-in mining sound plays once.
        assertEquals(1, count(t, "[sound] skillcraft:levelup.mining"));
        soundConfig("{\"fallbackToBuiltInSounds\": false}");
        t.run("/setskill Player mining 60");
        // With fallback off the second level-up plays nothing, so the count of all sound lines
        // stays at 1.
        assertEquals(1, count(t, "[sound]"));
    }

    @Test
    void xpGainsShowAPopupAndTheActiveSkillBar() throws IOException {
        // The panel and damage numbers are hidden so their pixels cannot be mistaken for the popup
        // or the bar.
        clientConfig("{\"showSkillsHud\": false, \"showDamageNumbers\": false}");
        // The dummy is placed from the given item and hit once, which earns Melee XP.
        TestGame t = TestGame.start(dir).run("give skillcraft:target_dummy", "useon 0 63 2", "attack nearest");
        BufferedImage image = shot(t);
        assertEquals(SkillType.MELEE, popup(image, 0));
        // the bar's green fill starts at the left end of the 182-px bar above the hotbar
        int bar = gui(image, 123, 213);
        // Green must exceed red by more than 40; the pixel's hex value is the failure message.
        assertTrue(((bar >> 8) & 0xFF) > ((bar >> 16) & 0xFF) + 40, Integer.toHexString(bar));
    }

    @Test
    void quickGainsOfOneSkillMergeAndAtMostEightPopupsStay() throws IOException {
        clientConfig("{\"showSkillsHud\": false}");
        TestGame t = TestGame.start(dir);
        SkillXpUpdatePacket.send(t.player(), SkillType.SNEAKING, 1, 30, 30);
        // The second gain of the same skill follows at once, so it joins the first popup instead
        // of adding a row.
        SkillXpUpdatePacket.send(t.player(), SkillType.SNEAKING, 1, 60, 30);
        BufferedImage image = shot(t);
        assertEquals(SkillType.SNEAKING, popup(image, 0));
        assertNotEquals(SkillType.SNEAKING, popup(image, 1));
        // 30 + 30 = 60 is shown in the yellow of gains of 50 or more
        assertTrue(drawn(image, 0xFFFF00, 313, 205, 350, 216));
        // Nine skills, one more than the eight popups that may stay; SkillType must have at least
        // nine values for subList.
        List<SkillType> skills = List.of(SkillType.values()).subList(0, 9);
        skills.forEach(skill -> SkillXpUpdatePacket.send(t.player(), skill, 1, 5, 5));
        image = shot(t);
        for (int k = 0; k < 8; k++) {
            // Newest is lowest: row 0 shows skills[8] and row 7 shows skills[1].
            assertEquals(skills.get(8 - k), popup(image, k));
        }
        // skills[0], the oldest, must be gone from the whole popup column, not just moved to
        // another row.
        assertFalse(drawn(image, icon(skills.get(0)), 300, 90, 309, 217));
    }

    @Test
    void aSkillWithItsXpDisplayOffShowsNoPopup() throws IOException {
        // Only PRAYER's display is switched off; FARMING keeps the default.
        clientConfig("{\"showSkillsHud\": false, \"skillXpDisplay\": {\"PRAYER\": false}}");
        TestGame t = TestGame.start(dir);
        SkillXpUpdatePacket.send(t.player(), SkillType.FARMING, 1, 5, 5);
        SkillXpUpdatePacket.send(t.player(), SkillType.PRAYER, 1, 5, 5);
        assertEquals(SkillType.FARMING, popup(shot(t), 0));
    }

    @Test
    void hitsShowDamageNumbersOverTheMobUnlessHidden() throws IOException {
        TestGame t = TestGame.start(dir).run("give skillcraft:target_dummy", "useon 0 63 2", "attack nearest");
        // The expected colour depends on whether the first received damage packet is marked as a
        // crit.
        int colour = t.received(DamageNumberPacket.class).get(0).isCrit() ? 0xFF6666 : 0xFFFF44;
        assertTrue(drawn(shot(t), colour, 120, 0, 290, 100));
        clientConfig("{\"showDamageNumbers\": false}");
        // The reload takes effect on the next frame with no new hit, so the number already on
        // screen disappears.
        assertFalse(drawn(shot(t), colour, 120, 0, 290, 100));
    }

    @Test
    void critsAreColouredByDamageTypeAndNumbersGoWithTheirMob() throws IOException {
        TestGame t = TestGame.start(dir).run("give skillcraft:target_dummy", "useon 0 63 2");
        int dummy = dummyId(t);
        int[] colours = {0xFF6666, 0x66FF66, 0x6666FF};
        // Types 0, 1 and 2 are expected in red, green and blue tints of a crit number, in that
        // order.
        for (int type = 0; type < 3; type++) {
            // Packets are sent straight to the player for the dummy's id, so no attack is needed.
            DamageNumberPacket.send(t.player(), dummy, 12.5f, true, type);
            assertTrue(drawn(shot(t), colours[type], 120, 0, 290, 100), "type " + type);
        }
        // picked up: the client's copy goes, and its numbers with it
        t.run("interact nearest");
        assertFalse(drawn(shot(t), 0xFF6666, 120, 0, 290, 100));
    }

    @Test
    void rangedWeaponsAndSmithedItemsGetTheirTooltipLines() {
        TestGame t = TestGame.start(dir).run("/setskill Player ranged 20", "tooltip minecraft:bow", "tooltip skillcraft:mining_cape");
        // Ranged level 20 gives the bow a +2.00 damage line after its name; the cape's tooltip
        // gains no extra line.
        assertEquals(List.of("tooltip: item.minecraft.bow", "tooltip: §bRanged bonus: +2.00 damage", "tooltip: Mining Cape"),
                t.out.stream().filter(line -> line.startsWith("tooltip:")).toList());
        // Two ingots and a stick make an iron sword while Smithing is 30, and the crafted sword's
        // tooltip then carries the tier line for that level.
        t.run("/setskill Player smithing 30", "give minecraft:iron_ingot 2", "give minecraft:stick", "craft minecraft:iron_sword", "tooltip");
        assertTrue(t.out.contains("tooltip: §6Smithing Tier 3 §7(Lvl 30)"));
    }

    @Test
    void holdingAttackSwingsAtTheMobInSightWhenTheCooldownAllows() {
        TestGame t = TestGame.start(dir).run("give skillcraft:target_dummy", "useon 0 63 2", "hold attack", "tick 12", "release attack", "tick 6");
        // Holding attack for 12 ticks and then 6 more yields four damage packets and 20 Melee XP
        // in total.
        assertEquals(4, t.received(DamageNumberPacket.class).size());
        assertEquals(20, t.xp(SkillType.MELEE));
    }

    @Test
    void jumpWhileFallingStartsFlightWithAnElytraInTheTrinketSlot() {
        TestGame t = TestGame.start(dir).run("fall 3", "hold jump", "tick");
        // Falling and jumping without an elytra does not start flight.
        assertFalse(t.game.client().field_1724.method_6128());
        t.run("give minecraft:elytra", "equip chest elytra", "tick");
        assertTrue(t.game.client().field_1724.method_6128());
    }

    @Test
    void aBrokenElytraInTheTrinketSlotDoesNotStartFlight() {
        TestGame t = TestGame.start(dir).run("give minecraft:elytra");
        // one point below its durability an elytra is broken, as in the chest slot
        t.player().method_6047().method_7974(t.player().method_6047().method_7936() - 1);
        t.run("equip chest elytra", "fall 3", "hold jump", "tick");
        assertFalse(t.game.client().field_1724.method_6128());
    }

    @Test
    void missingClientConfigFilesAreWrittenWithDefaults() throws IOException {
        // the client start loads both files once per run, as here
        Files.deleteIfExists(CONFIG.resolve("skillcraft.json"));
        Files.deleteIfExists(CONFIG.resolve("skillcraft/sounds.json"));
        SkillcraftConfig.load();
        SkillcraftSoundConfig.load();
        // Both load calls write the missing files; the checked keys show the defaults were used.
        assertTrue(Files.readString(CONFIG.resolve("skillcraft.json")).contains("\"hudOverlaySize\": \"medium\""));
        assertTrue(Files.readString(CONFIG.resolve("skillcraft/sounds.json")).contains("\"customLevelUpSoundFile\": \"sounds/levelup.ogg\""));
    }

    @Test
    void clientConfigFilesBrokenByAHandEditLeaveTheDefaults() throws IOException {
        // A trailing comma breaks the client file; the sound file lacks a comma between its two
        // keys.
        clientConfig("{\"showSkillsHud\": false,");
        soundConfig("{\"levelUpSoundVolume\": 0.5 \"levelUpSoundPitch\": 2.0}");
        try (InputStream in = getClass().getResourceAsStream("/assets/skillcraft/sounds/levelup/mining.ogg")) {
            Files.copy(in, CONFIG.resolve("skillcraft/sounds/levelup.ogg"));
        }
        TestGame t = TestGame.start(dir).run("/setskill Player mining 50");
        // The panel still shows at medium's top (106), so showSkillsHud false was not applied.
        assertEquals(BORDER, gui(shot(t), 397, 106));
        // Default volume 0.80 and pitch 1.00 show that neither broken value was taken, while the
        // custom file still plays.
        assertEquals(1, t.out.stream().filter(line -> line.startsWith("[sound] static sound:")
                && line.endsWith(" volume 0.80, pitch 1.00, relative, no attenuation")).count());
    }

    @Test
    void aTurkishDefaultLocaleKeepsTheSkillNamesOfCommandsAndIcons() throws IOException {
        // The previous default locale is kept and put back in finally, so later tests run in their
        // usual locale.
        Locale locale = Locale.getDefault();
        // The icon colour is read before the switch, because icon builds its resource path with
        // toLowerCase.
        int mining = icon(SkillType.MINING);
        // Turkish lowercases the I of MINING to a dotless i and uppercases i to a dotted I
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            TestGame t = TestGame.start(dir).run("/setskill Player mining 50");
            // The command's mining argument must still resolve to MINING under the Turkish locale.
            assertEquals(50, t.level(SkillType.MINING));
            assertTrue(drawn(shot(t), mining, 130, 140, 140, 200));
            assertTrue(t.out.stream().anyMatch(line -> line.startsWith("[sound] skillcraft:levelup.mining ")));
        } finally {
            Locale.setDefault(locale);
        }
    }
}

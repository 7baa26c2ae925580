/*
 * Drives the client through TestGame commands in a 1280x720 window and reads back what the open
 * screen draws by rendering it into a capturing draw context. The text helpers record every string
 * passed to the two text-drawing methods with colour codes removed, and pixel renders once with
 * the mouse off screen to sample a colour. Client settings are copied before each test and written
 * back and reloaded after it; server settings changed through the game are reset by the tests
 * themselves.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.GameLauncher;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.SkillcraftConfigScreen;
import net.mcreator.skillcraft.client.gui.HiscoresScreen;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.config.SkillcraftServerConfig;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9779;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The skills panel beside the inventories, the config screen as ModMenu opens it, and the hiscores screen. */
class ClientScreensTest extends GameTest {
    // With "window 1280 720 2" the GUI is 640x360: the inventory's left edge is at 232, the panel spans x 74-228 from y 97.
    private static final String BIG_WINDOW = "window 1280 720 2";
    /**
     * Mouse position, in GUI pixels of the big window, of the arrow that shows or hides the panel
     * in the survival inventory.
     */
    private static final String ARROW = "click 225 180";

    /**
     * The client config file's text as it was before the test, written back in restoreSettings.
     */
    private String clientConfig;

    /**
     * The client settings live in the shared config folder and in memory; each test gets them back as they were. The tests
     * that change the server's settings set them back themselves, through the game.
     */
    @BeforeEach
    void keepSettings() throws Exception {
        GameLauncher.boot();
        // The file must exist at this point; readString throws otherwise and the test does not
        // run.
        clientConfig = Files.readString(configFile("skillcraft.json"));
    }

    @AfterEach
    void restoreSettings() throws Exception {
        Files.writeString(configFile("skillcraft.json"), clientConfig);
        SkillcraftConfig.load();
    }

    // The skills panel

    @Test
    void theArrowTogglesTheSkillsPanelWhoseCellsClaimCapes() {
        TestGame t = withPanel(TestGame.start(dir), "inventory", "/setmyskill mining 99", "click 67 180");
        // After the click at 67 180 the total is not drawn; opening the inventory again and
        // clicking the arrow brings it back.
        assertFalse(drawn(t, 0, 0).contains("Total Level: 116"));
        t.run("open inventory", ARROW);
        assertTrue(drawn(t, 0, 0).contains("Total Level: 116"));
        // Drawing with the mouse on the Mining cell at 195 145 shows that its level-99 cape can be
        // claimed.
        assertTrue(drawn(t, 195, 145).contains("✓ Cape Available!"));
        // Right-clicks claim capes: Mining's succeeds with a server chat line, Melee's at 99 145
        // is refused.
        t.run("click 195 145 right", "click 99 145 right");
        assertTrue(t.chat().contains("claimed your Mining Cape"));
        // The refusal is the one and only line in the client player's own message list.
        assertEquals(List.of("§cYou need level 99 Melee to claim this cape!"), clientChat(t));
    }

    @Test
    void theCreativeInventoryHasThePanelToo() {
        // The creative background is 195x136: the panel spans x 64-218 from 30 above its top, at y 82.
        TestGame t = withPanel(TestGame.start(dir), "creative", "click 89 130 right");
        assertEquals(List.of("§cYou need level 99 Melee to claim this cape!"), clientChat(t));
    }

    @Test
    void aLeftClickExpandsTheSkillDetailsWithTheBonusesOfTheLevel() {
        TestGame t = withPanel(TestGame.start(dir), "inventory", "/setmyskill sneaking 30", "/setmyskill hitpoints 10");
        // Before the left-click the Sneaking cell shows no How to Level section.
        assertFalse(drawn(t, 147, 211).contains("How to Level:"));
        t.run("click 147 211");
        List<String> sneaking = drawn(t, 147, 211);
        assertTrue(sneaking.contains("• -1% mob detection range per level"));
        // 30 levels at -1% each give the -30.0% total.
        assertTrue(sneaking.contains("-30.0% Mob Detection Range"));
        // Drawing with the mouse on the Hitpoints cell at 147 145 shows its details too, with no
        // click of its own; 10 levels at 1.8% give +18.0%.
        List<String> hitpoints = drawn(t, 147, 145);
        assertTrue(hitpoints.contains("• +1.8% swim speed per level"));
        assertTrue(hitpoints.contains("+18.0% Swim Speed"));
    }

    @Test
    void theMasterButtonShowsOnceEverySkillButMagicIsMaxed() {
        TestGame t = withPanel(TestGame.start(dir), "inventory");
        for (SkillType skill : SkillType.values()) {
            // Magic is left out to show it is not needed, Mining so it can be set last.
            if (skill != SkillType.MAGIC && skill != SkillType.MINING) {
                t.run("/setmyskill " + skill.name().toLowerCase() + " 99");
            }
        }
        assertFalse(drawn(t, 0, 0).contains("Master"));
        t.run("/setmyskill mining 99");
        List<String> hovered = drawn(t, 200, 122);
        assertTrue(hovered.contains("Master"));
        assertTrue(hovered.contains("Magic is optional for you because"));
        // the level-99 grant gave the cape, so the claim the click sends is turned down
        t.run("click 200 122");
        assertTrue(t.chat().contains("You already have a Master Cape"));
    }

    @Test
    void combatPointsAreAllocatedWithPlusAndMinusAndCustomStatsScrollIntoView() {
        // Melee and Hitpoints at 60 give points; after the click at 150 105, two clicks on + at
        // 213 157 and one on - at 201 157 leave one point in Base Damage.
        TestGame t = withPanel(TestGame.start(dir), "inventory", "/setmyskill melee 60", "/setmyskill hitpoints 60", "click 150 105", "click 213 157", "click 213 157", "click 201 157");
        assertEquals(1, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints(CombatStat.BASE_DAMAGE.name()));
        assertTrue(drawn(t, 0, 0).contains("Points: 53"));
        // Ten rows show; the datapack's eleventh (testpack:luck) comes up with one notch of the wheel.
        assertFalse(drawn(t, 0, 0).contains("Luck"));
        // One wheel notch down, then + on the eleventh row at y 274.
        t.run("scroll 150 200 -1", "click 213 274");
        assertTrue(drawn(t, 0, 0).contains("Luck"));
        assertEquals(1, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints("testpack:luck"));
    }

    @Test
    void theCombatLevelsMagicOptionIsTheMagicSkillNotEnchanting() {
        TestGame t = withPanel(TestGame.start(dir), "inventory", "/setmyskill magic 60", "click 150 105");
        // 0.25 * (Defence 1 + Hitpoints 1) + 0.325 * floor(Magic 60 * 1.5) = 29.75; Enchanting stays at 1
        assertTrue(drawn(t, 0, 0).containsAll(List.of("Combat Lvl: 29", "Points: 29")));
        // The HUD callback is invoked with the capturing context to read the combat level the HUD
        // draws.
        assertTrue(drawn(t, context -> HudRenderCallback.EVENT.invoker().onHudRender(context, class_9779.constant(1.0f))).contains("Combat Level: 29"));
        // The allocate packets are sent directly, bypassing the panel; each adds one point to
        // ARMOR.
        t.run("send skillcraft:allocate_combat_stat s:ARMOR b:true", "send skillcraft:allocate_combat_stat s:ARMOR b:true");
        assertEquals(2, ModComponents.COMBAT_STATS().get(t.player()).getAllocatedPoints(CombatStat.ARMOR));
    }

    @Test
    void theScrollbarDragsAndADisabledStatLeavesTheList() {
        // Dragging the scrollbar from y 160 to 280 brings the eleventh row, Luck, into view.
        TestGame t = withPanel(TestGame.start(dir), "inventory", "click 150 105", "drag 224 160 224 280");
        assertTrue(drawn(t, 0, 0).contains("Luck"));
        // With Base Damage disabled on the server its row leaves the list, and one notch down
        // still reaches Luck.
        t.run("send skillcraft:toggle_combat_stat s:BASE_DAMAGE b:false", "scroll 150 200 -1");
        List<String> rows = drawn(t, 0, 0);
        assertFalse(rows.contains("Base Dmg"));
        assertTrue(rows.contains("Crit %"));
        assertTrue(rows.contains("Luck"));
        t.run("send skillcraft:toggle_combat_stat s:BASE_DAMAGE b:true");
    }

    @Test
    void theKillsTabListsTheMobsKilled() {
        TestGame t = withPanel(TestGame.start(dir), "inventory", "click 200 105");
        assertTrue(drawn(t, 0, 0).containsAll(List.of("KILLCOUNTS", "No kills recorded yet")));
        t.run("spawn minecraft:zombie 2 64 2");
        // At most 40 rounds of an attack and 12 ticks; the loop stops once a kill is recorded, so
        // a slow kill cannot hang the test.
        for (int hits = 0; hits < 40 && ModComponents.SLAYER_DATA().get(t.player()).getKillCounts().isEmpty(); hits++) {
            t.run("attack nearest", "tick 12");
        }
        // The kills tab then lists the zombie with a count of 1 and a total of 1.
        assertTrue(drawn(t, 0, 0).containsAll(List.of("Total: 1", "Zombie", "1")));
    }

    @Test
    void clicksOutsideThePanelGoToTheInventory() {
        TestGame t = withPanel(TestGame.start(dir), "inventory", "click 300 150 right");
        // A right-click at 300 150 is outside the panel, so no cape refusal reaches the client and
        // the panel stays drawn.
        assertTrue(clientChat(t).isEmpty());
        assertTrue(drawn(t, 0, 0).contains("SKILLS"));
    }

    // The config screen

    @Test
    void configSwitchesAreSavedOnClickOrOnDone() throws Exception {
        TestGame t = TestGame.start(dir).run("open config");
        assertInstanceOf(SkillcraftConfigScreen.class, t.game.client().field_1755);
        // The switch at 200 95 saves at once, so the file already has showCapeParticles false; the
        // one at 200 45 is saved only when Done at 213 223 is pressed, after which the screen
        // closes.
        t.run("click 200 95", "click 200 45");
        String saved = Files.readString(configFile("skillcraft.json"));
        assertTrue(saved.contains("\"showCapeParticles\": false"));
        assertTrue(saved.contains("\"showSkillsHud\": true"));
        t.run("click 213 223");
        assertTrue(Files.readString(configFile("skillcraft.json")).contains("\"showSkillsHud\": false"));
        assertNull(t.game.client().field_1755);
    }

    @Test
    void anOperatorSetsTheServerRowsAndMaxPointsParseOnEnter() {
        double global = SkillcraftServerConfig.getGlobalXpMultiplier();
        // Eight notches bring the global multiplier row into view, whose + at 360 120 adds 0.1; 36
        // more reach the Base Damage toggle at 200 170.
        TestGame t = TestGame.start(dir).run("open config", "scroll 200 100 -8", "click 360 120", "scroll 200 100 -36", "click 200 170");
        assertEquals(global + 0.1, SkillcraftServerConfig.getGlobalXpMultiplier(), 1e-9);
        assertFalse(SkillcraftServerConfig.isCombatStatEnabled(CombatStat.BASE_DAMAGE));
        // One backspace clears the box before 25 is typed; Enter parses and applies the value.
        t.run("click 340 195", "key backspace", "type 25", "key enter");
        assertEquals(25, SkillcraftServerConfig.getMaxPointsPerStat(CombatStat.BASE_DAMAGE));
        // 25x does not parse, so the limit stays 25 and the box shows 25 again.
        t.run("click 340 195", "type x", "key enter");
        assertEquals(25, SkillcraftServerConfig.getMaxPointsPerStat(CombatStat.BASE_DAMAGE));
        assertTrue(drawn(t, 0, 0).contains("25"));
        // A negative number, a word and an empty box each set the limit to 0; 12 is set first in
        // each round so the change to 0 can be seen.
        for (String text : new String[] {"-7", "UNLIMITED", ""}) {
            t.run("click 340 195", "key backspace", "key backspace", "type 12", "key enter");
            assertEquals(12, SkillcraftServerConfig.getMaxPointsPerStat(CombatStat.BASE_DAMAGE));
            t.run("click 340 195", "key backspace", "key backspace", "type " + text, "key enter");
            assertEquals(0, SkillcraftServerConfig.getMaxPointsPerStat(CombatStat.BASE_DAMAGE), text);
        }
        // Toggle back, scroll up and press - at 292 120, so the server settings end as they began.
        t.run("click 200 170", "scroll 200 100 36", "click 292 120");
        assertEquals(global, SkillcraftServerConfig.getGlobalXpMultiplier(), 1e-9);
        assertTrue(SkillcraftServerConfig.isCombatStatEnabled(CombatStat.BASE_DAMAGE));
    }

    @Test
    void withoutOperatorTheServerRowsDoNothing() {
        // This game is made with the constructor and 0 instead of start, and the config shows the
        // server rows as needing operator rights.
        TestGame t = new TestGame(dir, 0).run("open config", "scroll 200 100 -8", "click 292 120");
        // the global value, the toggle and the max-points box stay as the server has them
        String global = String.format("%.1fx", SkillcraftServerConfig.getGlobalXpMultiplier());
        assertTrue(drawn(t, 0, 0).containsAll(List.of("(Requires OP)", global)));
        t.run("scroll 200 100 -36", "click 200 170", "click 340 195", "type 5", "key enter");
        // The toggle and box keep their server values: Base Damage enabled and a limit of 0.
        assertTrue(drawn(t, 0, 0).containsAll(List.of("(Requires OP)", "Base Damage: ENABLED", "0")));
    }

    @Test
    void eachSkillsRowsStepItsXpMultiplierAndSwitchItsXpDisplay() throws Exception {
        double melee = SkillcraftServerConfig.getSkillXpMultiplier(SkillType.MELEE);
        // Melee XP's + and -, then at the bottom Smithing XP Display, saved on close
        TestGame t = TestGame.start(dir).run("open config", "scroll 200 100 -14", "click 360 70");
        assertEquals(melee + 0.1, SkillcraftServerConfig.getSkillXpMultiplier(SkillType.MELEE), 1e-9);
        // Scrolling 200 notches reaches the bottom, where 200 189 switches Smithing's XP display;
        // Escape closes and saves it.
        t.run("click 292 70", "scroll 200 100 -200", "click 200 189", "key escape");
        assertEquals(melee, SkillcraftServerConfig.getSkillXpMultiplier(SkillType.MELEE), 1e-9);
        assertTrue(Files.readString(configFile("skillcraft.json")).contains("\"SMITHING\": false"));
    }

    // The hiscores screen

    @Test
    void hiscoresListTheLeaderboardScrollAndShowTheOwnRank() throws Exception {
        StringBuilder json = new StringBuilder("{");
        for (int i = 1; i <= 12; i++) {
            String id = String.format("00000000-0000-0000-0000-%012d", i);
            // Entry i has total level 100 + i and i million XP, so Veteran12 ranks first and the
            // tested player, absent from the file, is thirteenth.
            json.append(i > 1 ? "," : "").append(String.format("\"%s\": {\"playerId\": \"%s\", \"playerName\": \"Veteran%d\", "
                    + "\"lastSeen\": 1, \"totalLevel\": %d, \"totalXp\": %d, \"skills\": {}}", id, id, i, 100 + i, 1000000 * i));
        }
        Files.writeString(dir.resolve("skillcraft_hiscores.json"), json.append("}").toString());
        TestGame t = TestGame.start(dir).run("/hiscores");
        class_437 screen = t.game.client().field_1755;
        assertInstanceOf(HiscoresScreen.class, screen);
        List<String> top = drawn(t, 0, 0);
        assertTrue(top.containsAll(List.of("⚔ HISCORES ⚔", "Veteran12", "Your Rank: #13")));
        // The player's own row is off the list until it is scrolled to.
        assertFalse(top.contains("Player"));
        t.run("scroll 200 120 -10");
        List<String> bottom = drawn(t, 0, 0);
        assertTrue(bottom.contains("Player"));
        // Once the own row is in view the Your Rank line is not drawn.
        assertFalse(bottom.contains("Your Rank: #13"));
        int ownRow = pixel(t, 62, 203);
        int otherRow = pixel(t, 62, 185);
        // Compares red at the same x in two rows; the own row must be redder by more than 10.
        assertTrue((ownRow >> 16 & 0xFF) > (otherRow >> 16 & 0xFF) + 10, "own row tinted gold");
        t.run("/leaderboard");
        assertSame(screen, t.game.client().field_1755);
        assertTrue(drawn(t, 0, 0).contains("Veteran12"));
        // Dragging the scrollbar from y 60 to 200 also reaches the bottom row.
        t.run("drag 362 60 362 200");
        assertTrue(drawn(t, 0, 0).contains("Player"));
        t.run("click 360 13");
        assertNull(t.game.client().field_1755);
    }

    /**
     * Opens an inventory in the big window with the skills panel shown, then runs the lines. Whether the panel is open is
     * kept across openings (a static of the mod's mixin), so the arrow is clicked only when it is closed.
     */
    private static TestGame withPanel(TestGame t, String inventory, String... lines) {
        t.run(BIG_WINDOW, "open " + inventory);
        // A Skills string is drawn only when the panel is shown; the creative screen's arrow is at
        // 215 180 instead of ARROW.
        if (!drawn(t, 0, 0).contains("Skills")) {
            t.run(inventory.equals("creative") ? "click 215 180" : ARROW);
        }
        return t.run(lines);
    }

    private static Path configFile(String name) {
        return FabricLoader.getInstance().getConfigDir().resolve(name);
    }

    private static List<String> clientChat(TestGame t) {
        return t.game.client().field_1724.messages;
    }

    /** The text the open screen draws with the mouse at x, y, without colour codes. */
    private static List<String> drawn(TestGame t, int x, int y) {
        // The screen is drawn once with delta 1.0 and the mouse at x, y, so hover text for that
        // spot is included.
        return drawn(t, context -> t.game.client().field_1755.method_25394(context, x, y, 1.0f));
    }

    /** The text a drawing step draws, without colour codes. */
    private static List<String> drawn(TestGame t, Consumer<class_332> draw) {
        class_310 client = t.game.client();
        List<String> text = new ArrayList<>();
        class_332 context = new class_332(client, image(client)) {
            @Override
            public int method_51433(class_327 renderer, String s, int px, int py, int color, boolean shadow) {
                // The pattern removes each section sign together with the one code character after
                // it.
                text.add(s.replaceAll("§.", ""));
                return super.method_51433(renderer, s, px, py, color, shadow);
            }

            @Override
            public int method_51439(class_327 renderer, class_2561 s, int px, int py, int color, boolean shadow) {
                text.add(s.getString().replaceAll("§.", ""));
                return super.method_51439(renderer, s, px, py, color, shadow);
            }
        };
        draw.accept(context);
        return text;
    }

    /** The colour of a GUI pixel of the open screen drawn with the mouse away. */
    private static int pixel(TestGame t, int x, int y) {
        class_310 client = t.game.client();
        BufferedImage image = image(client);
        client.field_1755.method_25394(new class_332(client, image), -1, -1, 1.0f);
        // GUI coordinates are multiplied by the scale read with method_4495 to index the image.
        int scale = (int) client.method_22683().method_4495();
        return image.getRGB(x * scale, y * scale);
    }

    private static BufferedImage image(class_310 client) {
        // A fresh ARGB image per call, sized by method_4489 and method_4506, so nothing from an
        // earlier draw remains.
        return new BufferedImage(client.method_22683().method_4489(), client.method_22683().method_4506(), BufferedImage.TYPE_INT_ARGB);
    }
}

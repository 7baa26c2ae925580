/*
 * Checks what the mod draws in the world pass of a frame by driving a TestGame with text commands
 * and reading the client's last recorded frame or the lines printed while it was drawn. Each test
 * starts a game in its own folder and takes a "shot" to force a frame before it looks at vertices
 * by render layer. Some tests switch settings in the config screen by clicking on it, so the
 * client config file is saved before each test and written back and reloaded after it; otherwise a
 * setting switched off would carry into the next test.
 */
package net.mcreator.skillcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.GameLauncher;
import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.item.MiningCapeItem;
import net.minecraft.class_1309;
import net.minecraft.class_1642;
import net.minecraft.class_1921;
import net.minecraft.class_238;
import net.minecraft.client.render.RecordedFrame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** What the mod adds to the world pass of a frame: health bars, sneaking rings, the target dummy, the skill cape and its particles. */
class ClientWorldRenderTest extends GameTest {
    /**
     * Texture the target dummy and its item are expected to draw with, as printed in a layer's
     * render line.
     */
    private static final String STEVE = "minecraft:textures/entity/player/wide/steve.png";

    /**
     * Text of skillcraft.json as it was before the test; restoreSettings writes it back.
     */
    private String clientConfig;

    /** The client settings live in the shared config folder and in memory; each test gets them back as they were. */
    @BeforeEach
    void keepSettings() throws Exception {
        // The launcher is booted before configFile() is called, because that path comes from
        // FabricLoader's config folder.
        GameLauncher.boot();
        clientConfig = Files.readString(configFile());
    }

    @AfterEach
    void restoreSettings() throws Exception {
        // The file is written back first and then loaded, so the settings in memory match the file
        // again; writing alone would leave a switch clicked in this test active in memory.
        Files.writeString(configFile(), clientConfig);
        SkillcraftConfig.load();
    }

    @Test
    void aHurtMobShowsItsHealthBarWhileHealthBarsAreOn() {
        // The zombie is spawned but not hit yet, so the first frame must have no bar quads.
        TestGame t = TestGame.start(dir).run("spawn minecraft:zombie 2 64 2", shot());
        assertTrue(frame(t).vertices(class_1921.method_49042()).isEmpty());
        t.run("attack nearest", "tick", shot());
        List<RecordedFrame.Vertex> bar = frame(t).vertices(class_1921.method_49042());
        // Two quads of four vertices: the background from index 0, the fill from index 4, told
        // apart by their colours.
        assertEquals(8, bar.size());
        assertEquals(0x8C8B0000, bar.get(0).argb());
        assertEquals(0x8C00C800, bar.get(4).argb());
        // Looks the zombie up in a box around its spawn point at 2 64 2.
        class_1309 zombie = t.game.client().field_1687.method_18467(class_1642.class, new class_238(0, 60, 0, 4, 68, 4)).get(0);
        assertTrue(zombie.method_6032() < zombie.method_6063());
        // Fill share is the fill quad's width (vertices 4 to 6) over the background's width (0 to
        // 2); a zombie at 13 of 20 health should give 0.65.
        float fill = (bar.get(4).x() - bar.get(6).x()) / (bar.get(0).x() - bar.get(2).x());
        assertEquals(zombie.method_6032() / zombie.method_6063(), fill, 1e-3f);
        // The click at 200 170 on the config screen turns health bars off, so the hurt zombie
        // loses its bar in the next frame.
        t.run("open config", "click 200 170", "key escape", shot());
        assertTrue(frame(t).vertices(class_1921.method_49042()).isEmpty());
    }

    @Test
    void aMobThePlayerHitKeepsItsHealthBarAfterItsHurtAnimationEnds() {
        // The attack key hits the zombie in front; no frame is drawn while it flinches (10 ticks), and the bar shows for
        // 5 seconds from the hit.
        TestGame t = TestGame.start(dir).run("spawn minecraft:zombie", "hold attack", "ctick 2", "release attack", "tick 20", shot());
        // Twenty ticks after the hit is past the 10-tick flinch but inside the 100 ticks of 5
        // seconds, so both quads are still drawn.
        assertEquals(8, frame(t).vertices(class_1921.method_49042()).size());
    }

    @Test
    void sneakingRingsEachMonsterNearbyWithItsDetectionRange() {
        TestGame t = TestGame.start(dir).run("/setmyskill sneaking 50", "spawn minecraft:zombie 10 64 0", "spawn minecraft:zombie 0 64 25",
                "spawn minecraft:zombie 40 64 0", "spawn minecraft:cow 3 64 3", shot());
        // Nothing is ringed until the player sneaks, even with monsters in reach.
        assertTrue(frame(t).vertices(class_1921.method_23594()).isEmpty());
        t.run("sneak on", "tick", shot());
        List<RecordedFrame.Vertex> rings = frame(t).vertices(class_1921.method_23594());
        // One ring of 130 vertices each for only the zombies at x 10 and z 25; the zombie at x 40
        // and the cow get none.
        assertEquals(2 * 130, rings.size());
        // Follow range 35 less 1% per Sneaking level: 17.5 blocks around the zombie at x 10, seen from the camera at x 0.5.
        assertEquals(27.0f, rings.get(0).x(), 1e-4f);
        assertEquals(0x66FF3333, rings.get(0).argb());
        // The second ring starts at index 130 and has its own colour: the player is about 9.5
        // blocks from the first zombie, inside its 17.5, and about 25 from the second, outside it.
        assertEquals(0x4C33FF33, rings.get(130).argb());
    }

    @Test
    void theTargetDummyIsDrawnAsAPlayerModelWithItsNameAndSoIsItsItem() {
        TestGame t = TestGame.start(dir).run("give skillcraft:target_dummy");
        // While only held, the dummy is drawn as an item, in one translucent layer with the player
        // skin.
        assertEquals(List.of("render: layer entity_translucent(" + STEVE + ")"), rendered(t));
        // Using the item on block 2 63 2 places the dummy, leaving exactly a cutout layer and a
        // name label in the world pass.
        t.run("useon 2 63 2");
        List<String> dummy = rendered(t);
        assertEquals("render: layer entity_cutout_no_cull(" + STEVE + ")", dummy.get(0));
        // The label line carries a number before the name, so it is matched with a pattern and the
        // whole list is shown on failure.
        assertTrue(dummy.get(1).matches("render: label \\d+ Target Dummy"), dummy.toString());
        assertEquals(2, dummy.size());
    }

    @Test
    void aSkillCapeInTheTrinketsSlotIsThePlayersCapeAndShedsParticles() {
        // Mining 99 lets the claim packet give the Mining cape, "use" on slot 0 puts it in the
        // trinkets slot, and F5 changes the view so the player's own cape is drawn.
        TestGame t = TestGame.start(dir).run("/setmyskill mining 99", "send skillcraft:claim_cape s:MINING", "select 0", "use", "key F5");
        assertTrue(rendered(t).contains("render: layer entity_solid(" + MiningCapeItem.CAPE_TEXTURE + ")"));
        assertTrue(t.out.stream().anyMatch(line -> line.startsWith("[particle] minecraft:dust")));
        // The click at 200 95 turns the cape particles off; output is cleared so only the next
        // frame's particle lines are checked.
        t.run("open config", "click 200 95", "key escape");
        t.out.clear();
        t.run(shot());
        assertFalse(t.out.stream().anyMatch(line -> line.startsWith("[particle] minecraft:dust")));
    }

    private String shot() {
        // Every shot writes to the same frame.png in the test's folder, overwriting the last one.
        return "shot " + dir.resolve("frame.png");
    }

    /** Draws a frame and returns what the start printed of its world pass. */
    private List<String> rendered(TestGame t) {
        // Clearing first keeps lines from earlier frames out of the result.
        t.out.clear();
        t.run(shot());
        return t.out.stream().filter(line -> line.startsWith("render: ")).toList();
    }

    private static RecordedFrame frame(TestGame t) {
        // The frame recorded by field_1773 of the client, which each shot replaces.
        return t.game.client().field_1773.lastFrame();
    }

    private static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("skillcraft.json");
    }
}

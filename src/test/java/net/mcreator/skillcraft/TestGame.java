/*
 * Wraps one IntegratedGame for tests. The constructor stops any game still running, boots the
 * launcher and clears the client overlays' statics. It then sends client-bound payloads to
 * toClient and output lines to out, starts the game and joins a player named Player. Tests drive
 * it with run, which hands lines to GameLauncher.run. They read results through helpers over the
 * joined player's components, chat and world files. The static running field keeps only one game
 * live at a time.
 */
package net.mcreator.skillcraft;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.impl.networking.PayloadPipe;
import net.fabricmc.loader.impl.launch.GameLauncher;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.integrated.IntegratedGame;

/** The mod started as the launcher starts it, one player joined; records what the player and the client receive. */
public class TestGame {
    /**
     * This is the one live game; stop clears it only when it still points at that instance.
     */
    private static TestGame running;
    public final IntegratedGame game;
    public final Path worldDir;
    /**
     * It collects the game's output and every run line's output, in order, for the whole life of
     * the game; tests search it with contains or startsWith.
     */
    public final List<String> out = new ArrayList<>();
    /**
     * It holds every payload sent to the client, in order; tests clear it to count only what is
     * sent afterwards.
     */
    public final List<class_8710> toClient = new ArrayList<>();

    /** Stops the game a previous test left running first: one game runs at a time, as in the real game. */
    public TestGame(Path worldDir, int permissionLevel) {
        if (running != null) {
            running.stop();
        }
        running = this;
        GameLauncher.boot();
        freshClientOverlays();
        this.worldDir = worldDir;
        // This is set before start and join, so the join packets are recorded too. The listener is
        // static, so only the newest game's list receives payloads.
        PayloadPipe.clientPayloadListener = toClient::add;
        game = new IntegratedGame(worldDir, permissionLevel, out::add);
        game.start();
        game.join("Player");
    }

    /** A new game's client starts with no popups: the overlays keep them in statics timed by the wall clock. */
    private static void freshClientOverlays() {
        try {
            for (String[] field : new String[][] {{"LevelUpOverlay", "levelUpSkill"}, {"ActiveSkillXpBar", "activeSkill"},
                    {"XpGainPopup", "activePopups"}, {"DamageNumberOverlay", "entries"}}) {
                Field f = Class.forName("net.mcreator.skillcraft.client.gui." + field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                // List fields are emptied in place and any other field is set to null, so no popup
                // from an earlier game survives into this one.
                if (f.get(null) instanceof List<?> list) {
                    list.clear();
                } else {
                    f.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            // If a listed class or field cannot be found, every game construction fails at once.
            throw new IllegalStateException(e);
        }
    }

    public static TestGame start(Path dir) {
        // Level 4 makes the player an operator; the constructor with 0 gives a player who is not
        // one.
        return new TestGame(dir, 4);
    }

    public class_3222 player() {
        return game.player();
    }

    /** One input line, as the start reads it. */
    public TestGame run(String... lines) {
        for (String line : lines) {
            // Each line runs in turn, and its output lines are added to out.
            GameLauncher.run(game, line, out::add);
        }
        return this;
    }

    public int level(SkillType skill) {
        // These read the server player's skills component, not the client copy.
        return ModComponents.SKILLS().get(player()).getSkills().getLevel(skill);
    }

    public int xp(SkillType skill) {
        return ModComponents.SKILLS().get(player()).getSkills().getExperience(skill);
    }

    public String chat() {
        // The chat messages are joined with newlines, so contains can match any single message.
        return String.join("\n", player().messages);
    }

    @SuppressWarnings("unchecked")
    public <T extends class_8710> List<T> received(Class<T> type) {
        // The filter keeps the order in which packets arrived, and the cast cannot fail because
        // isInstance ran first.
        return toClient.stream().filter(type::isInstance).map(p -> (T) p).collect(Collectors.toList());
    }

    public String file(String relative) throws IOException {
        return Files.readString(worldDir.resolve(relative));
    }

    public static void stopRunning() {
        if (running != null) {
            running.stop();
        }
    }

    public void stop() {
        // A game already replaced by a newer one is left alone, so a late stop on an old instance
        // cannot stop the current game.
        if (running == this) {
            running = null;
            game.stop();
        }
    }
}

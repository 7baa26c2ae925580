// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): the integrated server of a singleplayer game, with its worlds, players, commands, ticks and save folder.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;

public class MinecraftServer implements Executor {
    /** Where the server's lines go: chat to players, sounds, particles, errors. */
    public final Consumer<String> output;
    private final Path worldDir;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private int ticks;

    public MinecraftServer(Path worldDir, Consumer<String> output) {
        this.worldDir = worldDir;
        this.output = output;
        try {
            java.nio.file.Files.createDirectories(worldDir);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        for (class_5321<class_1937> key : java.util.List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(this, key));
        }
    }

    public class_3324 method_3760() { return playerManager; }
    public int method_3780() { return ticks; }
    public Path method_27050(class_5218 path) { return worldDir.resolve(path.method_27423()).normalize(); }
    public class_2170 method_3734() { return commandManager; }
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }

    /** Tasks sent to the server run at once: the game here runs on one thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** One tick: every world ticks, then the tick counter advances. */
    public void tickWorlds() {
        ticks++;
        // The game's tickWorlds also runs the function manager, the network and the player list's
        // latency updates around the world ticks; only the worlds tick here.
        worlds.values().forEach(class_3218::tick);
    }
}

// Stand-in for Minecraft's MinecraftClient (net.minecraft.client.MinecraftClient, intermediary class_310): the client side of the singleplayer game, with its world, player, options, window, text renderer, renderers, sound manager and open screen. setScreen closes the old screen and shows the new one at the window's GUI size; a client tick picks the entity under the crosshair, ticks the screen, handles the key bindings as the game does (the perspective key steps the camera, the inventory key opens the inventory), ticks the world's entities and the sounds and fires END_CLIENT_TICK. At start it loads the language (en_us) that translatable texts show. Key and mouse input come through net.minecraft.client.ClientInput, frames are drawn by net.minecraft.client.FrameRenderer.
package net.minecraft;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements java.util.concurrent.Executor {
    private static class_310 instance;
    /** Where the client's lines go (chat, sounds, payloads). */
    public final Consumer<String> output;
    /** world */
    public class_638 field_1687;
    /** player */
    public class_746 field_1724;
    /** currentScreen */
    public class_437 field_1755;
    /** targetedEntity: the entity under the crosshair, if any. */
    public class_1297 field_1692;
    /** options */
    public final class_315 field_1690;
    /** interactionManager */
    public class_636 field_1761;
    /** textRenderer */
    public final class_327 field_1772;
    /** gameRenderer */
    public final class_757 field_1773;

    private final class_1041 window = new class_1041(854, 480, 2);
    private final class_1144 soundManager;
    private final class_898 entityRenderDispatcher;
    private final class_5599 entityModelLoader;

    /** Stand-in for the game's Mouse: where the cursor is, in GUI pixels (ClientInput moves it). */
    public double cursorX;
    public double cursorY;
    /** The mouse button held down (drags go to the screen with it), -1 for none. */
    public int heldMouseButton = -1;

    public class_310(Consumer<String> output) {
        this.output = output;
        instance = this;
        this.field_1690 = new class_315();
        this.field_1772 = new class_327();
        this.soundManager = new class_1144(this);
        this.entityModelLoader = new class_5599();
        this.entityRenderDispatcher = new class_898(this);
        this.field_1773 = new class_757(this);
        this.field_1761 = new class_636(this);
        class_2588.translations = loadLanguage()::get;
    }

    /** Stand-in for the language manager's load at start: the en_us.json of every namespace under assets/ in the class path's folders. */
    private static Map<String, String> loadLanguage() {
        Map<String, String> language = new HashMap<>();
        try {
            for (URL root : Collections.list(class_310.class.getClassLoader().getResources("assets"))) {
                // Only folders on the class path are read and an assets root inside a jar is
                // skipped, while the game's resource manager also reads the assets of mod jars.
                if (!root.getProtocol().equals("file")) {
                    continue;
                }
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                                .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the language files", e);
        }
        return language;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** Tasks sent to the client run at once: the game here runs on one thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** setScreen: the open screen is told it is removed, the new one is initialised at the window's GUI size (held keys are let go, as in the game). Null closes the screen. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        field_1755 = screen;
        // A null screen only closes the open one here, while the game's setScreen opens the title
        // screen instead when no world is loaded.
        if (screen != null) {
            class_304.unpressAll();
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    /** tick: one client tick: the crosshair target, the open screen, the key bindings, the world's entities (the player reads its movement keys), the sounds, then END_CLIENT_TICK. */
    public void method_1574() {
        field_1773.method_3190(1.0F);
        if (field_1755 != null) {
            field_1755.method_25393();
        }
        if (field_1724 != null) {
            method_1508();
        }
        if (field_1687 != null) {
            field_1687.tick();
        }
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** handleInputEvents: what the key bindings pressed since the last tick do; here the perspective key (F5), which steps to the next perspective, and the inventory key, which opens the inventory. */
    private void method_1508() {
        while (field_1690.field_1824.method_1436()) {
            field_1690.method_31043(field_1690.method_31044().method_31036());
        }
        while (field_1690.field_1822.method_1436()) {
            // The inventory key always opens a new class_490 for the player here, while the game
            // first opens the ridden entity's inventory when the player rides one that has an
            // inventory.
            method_1507(new class_490(field_1724));
        }
    }

    /** Stand-in for the window being resized: the open screen is laid out again for the new GUI size. */
    public void resizeWindow(int framebufferWidth, int framebufferHeight, int scaleFactor) {
        window.resize(framebufferWidth, framebufferHeight, scaleFactor);
        if (field_1755 != null) {
            field_1755.method_25410(this, window.method_4486(), window.method_4502());
        }
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** getSoundManager */
    public class_1144 method_1483() {
        return soundManager;
    }

    /** getEntityRenderDispatcher */
    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    /** getEntityModelLoader */
    public class_5599 method_31974() {
        return entityModelLoader;
    }
}

// Stand-in for the player's input in the game: screens: opening them and the mouse and keyboard on them.
package net.minecraft.client;

import java.util.Arrays;
import java.util.function.Consumer;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_481;
import net.minecraft.class_490;
import net.minecraft.server.integrated.IntegratedGame;

public final class ScreenActions {
    private ScreenActions() {
    }

    /**
     * Runs the action named by words[0]; false when it is not one of these: open inventory|creative|config (what the inventory
     * key opens, or what ModMenu's config button opens over the open screen), click X Y [left|right|middle|N], scroll X Y AMOUNT
     * (positive scrolls up), drag X1 Y1 X2 Y2 [button], type TEXT, window W H [SCALE] (the window resized). Coordinates are GUI
     * pixels. The game draws frames all the time, so before a press, a wheel turn or a drag the cursor is moved there and one
     * frame is drawn: the screen sees the hover state the player sees. A change of the open screen is printed ("screen: ...").
     */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        class_310 client = game.client();
        class_437 before = client.field_1755;
        switch (words[0]) {
            case "open" -> {
                switch (words[1]) {
                    // In the game the inventory key opens the creative screen in creative mode;
                    // here the action names the screen, whatever the game mode.
                    case "inventory" -> client.method_1507(new class_490(client.field_1724));
                    case "creative" -> client.method_1507(new class_481(client.field_1724));
                    case "config" -> {
                        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                            client.method_1507(api.getModConfigScreenFactory().create(client.field_1755));
                        }
                    }
                    default -> throw new IllegalArgumentException("open inventory|creative|config");
                }
            }
            case "click" -> {
                hover(game, words[1], words[2]);
                int button = words.length > 3 ? button(words[3]) : 0;
                ClientInput.mouseDown(client, button);
                ClientInput.mouseUp(client, button);
            }
            case "scroll" -> {
                hover(game, words[1], words[2]);
                ClientInput.scroll(client, client.cursorX, client.cursorY, Double.parseDouble(words[3]));
            }
            case "drag" -> {
                hover(game, words[1], words[2]);
                ClientInput.drag(client, client.cursorX, client.cursorY, Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        words.length > 5 ? button(words[5]) : 0);
            }
            case "type" -> ClientInput.type(client, String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
            case "window" -> client.resizeWindow(Integer.parseInt(words[1]), Integer.parseInt(words[2]),
                    words.length > 3 ? Integer.parseInt(words[3]) : 2);
            default -> {
                return false;
            }
        }
        if (client.field_1755 != before) {
            class_437 screen = client.field_1755;
            out.accept("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\""));
        }
        return true;
    }

    private static void hover(IntegratedGame game, String x, String y) {
        ClientInput.moveMouse(game.client(), Double.parseDouble(x), Double.parseDouble(y));
        game.sendEntityUpdates();
        FrameRenderer.renderFrame(game.client());
    }

    /** left, right, middle or the button's number. */
    private static int button(String name) {
        return switch (name) {
            case "left" -> 0;
            case "right" -> 1;
            case "middle" -> 2;
            default -> Integer.parseInt(name);
        };
    }
}

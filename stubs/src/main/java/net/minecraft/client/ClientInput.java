// Stand-in for the game's Keyboard and Mouse (GLFW callbacks): routes key presses, typed characters and mouse buttons, moves and wheel the way the game does. With a screen open the events go to the screen (Escape closes it through the screen's own keyPressed); with none, keys and mouse buttons press and release the key binding on that key, which the next client tick acts on, and F1 hides or shows the HUD. Coordinates are GUI pixels.
package net.minecraft.client;

import java.util.Locale;
import java.util.Map;

import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ClientInput {
    public static final int KEY_F1 = 290;

    private static final Map<String, Integer> NAMED_KEYS = Map.ofEntries(
            Map.entry("space", 32), Map.entry("escape", 256), Map.entry("esc", 256), Map.entry("enter", 257),
            Map.entry("return", 257), Map.entry("tab", 258), Map.entry("backspace", 259), Map.entry("insert", 260),
            Map.entry("delete", 261), Map.entry("right", 262), Map.entry("left", 263), Map.entry("down", 264),
            Map.entry("up", 265), Map.entry("page.up", 266), Map.entry("page.down", 267), Map.entry("home", 268),
            Map.entry("end", 269), Map.entry("keypad.enter", 335), Map.entry("left.shift", 340), Map.entry("lshift", 340),
            Map.entry("left.control", 341), Map.entry("lcontrol", 341), Map.entry("left.alt", 342),
            Map.entry("right.shift", 344), Map.entry("right.control", 345), Map.entry("right.alt", 346));

    private ClientInput() {
    }

    /**
     * The GLFW key code of a key name: a binding's translation key ("key.skillcraft.toggle_skills", its current key; "key." may
     * be left out, as in "jump"),
     * a key translation key ("key.keyboard.k"), a single letter or digit ("K"), a name ("escape", "enter", "F1",
     * "backspace", "left", "space", ...) or a number (the code itself). -1 when unknown or when the binding is on a mouse button.
     */
    public static int keyCode(String name) {
        class_304 binding = binding(name);
        if (binding != null) {
            return binding.isMouse() ? -1 : binding.boundCode();
        }
        String key = name.toLowerCase(Locale.ROOT);
        if (key.startsWith("key.keyboard.")) {
            key = key.substring("key.keyboard.".length());
        }
        if (key.matches("-?\\d+") && key.length() > 1) {
            return Integer.parseInt(key);
        }
        if (key.length() == 1) {
            char c = Character.toUpperCase(key.charAt(0));
            if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                return c;
            }
        }
        if (key.matches("f([1-9]|1\\d|2[0-5])")) {
            return 289 + Integer.parseInt(key.substring(1));
        }
        return NAMED_KEYS.getOrDefault(key, -1);
    }

    /** Presses and releases a key given by name (see keyCode); a binding on a mouse button gets a click of that button. */
    public static void tapKey(class_310 client, String name) {
        press(client, name, true);
        press(client, name, false);
    }

    /** Holds down (or lets go of) a key given by name (see keyCode); a binding on a mouse button holds that button. */
    public static void press(class_310 client, String name, boolean down) {
        class_304 binding = binding(name);
        if (binding != null && binding.isMouse()) {
            if (down) {
                mouseDown(client, binding.boundCode());
            } else {
                mouseUp(client, binding.boundCode());
            }
            return;
        }
        int code = keyCode(name);
        if (code < 0) {
            throw new IllegalArgumentException("Unknown key: " + name);
        }
        if (down) {
            keyDown(client, code);
        } else {
            keyUp(client, code);
        }
    }

    /** The binding with this translation key, or with "key." before it ("attack", "jump"), or null. */
    private static class_304 binding(String name) {
        class_304 binding = class_304.byTranslationKey(name);
        return binding != null ? binding : class_304.byTranslationKey("key." + name);
    }

    /** A key goes down (Keyboard.onKey with press). */
    public static void keyDown(class_310 client, int keyCode) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            // Scancode and modifiers are always 0, so a screen never sees Shift, Control or Alt
            // held, unlike the game, which passes the current modifier bits.
            screen.method_25404(keyCode, 0, 0);
            return;
        }
        if (keyCode == KEY_F1) {
            client.field_1690.field_1842 = !client.field_1690.field_1842;
        }
        class_304.setKeyPressed(keyCode, false, true);
        class_304.onKeyPressed(keyCode, false);
    }

    /** A key comes up (Keyboard.onKey with release). */
    public static void keyUp(class_310 client, int keyCode) {
        class_437 screen = client.field_1755;
        if (screen != null) {
            screen.method_16803(keyCode, 0, 0);
        }
        class_304.setKeyPressed(keyCode, false, false);
    }

    /** Types text into the open screen, one character at a time (Keyboard.onChar). */
    public static void type(class_310 client, String text) {
        for (char c : text.toCharArray()) {
            class_437 screen = client.field_1755;
            if (screen != null) {
                // Modifiers are always 0 here too, where the game passes the keys held while the
                // character was typed.
                screen.method_25400(c, 0);
            }
        }
    }

    /** Moves the cursor (Mouse.onCursorPos): the open screen sees the move, and a drag while a button is held. */
    public static void moveMouse(class_310 client, double x, double y) {
        double dx = x - client.cursorX;
        double dy = y - client.cursorY;
        client.cursorX = x;
        client.cursorY = y;
        class_437 screen = client.field_1755;
        // Without a screen the game turns the player's view with the mouse; this stub leaves the
        // view as it is.
        if (screen != null) {
            screen.method_16014(x, y);
            if (client.heldMouseButton >= 0) {
                screen.method_25403(x, y, client.heldMouseButton, dx, dy);
            }
        }
    }

    /** A mouse button goes down at the cursor (Mouse.onMouseButton with press). */
    public static void mouseDown(class_310 client, int button) {
        class_437 screen = client.field_1755;
        client.heldMouseButton = button;
        if (screen != null) {
            screen.method_25402(client.cursorX, client.cursorY, button);
            return;
        }
        class_304.setKeyPressed(button, true, true);
        class_304.onKeyPressed(button, true);
    }

    /** A mouse button comes up at the cursor. */
    public static void mouseUp(class_310 client, int button) {
        class_437 screen = client.field_1755;
        if (client.heldMouseButton == button) {
            client.heldMouseButton = -1;
        }
        if (screen != null) {
            screen.method_25406(client.cursorX, client.cursorY, button);
            return;
        }
        class_304.setKeyPressed(button, true, false);
    }

    /** Presses at the start, moves to the end in steps of at most one GUI pixel, releases there. */
    public static void drag(class_310 client, double fromX, double fromY, double toX, double toY, int button) {
        moveMouse(client, fromX, fromY);
        mouseDown(client, button);
        int steps = (int) Math.max(1, Math.ceil(Math.max(Math.abs(toX - fromX), Math.abs(toY - fromY))));
        for (int i = 1; i <= steps; i++) {
            moveMouse(client, fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps);
        }
        mouseUp(client, button);
    }

    /** The wheel at x, y: positive amounts scroll up (Mouse.onMouseScroll); without a screen it is the hotbar's, not handled here. */
    public static void scroll(class_310 client, double x, double y, double amount) {
        moveMouse(client, x, y);
        class_437 screen = client.field_1755;
        if (screen != null) {
            // The horizontal amount is always 0, where the game passes the wheel's sideways
            // movement.
            screen.method_25401(x, y, 0, amount);
        }
    }
}

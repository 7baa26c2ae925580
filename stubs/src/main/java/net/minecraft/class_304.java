// Stand-in for Minecraft's KeyBinding (net.minecraft.client.option.KeyBinding, intermediary class_304): a named action bound to a keyboard key or mouse button. As in the game, each binding enters a static map by its translation key when it is made, the key routing finds the binding of a pressed key through a map by key (the binding made last wins a shared key), a press counts one for wasPressed and holds isPressed until the key is released.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 implements Comparable<class_304> {
    private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();
    private static final Map<Long, class_304> KEY_TO_BINDINGS = new HashMap<>();

    private final String translationKey;
    private final String category;
    private final int defaultCode;
    private final boolean mouse;
    private int boundCode;
    private boolean pressed;
    private int timesPressed;

    /** A binding on a keyboard key (GLFW key code, -1 for none). */
    public class_304(String translationKey, int code, String category) {
        this(translationKey, code, false, category);
    }

    private class_304(String translationKey, int code, boolean mouse, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultCode = code;
        this.mouse = mouse;
        this.boundCode = code;
        synchronized (class_304.class) {
            KEYS_BY_ID.put(translationKey, this);
            KEY_TO_BINDINGS.put(keyOf(code, mouse), this);
        }
    }

    /** Stand-in for the game's constructor with InputUtil.Type.MOUSE: a binding on a mouse button (0 left, 1 right, 2 middle). */
    public static class_304 mouseButton(String translationKey, int button, String category) {
        return new class_304(translationKey, button, true, category);
    }

    /** isPressed: the key is held down. */
    public boolean method_1434() {
        return pressed;
    }

    /** wasPressed: true once for each press not yet consumed. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** setPressed */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    /** matchesKey: a keyboard binding on this key code. */
    public boolean method_1417(int keyCode, int scanCode) {
        // The scanCode is ignored, so keyCode -1 always gives false, while the game's matchesKey
        // then compares the scan code of a scan-code binding.
        return !mouse && keyCode != -1 && keyCode == boundCode;
    }

    /** The key code (or mouse button) the binding is on now. */
    public int boundCode() {
        return boundCode;
    }

    public boolean isMouse() {
        return mouse;
    }

    private void reset() {
        timesPressed = 0;
        pressed = false;
    }

    /** Stand-in for onKeyPressed(InputUtil.Key): counts one press on the binding of that key, if any. */
    public static synchronized void onKeyPressed(int code, boolean mouse) {
        class_304 binding = KEY_TO_BINDINGS.get(keyOf(code, mouse));
        if (binding != null) {
            binding.timesPressed++;
        }
    }

    /** Stand-in for setKeyPressed(InputUtil.Key, boolean): holds or releases the binding of that key, if any. */
    public static synchronized void setKeyPressed(int code, boolean mouse, boolean pressed) {
        class_304 binding = KEY_TO_BINDINGS.get(keyOf(code, mouse));
        if (binding != null) {
            binding.method_23481(pressed);
        }
    }

    /** Stand-in for unpressAll: every binding released and its pending presses dropped (the game does this when a screen opens). */
    public static synchronized void unpressAll() {
        for (class_304 binding : KEYS_BY_ID.values()) {
            binding.reset();
        }
    }

    /** Stand-in lookup: the binding with this translation key, or null. */
    public static synchronized class_304 byTranslationKey(String translationKey) {
        return KEYS_BY_ID.get(translationKey);
    }

    private static long keyOf(int code, boolean mouse) {
        return ((long) (mouse ? 1 : 0) << 32) | (code & 0xFFFFFFFFL);
    }

    @Override
    public int compareTo(class_304 other) {
        // Categories and translation keys compare as plain strings here, while the game orders
        // categories by its fixed category order and orders bindings within one category by their
        // translated names.
        int byCategory = category.compareTo(other.category);
        return byCategory != 0 ? byCategory : translationKey.compareTo(other.translationKey);
    }

    @Override
    public String toString() {
        return translationKey + (mouse ? " (mouse " : " (key ") + boundCode + ")";
    }
}

// Stand-in for Minecraft's ScreenTexts (net.minecraft.screen.ScreenTexts, intermediary class_5244): the common button texts. The stand-in has no vanilla language file, so the game's English text is the key's fallback.
package net.minecraft;

public final class class_5244 {
    /** DONE */
    public static final class_2561 field_24334 = vanilla("gui.done", "Done");

    private class_5244() {
    }

    /** A translatable text whose fallback is the game's English text. */
    public static class_5250 vanilla(String key, String english) {
        return class_5250.method_43477(new class_2588(key, english, new Object[0]));
    }
}

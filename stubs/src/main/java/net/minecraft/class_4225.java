// Stand-in for Minecraft's SoundEngine (net.minecraft.client.sound.SoundEngine, intermediary class_4225): hands out sources. There is no audio device: its sources print what they play.
package net.minecraft;

import java.util.function.Consumer;

public class class_4225 {
    private final Consumer<String> output;

    public class_4225(Consumer<String> output) {
        this.output = output;
    }

    /** createSource(mode) */
    public class_4224 createSource(class_4105 mode) {
        // Never null here; the game's engine runs out and returns null.
        return new class_4224(output);
    }

    /** RunMode: a whole sound in memory, or a stream. */
    public enum class_4105 {
        /** STATIC */
        field_18352
    }
}

// Stand-in for Minecraft's Source (net.minecraft.client.sound.Source, intermediary class_4224): one playing voice. Playing prints what would be heard through the client's output; it counts as playing for the sound's length (at its pitch), by the wall clock.
package net.minecraft;

import java.util.Locale;
import java.util.function.Consumer;

public class class_4224 {
    private final Consumer<String> output;
    private float pitch = 1.0F;
    private float volume = 1.0F;
    private boolean relative;
    private boolean attenuation = true;
    private class_4231 buffer;
    private boolean played;
    private boolean stopped;
    private long playingUntil;

    public class_4224(Consumer<String> output) {
        this.output = output;
    }

    /** setPitch */
    public synchronized void method_19639(float pitch) { this.pitch = pitch; }

    /** setVolume */
    public synchronized void method_19647(float volume) { this.volume = volume; }

    /** setRelative */
    public synchronized void method_19649(boolean relative) { this.relative = relative; }

    /** disableAttenuation */
    public synchronized void method_19657() { this.attenuation = false; }

    /** setBuffer(StaticSound): a closed sound gives the source nothing to play. */
    public synchronized void method_19642(class_4231 sound) {
        this.buffer = sound == null || sound.isClosed() ? null : sound;
    }

    /** play */
    public synchronized void method_19650() {
        played = true;
        stopped = false;
        if (buffer == null || buffer.isClosed()) {
            playingUntil = 0L;
            return;
        }
        double seconds = buffer.durationSeconds() / Math.max(0.01F, pitch);
        playingUntil = System.currentTimeMillis() + (long) Math.ceil(seconds * 1000.0);
        output.accept(String.format(Locale.ROOT, "[sound] static sound: %.2f s, %d Hz, %d channel(s), volume %.2f, pitch %.2f%s%s",
                buffer.durationSeconds(), (int) buffer.format().getSampleRate(), buffer.format().getChannels(), volume, pitch,
                relative ? ", relative" : "", attenuation ? "" : ", no attenuation"));
    }

    /** isPlaying */
    public synchronized boolean method_35598() {
        return played && !stopped && System.currentTimeMillis() < playingUntil;
    }

    /** stop */
    public synchronized void method_19655() {
        if (played) {
            stopped = true;
        }
    }

    /** isStopped: it was played and is no longer playing. */
    public synchronized boolean isStopped() {
        return played && !method_35598();
    }
}

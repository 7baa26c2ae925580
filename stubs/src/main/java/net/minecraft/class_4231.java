// Stand-in for Minecraft's StaticSound (net.minecraft.client.sound.StaticSound, intermediary class_4231): a whole decoded sound held in memory, ready to be given to a source.
package net.minecraft;

import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

public class class_4231 {
    private ByteBuffer sample;
    private final AudioFormat format;
    private boolean closed;

    public class_4231(ByteBuffer sample, AudioFormat format) {
        this.sample = sample;
        this.format = format;
    }

    public AudioFormat format() { return format; }

    public synchronized boolean isClosed() { return closed; }

    /** Length in seconds at normal pitch. */
    public synchronized double durationSeconds() {
        if (sample == null || format.getFrameSize() <= 0 || format.getFrameRate() <= 0) {
            return 0.0;
        }
        return sample.remaining() / (double) format.getFrameSize() / format.getFrameRate();
    }

    /** close: frees the data; a source given a closed sound plays nothing. */
    public synchronized void method_19687() {
        closed = true;
        sample = null;
    }
}

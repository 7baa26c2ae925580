// Stand-in for Minecraft's AudioStream (net.minecraft.client.sound.AudioStream, intermediary class_4234): decoded PCM audio with its format.
package net.minecraft;

import java.io.Closeable;

import javax.sound.sampled.AudioFormat;

public interface class_4234 extends Closeable {
    /** getFormat */
    AudioFormat method_19719();
}

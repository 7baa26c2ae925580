// Stand-in for Minecraft's NonRepeatingAudioStream (net.minecraft.client.sound.NonRepeatingAudioStream, intermediary class_9672): an audio stream that can be read whole.
package net.minecraft;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface class_9672 extends class_4234 {
    /** readAll: every PCM sample of the stream. */
    ByteBuffer method_59757() throws IOException;
}

// Stand-in for Minecraft's OggAudioStream (net.minecraft.client.sound.OggAudioStream, intermediary class_4228): opens an Ogg Vorbis stream. The headers are read for real with vorbis-java (a stream that is not Ogg Vorbis fails in the constructor, as in the game), giving the PCM format; decoding the audio itself needs a Vorbis decoder, which no served library provides, so readAll throws an IOException.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import org.gagravarr.ogg.OggFile;
import org.gagravarr.vorbis.VorbisFile;
import org.gagravarr.vorbis.VorbisInfo;

public class class_4228 implements class_9672 {
    private final VorbisFile vorbis;
    private final AudioFormat format;

    public class_4228(InputStream input) throws IOException {
        try {
            this.vorbis = new VorbisFile(new OggFile(input));
        } catch (IOException | RuntimeException e) {
            throw new IOException("Failed to read Ogg file header: " + e.getMessage(), e);
        }
        VorbisInfo info = vorbis.getInfo();
        if (info == null || info.getChannels() < 1 || info.getRate() <= 0) {
            throw new IOException("Failed to read Ogg file header: no Vorbis identification header");
        }
        this.format = new AudioFormat(info.getRate(), 16, info.getChannels(), true, false);
    }

    /** getFormat: 16-bit signed little-endian PCM at the stream's rate and channel count. */
    @Override
    public AudioFormat method_19719() {
        return format;
    }

    /** readAll: not available (see the class comment). */
    @Override
    public ByteBuffer method_59757() throws IOException {
        throw new IOException("Vorbis audio decoding is not available in this stand-in (" + format.getChannels() + " channel(s), "
                + (int) format.getSampleRate() + " Hz stream)");
    }

    @Override
    public void close() throws IOException {
        vorbis.close();
    }
}

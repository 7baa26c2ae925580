// Stand-in for Minecraft's OggAudioStream (net.minecraft.client.sound.OggAudioStream, intermediary class_4228): decodes an Ogg Vorbis stream to 16-bit PCM, here with JOrbis (the game uses LWJGL's stb_vorbis). The three Vorbis headers are read in the constructor, so a stream that is not Ogg Vorbis fails there, as in the game.
package net.minecraft;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;

public class class_4228 implements class_9672 {
    private final InputStream input;
    private final SyncState sync = new SyncState();
    private final StreamState stream = new StreamState();
    private final Page page = new Page();
    private final Packet packet = new Packet();
    private final Info info = new Info();
    private final DspState dsp = new DspState();
    private final Block block = new Block(dsp);
    private final AudioFormat format;

    public class_4228(InputStream input) throws IOException {
        this.input = input;
        sync.init();
        info.init();
        Comment comment = new Comment();
        comment.init();
        for (int headers = 0; headers < 3; ) {
            if (!nextPage()) {
                throw new IOException("Failed to read Ogg file header: the stream ends before its Vorbis headers");
            }
            if (headers == 0) {
                stream.init(page.serialno());
            }
            stream.pagein(page);
            while (headers < 3 && stream.packetout(packet) == 1) {
                if (info.synthesis_headerin(comment, packet) < 0) {
                    throw new IOException("Failed to read Ogg file header: not an Ogg Vorbis stream");
                }
                headers++;
            }
        }
        dsp.synthesis_init(info);
        block.init(dsp);
        this.format = new AudioFormat(info.rate, 16, info.channels, true, false);
    }

    /** getFormat: 16-bit signed little-endian PCM at the stream's rate and channel count. */
    @Override
    public AudioFormat method_19719() {
        return format;
    }

    /** readAll: every remaining sample, channels interleaved. */
    @Override
    public ByteBuffer method_59757() throws IOException {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        float[][][] samples = new float[1][][];
        int[] offsets = new int[info.channels];
        while (true) {
            for (int result; (result = stream.packetout(packet)) != 0; ) {
                if (result > 0 && block.synthesis(packet) == 0) {
                    dsp.synthesis_blockin(block);
                }
                for (int count; (count = dsp.synthesis_pcmout(samples, offsets)) > 0; dsp.synthesis_read(count)) {
                    for (int i = 0; i < count; i++) {
                        for (int channel = 0; channel < info.channels; channel++) {
                            int value = Math.max(-32768, Math.min(32767, (int) (samples[0][channel][offsets[channel] + i] * 32767.0F)));
                            pcm.write(value & 0xFF);
                            pcm.write((value >> 8) & 0xFF);
                        }
                    }
                }
            }
            if (page.eos() != 0 || !nextPage()) {
                // Hands back a heap buffer whose bytes are already little-endian, while the game
                // returns a direct buffer, as LWJGL's OpenAL calls need, so isDirect() is false
                // here.
                return ByteBuffer.wrap(pcm.toByteArray());
            }
            stream.pagein(page);
        }
    }

    /** The next Ogg page of the input, false at its end. */
    private boolean nextPage() throws IOException {
        while (true) {
            int result = sync.pageout(page);
            if (result > 0) {
                return true;
            }
            if (result == 0) {
                int offset = sync.buffer(4096);
                int read = input.read(sync.data, offset, 4096);
                if (read <= 0) {
                    return false;
                }
                sync.wrote(read);
            }
        }
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}

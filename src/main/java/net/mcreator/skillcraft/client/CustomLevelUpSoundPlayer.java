/*
 * Plays the level-up sound file chosen in SkillcraftSoundConfig on a channel taken from the sound
 * engine's channel access. playConfiguredSound resolves the path and lets go of any channel an
 * earlier call still holds. It then gets decoded PCM from loadBuffer and fills the requested
 * channel in an asynchronous callback. Decoding tries the Ogg Vorbis reader first and falls back
 * to a native Opus decoder when the file parses as Ogg Opus. The last decoded file is kept in
 * static fields, keyed by its absolute path and modification time, together with its duration.
 * That duration sets how long scheduleStop waits before freeing the channel.
 */
package net.mcreator.skillcraft.client;

import club.minnced.opus.util.OpusLibrary;

import com.sun.jna.ptr.PointerByReference;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;

import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.mixin.client.SoundEngineAccessor;
import net.mcreator.skillcraft.mixin.client.SoundManagerAccessor;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4225;
import net.minecraft.class_4228;
import net.minecraft.class_4231;
import net.minecraft.class_4235;

import org.gagravarr.opus.OpusAudioData;
import org.gagravarr.opus.OpusFile;
import org.gagravarr.opus.OpusInfo;

import tomp2p.opuswrapper.Opus;

public final class CustomLevelUpSoundPlayer {
	/**
	 * Floor for the hold time: a short clip, or one whose frame size or rate is unknown, is still
	 * held this long, and the cached duration falls back to it whenever the cache is cleared.
	 */
	private static final long MIN_DURATION_MS = 250L;
	/**
	 * Added to the clip length before the channel is stopped; e.g. a 1,000 ms clip gives a stop
	 * delay of max(250, 1000) + 200 = 1,200 ms.
	 */
	private static final long RELEASE_PADDING_MS = 200L;
	/**
	 * The Opus decoder is created at this rate and the resulting AudioFormat declares it,
	 * regardless of what OpusInfo reports.
	 */
	private static final int OPUS_SAMPLE_RATE = 48_000;
	/**
	 * Largest frame count per channel that one opus_decode call is allowed to return (5760 / 48000
	 * = 120 ms); it sizes the reused PCM buffer at 5760 × channels shorts.
	 */
	private static final int MAX_OPUS_FRAME_SAMPLES = 5760;

	/**
	 * Cache of the last decoded file, matched on cachedPath and cachedLastModified; these four
	 * fields are written only inside the synchronized loadBuffer and clearCachedBuffer.
	 */
	private static Path cachedPath;
	private static long cachedLastModified = Long.MIN_VALUE;
	private static class_4231 cachedBuffer;
	private static long cachedDurationMs = MIN_DURATION_MS;
	/**
	 * Handle of the sound currently held, or null; it is volatile because the channel callback and
	 * delayed stop tasks on another executor write it too.
	 */
	private static volatile class_4235.class_4236 activeHandle;
	/**
	 * Key of the last logged warning, so warnOnce suppresses repeats until a different warning or
	 * a successful load resets it.
	 */
	private static String lastWarningKey;

	private CustomLevelUpSoundPlayer() {
	}

	/**
	 * Returns true as soon as a channel has been requested, before any sound starts; returns false
	 * when no path is configured, the file is missing, the client or its sound manager is absent,
	 * or decoding fails.
	 */
	public static boolean playConfiguredSound() {
		SkillcraftSoundConfig config = SkillcraftSoundConfig.get();
		Path soundPath = config.resolveActiveLevelUpSoundPath();
		if (soundPath == null) {
			return false;
		}

		if (!Files.isRegularFile(soundPath)) {
			warnOnce("missing:" + soundPath, "Custom level-up sound file was not found: " + soundPath);
			return false;
		}

		class_310 minecraft = class_310.method_1551();
		if (minecraft == null || minecraft.method_1483() == null) {
			return false;
		}

		class_4235 channelAccess = ((SoundEngineAccessor) ((SoundManagerAccessor) minecraft.method_1483()).skillcraft$getSoundEngine()).skillcraft$getChannelAccess();
		// The previous sound is let go before loading, so it is stopped even when this call later
		// returns false because decoding fails.
		releaseActiveHandle();
		class_4231 buffer = loadBuffer(soundPath);
		if (buffer == null) {
			return false;
		}

		float volume = class_3532.method_15363(config.getLevelUpSoundVolume(), 0.0F, 1.0F);
		float pitch = class_3532.method_15363(config.getLevelUpSoundPitch(), 0.5F, 2.0F);
		// Read right after loadBuffer filled the cache; e.g. a 100 ms clip gives max(250, 100) +
		// 200 = 450 ms.
		long stopDelay = Math.max(MIN_DURATION_MS, cachedDurationMs) + RELEASE_PADDING_MS;
		// The channel arrives asynchronously, so the lambda may run after this method has already
		// returned true.
		channelAccess.method_19723(class_4225.class_4105.field_18352).thenAccept(handle -> {
			// A null handle, or one for which method_19732 is true, is dropped without touching
			// activeHandle.
			if (handle == null) {
				return;
			}
			if (handle.method_19732()) {
				return;
			}

			// A sound requested earlier may have got its channel after this request's release
			// above ran, so it is let go here, where the channels arrive in request order.
			releaseActiveHandle();
			activeHandle = handle;
			handle.method_19735(channel -> {
				channel.method_19657();
				channel.method_19649(true);
				channel.method_19647(volume);
				channel.method_19639(pitch);
				channel.method_19642(buffer);
				channel.method_19650();
			});
			// This stop fires even if no later sound replaces this one.
			scheduleStop(handle, stopDelay);
		});

		return true;
	}

	/**
	 * A path whose normalized absolute form and modification time match the cache returns the same
	 * object without decoding. Any other file clears the old cache first, so on an IOException
	 * nothing stays cached and null is returned.
	 */
	private static synchronized class_4231 loadBuffer(Path soundPath) {
		try {
			// Normalizing makes a/./b and a/b hit the same cache entry.
			Path normalizedPath = soundPath.toAbsolutePath().normalize();
			long lastModified = Files.getLastModifiedTime(normalizedPath).toMillis();
			if (cachedBuffer != null && normalizedPath.equals(cachedPath) && lastModified == cachedLastModified) {
				return cachedBuffer;
			}

			clearCachedBuffer();
			DecodedSoundData decodedSound = decodeSound(normalizedPath);
			ByteBuffer directData = toDirectBuffer(decodedSound.data);
			cachedDurationMs = calculateDurationMs(directData.remaining(), decodedSound.format);
			cachedBuffer = new class_4231(directData, decodedSound.format);
			cachedPath = normalizedPath;
			cachedLastModified = lastModified;
			// Clearing the key lets a later failure of this same file be logged again.
			lastWarningKey = null;
			return cachedBuffer;
		} catch (IOException e) {
			warnOnce("invalid:" + soundPath, "Failed to load custom level-up sound from " + soundPath + ": " + e.getMessage());
			clearCachedBuffer();
			return null;
		}
	}

	/**
	 * Calls method_19687 on the held object before dropping it, then resets every cache field to
	 * its empty value.
	 */
	private static synchronized void clearCachedBuffer() {
		if (cachedBuffer != null) {
			cachedBuffer.method_19687();
		}
		cachedBuffer = null;
		cachedPath = null;
		cachedLastModified = Long.MIN_VALUE;
		cachedDurationMs = MIN_DURATION_MS;
	}

	/**
	 * Runs method_19655 on the channel if method_35598 is true and clears activeHandle at once so
	 * a new sound can take its place. The same handle is then stopped again after 50 ms by
	 * scheduleStop.
	 */
	private static void releaseActiveHandle() {
		// Read once into a local because other threads can change the volatile field meanwhile.
		class_4235.class_4236 handle = activeHandle;
		if (handle == null) {
			return;
		}

		handle.method_19735(channel -> {
			if (channel.method_35598()) {
				channel.method_19655();
			}
		});
		activeHandle = null;
		scheduleStop(handle, 50L);
	}

	/**
	 * Runs stopHandle on the delayed executor's thread after delayMs; activeHandle is cleared only
	 * if it still points at this handle, so a sound that has since replaced it keeps running.
	 */
	private static void scheduleStop(class_4235.class_4236 handle, long delayMs) {
		CompletableFuture.delayedExecutor(delayMs, TimeUnit.MILLISECONDS).execute(() -> {
			stopHandle(handle);
			if (activeHandle == handle) {
				activeHandle = null;
			}
		});
	}

	/**
	 * Does nothing for null or when method_19732 is true; otherwise it applies the same channel
	 * action as releaseActiveHandle.
	 */
	private static void stopHandle(class_4235.class_4236 handle) {
		if (handle == null) {
			return;
		}
		if (handle.method_19732()) {
			return;
		}

		handle.method_19735(channel -> {
			if (channel.method_35598()) {
				channel.method_19655();
			}
		});
	}

	/**
	 * Rounds up to whole milliseconds with a 250 ms floor; a zero or negative frame size or rate
	 * (AudioFormat uses -1 for unknown) gives the floor. E.g. 96,000 bytes at frame size 4 and
	 * 48,000 frames/s is 24,000 frames, exactly 500 ms.
	 */
	private static long calculateDurationMs(int byteCount, AudioFormat format) {
		int frameSize = format.getFrameSize();
		float frameRate = format.getFrameRate();
		if (frameSize <= 0 || frameRate <= 0.0F) {
			return MIN_DURATION_MS;
		}

		double frameCount = (double) byteCount / (double) frameSize;
		return Math.max(MIN_DURATION_MS, (long) Math.ceil((frameCount / frameRate) * 1000.0));
	}

	/**
	 * duplicate() leaves the source's position untouched, and flip() readies the native-order copy
	 * for reading from 0.
	 */
	private static ByteBuffer toDirectBuffer(ByteBuffer source) {
		ByteBuffer sourceCopy = source.duplicate();
		ByteBuffer directBuffer = ByteBuffer.allocateDirect(sourceCopy.remaining()).order(ByteOrder.nativeOrder());
		directBuffer.put(sourceCopy);
		directBuffer.flip();
		return directBuffer;
	}

	/**
	 * Only if Vorbis decoding throws and the file also opens as an OpusFile is the Opus path
	 * taken; otherwise the original Vorbis exception is rethrown.
	 */
	private static DecodedSoundData decodeSound(Path soundPath) throws IOException {
		try {
			return decodeVorbisSound(soundPath);
		} catch (IOException vorbisException) {
			if (isOpusFile(soundPath)) {
				return decodeOpusSound(soundPath);
			}

			throw vorbisException;
		}
	}

	private static DecodedSoundData decodeVorbisSound(Path soundPath) throws IOException {
		try (InputStream input = new BufferedInputStream(Files.newInputStream(soundPath));
			 class_4228 stream = new class_4228(input)) {
			return new DecodedSoundData(stream.method_59757(), stream.method_19719());
		}
	}

	/**
	 * Works as a probe: if an OpusFile opens and closes without error, the file counts as Opus,
	 * while an IOException or IllegalArgumentException means it does not.
	 */
	private static boolean isOpusFile(Path soundPath) {
		try {
			OpusFile opusFile = new OpusFile(soundPath.toFile());
			opusFile.close();
			return true;
		} catch (IOException | IllegalArgumentException ignored) {
			return false;
		}
	}

	/**
	 * Decodes each packet to 16-bit PCM at 48 kHz, drops the header's pre-skip from the start,
	 * applies the header output gain, and returns little-endian signed bytes with a matching
	 * AudioFormat; only mono and stereo are accepted.
	 */
	private static DecodedSoundData decodeOpusSound(Path soundPath) throws IOException {
		ensureOpusLibraryLoaded();
		try (OpusFile opusFile = new OpusFile(soundPath.toFile())) {
			OpusInfo info = opusFile.getInfo();
			int channels = info.getNumChannels();
			if (channels < 1 || channels > 2) {
				throw new IOException("Unsupported Ogg Opus channel count: " + channels + ". Skillcraft currently supports mono or stereo custom level-up sounds.");
			}

			// opus_decoder_create reports its status through this one-int buffer; either a null
			// decoder or a nonzero status aborts.
			IntBuffer errorBuffer = IntBuffer.allocate(1);
			PointerByReference decoder = Opus.INSTANCE.opus_decoder_create(OPUS_SAMPLE_RATE, channels, errorBuffer);
			int decoderStatus = errorBuffer.get(0);
			if (decoder == null || decoderStatus != 0) {
				throw new IOException("Failed to initialize Ogg Opus decoder: " + describeOpusError(decoderStatus));
			}

			// The finally block frees the native decoder on every exit, including decode errors
			// thrown inside the loop.
			try {
				ShortBuffer pcmBuffer = ByteBuffer.allocateDirect(MAX_OPUS_FRAME_SAMPLES * channels * Short.BYTES)
						.order(ByteOrder.nativeOrder())
						.asShortBuffer();
				ByteArrayOutputStream pcmOutput = new ByteArrayOutputStream();
				// Pre-skip counts frames per channel, so it is converted to interleaved samples:
				// 312 frames in stereo skip 624 shorts, possibly across several packets.
				int samplesToSkip = Math.max(0, info.getPreSkip()) * channels;
				float gainMultiplier = calculateOpusGainMultiplier(info.getOutputGain());

				OpusAudioData packet;
				while ((packet = opusFile.getNextAudioPacket()) != null) {
					byte[] encodedData = packet.getData();
					if (encodedData.length == 0) {
						continue;
					}

					pcmBuffer.clear();
					// A non-negative result is frames per channel; a negative one is an Opus error
					// code.
					int decodedFrameCount = Opus.INSTANCE.opus_decode(decoder, encodedData, encodedData.length, pcmBuffer, MAX_OPUS_FRAME_SAMPLES, 0);
					if (decodedFrameCount < 0) {
						throw new IOException("Failed to decode Ogg Opus audio data: " + describeOpusError(decodedFrameCount));
					}

					int decodedSampleCount = decodedFrameCount * channels;
					short[] decodedSamples = new short[decodedSampleCount];
					pcmBuffer.position(0);
					pcmBuffer.get(decodedSamples, 0, decodedSampleCount);

					// Drops as much of the remaining pre-skip as this packet holds: with 624 left
					// and 1,920 decoded, output starts at 624 and 0 remain; with 624 left and 480
					// decoded, the whole packet is dropped and 144 remain.
					int sampleStartIndex = Math.min(samplesToSkip, decodedSampleCount);
					samplesToSkip -= sampleStartIndex;

					// Write 16-bit little-endian PCM
					for (int i = sampleStartIndex; i < decodedSampleCount; i++) {
						short sample = applyGain(decodedSamples[i], gainMultiplier);
						// The low byte goes first, then the high byte, each masked to 8 bits.
						pcmOutput.write(sample & 0xFF);
						pcmOutput.write((sample >> 8) & 0xFF);
					}
				}

				// The bytes are already little-endian, whatever the native order, which matches
				// bigEndian=false in the AudioFormat.
				ByteBuffer pcmData = ByteBuffer.allocateDirect(pcmOutput.size()).order(ByteOrder.nativeOrder());
				pcmData.put(pcmOutput.toByteArray());
				pcmData.flip();
				return new DecodedSoundData(pcmData, new AudioFormat(OPUS_SAMPLE_RATE, 16, channels, true, false));
			} finally {
				Opus.INSTANCE.opus_decoder_destroy(decoder);
			}
		}
	}

	/**
	 * OpusLibrary's own initialized flag keeps loading to once. A RuntimeException from loading is
	 * rethrown as an IOException, so loadBuffer handles it like any decode failure.
	 */
	private static void ensureOpusLibraryLoaded() throws IOException {
		if (OpusLibrary.isInitialized()) {
			return;
		}

		if (!OpusLibrary.isSupportedPlatform()) {
			throw new IOException("Ogg Opus playback is not supported on this platform by Skillcraft's bundled decoder.");
		}

		try {
			OpusLibrary.loadFromJar();
		} catch (IOException e) {
			throw e;
		} catch (RuntimeException e) {
			throw new IOException("Failed to load Skillcraft's bundled Ogg Opus decoder: " + e.getMessage(), e);
		}
	}

	// Output gain is stored in Q7.8 decibels: 10^(gain / (256 * 20))
	private static float calculateOpusGainMultiplier(int outputGainQ8) {
		if (outputGainQ8 == 0) {
			return 1.0F;
		}

		// 5120 = 256 × 20; e.g. a stored gain of 1,536 (6 dB) gives 10^0.3 ≈ 1.995.
		return (float) Math.pow(10.0D, outputGainQ8 / 5120.0D);
	}

	private static short applyGain(short sample, float gainMultiplier) {
		// Unity gain returns the sample as is, skipping the rounding and the method_15340 call.
		if (gainMultiplier == 1.0F) {
			return sample;
		}

		int adjustedSample = Math.round(sample * gainMultiplier);
		return (short) class_3532.method_15340(adjustedSample, Short.MIN_VALUE, Short.MAX_VALUE);
	}

	/**
	 * Code 0 is reported as OK without calling opus_strerror.
	 */
	private static String describeOpusError(int errorCode) {
		return errorCode == 0 ? "OK" : Opus.INSTANCE.opus_strerror(errorCode);
	}

	/**
	 * Only consecutive repeats are suppressed: alternating between two keys logs every time.
	 */
	private static void warnOnce(String key, String message) {
		if (key.equals(lastWarningKey)) {
			return;
		}
		lastWarningKey = key;
		SkillcraftMod.LOGGER.warn(message);
	}

	/**
	 * Pairs PCM bytes with the AudioFormat that describes them; loadBuffer copies the data into a
	 * direct buffer before use.
	 */
	private static final class DecodedSoundData {
		private final ByteBuffer data;
		private final AudioFormat format;

		private DecodedSoundData(ByteBuffer data, AudioFormat format) {
			this.data = data;
			this.format = format;
		}
	}
}

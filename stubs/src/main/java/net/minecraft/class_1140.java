// Stand-in for Minecraft's SoundSystem (net.minecraft.client.sound.SoundSystem, intermediary class_1140): plays sound instances whose event the sound index knows, with the game's clamps (volume 0..1, pitch 0.5..2), printing "[sound] <id> ..." through the client's output. Holds the sound engine and the channel the mod reaches through its accessors.
package net.minecraft;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class class_1140 {
    private static final Logger LOGGER = LogManager.getLogger("SoundSystem");

    private final class_1144 loader;
    private final Consumer<String> output;
    /** soundEngine */
    private final class_4225 field_18945;
    /** channel */
    private final class_4235 field_18949;
    private final Set<class_2960> unknownSounds = ConcurrentHashMap.newKeySet();

    public class_1140(class_1144 loader, Consumer<String> output) {
        this.loader = loader;
        this.output = output;
        this.field_18945 = new class_4225(output);
        this.field_18949 = new class_4235(field_18945, Runnable::run);
    }

    /** play(SoundInstance) */
    public void method_4854(class_1113 sound) {
        class_2960 id = sound.getId();
        class_1144.SoundSet set = loader.soundSet(id);
        if (set == null) {
            if (unknownSounds.add(id)) {
                LOGGER.warn("Unable to play unknown soundEvent: {}", id);
            }
            return;
        }
        if (set.empty()) {
            if (unknownSounds.add(id)) {
                LOGGER.warn("Unable to play empty soundEvent: {}", id);
            }
            return;
        }
        // The volume is only clamped here; Minecraft first multiplies it by the volume set for the
        // sound's category and then clamps the product.
        float volume = Math.max(0.0F, Math.min(1.0F, sound.getVolume()));
        float pitch = Math.max(0.5F, Math.min(2.0F, sound.getPitch()));
        if (volume <= 0.0F) {
            LOGGER.debug("Skipped playing sound {}, volume was zero.", id);
            return;
        }
        if (sound.isRelative()) {
            output.accept(String.format(Locale.ROOT, "[sound] %s volume %.2f pitch %.2f", id, volume, pitch));
        } else {
            output.accept(String.format(Locale.ROOT, "[sound] %s at %.1f %.1f %.1f volume %.2f pitch %.2f", id, sound.getX(), sound.getY(),
                    sound.getZ(), volume, pitch));
        }
    }

    /** tick: finished sources are let go. */
    public void tick() {
        field_18949.tick();
    }
}

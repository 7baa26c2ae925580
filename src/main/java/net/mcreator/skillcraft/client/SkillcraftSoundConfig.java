/*
 * Holds the client's level-up sound settings as one lazily created instance, read from and written
 * to sounds.json in a skillcraft folder under the Fabric config directory, using pretty-printed
 * Gson. get() calls load() on first use. Both load() and save() run ensureDefaults, so null or
 * blank fields are replaced before use, and both create the config and sounds folders. The resolve
 * methods turn the stored string into a file path. resolveActiveLevelUpSoundPath picks the
 * configured file, then the default sounds/levelup.ogg, or null when neither is an existing
 * regular file.
 */
package net.mcreator.skillcraft.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.SkillcraftMod;

public class SkillcraftSoundConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_DIRECTORY = "skillcraft";
    private static final String CONFIG_FILE = "sounds.json";
    private static final String DEFAULT_LEVEL_UP_SOUND_FILE = "sounds/levelup.ogg";

    /**
     * Stays null until get(), load() or save() first runs, and each load() replaces it with a new
     * object.
     */
    private static SkillcraftSoundConfig INSTANCE;

    /**
     * Relative (or absolute) path to the sound file used for level ups.
     */
    public String customLevelUpSoundFile = DEFAULT_LEVEL_UP_SOUND_FILE;

    /**
     * If enabled the file path is resolved relative to the config directory when not absolute.
     */
    public Boolean useRelativePath = true;

    /**
     * Whether built-in sounds should be used when the custom file cannot be used.
     */
    public Boolean fallbackToBuiltInSounds = true;

    /**
     * Volume of the custom level up sound.
     */
    public Float levelUpSoundVolume = 0.8F;

    /**
     * Pitch of the custom level up sound.
     */
    public Float levelUpSoundPitch = 1.0F;

    /**
     * Loads only once, so later edits to the file are not seen unless load() is called again.
     */
    public static SkillcraftSoundConfig get() {
        if (INSTANCE == null)
            load();
        return INSTANCE;
    }

    /**
     * Always leaves INSTANCE set. An empty file parses to null and an I/O failure or malformed JSON
     * is logged; both fall back to defaults. A missing file is created with defaults.
     */
    public static void load() {
        File configFile = getConfigFile();
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                // Gson fills only the keys present in the file. A missing key keeps its field
                // initializer value, while an explicit JSON null sets the field to null, which
                // ensureDefaults repairs afterwards.
                INSTANCE = GSON.fromJson(reader, SkillcraftSoundConfig.class);
                if (INSTANCE == null)
                    INSTANCE = new SkillcraftSoundConfig();
            } catch (IOException | JsonParseException e) {
                SkillcraftMod.LOGGER.error("Failed to load sound config: {}", e.getMessage());
                INSTANCE = new SkillcraftSoundConfig();
            }
        } else {
            INSTANCE = new SkillcraftSoundConfig();
            // Writes the fresh defaults to disk, so a first run leaves an editable file behind.
            save();
        }
        // Runs after every branch, so null or blank values from the file become defaults in memory
        // only; they are not written back here.
        INSTANCE.ensureDefaults();
        ensureConfigDirectories();
    }

    public static void save() {
        // Called before any load(), this writes a default instance over whatever file is on disk.
        if (INSTANCE == null)
            INSTANCE = new SkillcraftSoundConfig();
        INSTANCE.ensureDefaults();
        File configFile = getConfigFile();
        try {
            // The folders must exist before FileWriter opens the file; otherwise it throws an
            // IOException, which is logged, and nothing is saved.
            ensureConfigDirectories();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(INSTANCE, writer);
                SkillcraftMod.LOGGER.debug("Saved sound config to {}", configFile.getAbsolutePath());
            }
        } catch (IOException e) {
            SkillcraftMod.LOGGER.error("Failed to save sound config: {}", e.getMessage());
        }
    }

    public boolean shouldUseRelativePath() {
        // Null counts as true, matching the field default, so callers still get a value if the
        // field is set to null after loading.
        return useRelativePath == null ? true : useRelativePath;
    }

    public boolean shouldFallbackToBuiltInSounds() {
        return fallbackToBuiltInSounds == null ? true : fallbackToBuiltInSounds;
    }

    public float getLevelUpSoundVolume() {
        return levelUpSoundVolume == null ? 0.8F : levelUpSoundVolume;
    }

    public float getLevelUpSoundPitch() {
        return levelUpSoundPitch == null ? 1.0F : levelUpSoundPitch;
    }

    public Path resolveLevelUpSoundPath() {
        String configuredPath = customLevelUpSoundFile;
        if (configuredPath == null || configuredPath.isBlank())
            return null;
        // A null or blank path has already returned null. Example: with relative resolution on,
        // "sounds/./levelup.ogg" becomes <config>/skillcraft/sounds/levelup.ogg after resolve and
        // normalize. An absolute path is kept as it is. With relative resolution off, a relative
        // path stays relative to the process working directory.
        Path soundPath = Paths.get(configuredPath.trim());
        if (shouldUseRelativePath() && !soundPath.isAbsolute()) {
            soundPath = getConfigDirectory().toPath().resolve(soundPath);
        }
        return soundPath.normalize();
    }

    public Path resolveDefaultLevelUpSoundPath() {
        return getConfigDirectory().toPath().resolve(DEFAULT_LEVEL_UP_SOUND_FILE).normalize();
    }

    public Path resolveActiveLevelUpSoundPath() {
        Path configuredPath = resolveLevelUpSoundPath();
        if (configuredPath != null && Files.isRegularFile(configuredPath))
            return configuredPath;

        Path defaultPath = resolveDefaultLevelUpSoundPath();
        // Here the configured path equals the default path and has just failed the regular-file
        // test, so null is returned without checking the same file again.
        if (configuredPath != null && defaultPath.equals(configuredPath))
            return null;
        if (Files.isRegularFile(defaultPath))
            return defaultPath;
        return null;
    }

    /**
     * True when either sound file exists; each call checks the file system again.
     */
    public boolean shouldAttemptCustomLevelUpSound() {
        return resolveActiveLevelUpSoundPath() != null;
    }

    /**
     * Applies the same values as the field initializers; only the sound path also treats a blank
     * string as missing.
     */
    private void ensureDefaults() {
        if (customLevelUpSoundFile == null || customLevelUpSoundFile.isBlank()) {
            customLevelUpSoundFile = DEFAULT_LEVEL_UP_SOUND_FILE;
        }
        if (useRelativePath == null) {
            useRelativePath = true;
        }
        if (fallbackToBuiltInSounds == null) {
            fallbackToBuiltInSounds = true;
        }
        if (levelUpSoundVolume == null) {
            levelUpSoundVolume = 0.8F;
        }
        if (levelUpSoundPitch == null) {
            levelUpSoundPitch = 1.0F;
        }
    }

    private static File getConfigDirectory() {
        return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_DIRECTORY).toFile();
    }

    private static File getConfigFile() {
        return new File(getConfigDirectory(), CONFIG_FILE);
    }

    /**
     * mkdirs results are ignored. The sounds subfolder matches the folder of the default sound
     * path.
     */
    private static void ensureConfigDirectories() {
        File configDirectory = getConfigDirectory();
        File soundsDirectory = new File(configDirectory, "sounds");
        configDirectory.mkdirs();
        soundsDirectory.mkdirs();
    }
}

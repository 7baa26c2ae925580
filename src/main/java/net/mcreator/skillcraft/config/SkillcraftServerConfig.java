package net.mcreator.skillcraft.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.SkillType;

/**
 * Server-side configuration for Skillcraft mod.
 * This config can be edited directly in the config file (skillcraft-server.json).
 */
public class SkillcraftServerConfig implements XpMultiplierProvider {

    /**
     * Pretty printing keeps the file readable for hand editing.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "skillcraft-server.json";

    /**
     * Created lazily by get(), and replaced as a whole by load() and reload().
     */
    private static SkillcraftServerConfig INSTANCE;

    // ===== Configurable Values =====

    /** XP multipliers for vanilla skills. Values: 0.1x to 10.0x (default: 1.0) */
    public Map<String, Double> skillXpMultipliers = new HashMap<>();

    /** Global XP multiplier applied to all skills. Values: 0.1x to 10.0x (default: 1.0) */
    public double globalXpMultiplier = 1.0;

    /** Max points per combat stat (default: 0) */
    public Map<String, Integer> maxPointsPerStat = new HashMap<>();

    /** Whether each combat stat is enabled (default: true) */
    public Map<String, Boolean> enabledCombatStats = new HashMap<>();

    /**
     * Gson starts from this constructor, so fields absent from the file keep these defaults.
     */
    public SkillcraftServerConfig() {
        // Default constructor - initialize with defaults
        for (SkillType skill : SkillType.values()) {
            skillXpMultipliers.put(skill.name(), 1.0);
        }
        for (CombatStat stat : CombatStat.values()) {
            maxPointsPerStat.put(stat.name(), 0);
            enabledCombatStats.put(stat.name(), true);
        }
    }

    /**
     * Gets the current config instance, loading from file if needed.
     */
    public static SkillcraftServerConfig get() {
        // The first call reads the file, or creates it if it does not exist.
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }

    /**
     * Loads config from file, creating default if file doesn't exist.
     * Missing values are filled with defaults.
     */
    public static void load() {
        File configFile = getConfigFile();

        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                // fromJson returns null for an empty file. A map present in the file replaces the
                // default map entirely, which is why the fill-ins below are needed. An explicit
                // JSON null leaves a field null.
                INSTANCE = GSON.fromJson(reader, SkillcraftServerConfig.class);
                if (INSTANCE == null) {
                    INSTANCE = new SkillcraftServerConfig();
                }
                // Ensure map is not null (GSON may set null if field was missing)
                if (INSTANCE.skillXpMultipliers == null) {
                    INSTANCE.skillXpMultipliers = new HashMap<>();
                    for (SkillType skill : SkillType.values()) {
                        INSTANCE.skillXpMultipliers.put(skill.name(), 1.0);
                    }
                }
                // Fill in any missing skills with defaults
                for (SkillType skill : SkillType.values()) {
                    // putIfAbsent keeps values from the file and adds only the skills it lacks.
                    // Extra keys in the file are kept.
                    INSTANCE.skillXpMultipliers.putIfAbsent(skill.name(), 1.0);
                }
                // Fill in any missing combat stats with defaults
                if (INSTANCE.maxPointsPerStat == null) {
                    INSTANCE.maxPointsPerStat = new HashMap<>();
                }
                for (CombatStat stat : CombatStat.values()) {
                    INSTANCE.maxPointsPerStat.putIfAbsent(stat.name(), 0);
                }
                if (INSTANCE.enabledCombatStats == null) {
                    INSTANCE.enabledCombatStats = new HashMap<>();
                }
                for (CombatStat stat : CombatStat.values()) {
                    INSTANCE.enabledCombatStats.putIfAbsent(stat.name(), true);
                }
                // Values read from the file are used as written. The clamping and rounding in the
                // setters do not apply to them.
                SkillcraftMod.LOGGER.info("Loaded server config from {}", configFile.getAbsolutePath());
            } catch (IOException e) {
                // After a read error the defaults are used in memory only, and the file is left
                // unchanged.
                SkillcraftMod.LOGGER.error("Failed to load server config: {}", e.getMessage());
                INSTANCE = new SkillcraftServerConfig();
            }
        } else {
            // With no file yet, the defaults are written out so there is a file to edit.
            INSTANCE = new SkillcraftServerConfig();
            save();
            SkillcraftMod.LOGGER.info("Created default server config at {}", configFile.getAbsolutePath());
        }
    }

    /**
     * Saves current config to file.
     */
    public static void save() {
        if (INSTANCE == null) {
            INSTANCE = new SkillcraftServerConfig();
        }

        File configFile = getConfigFile();
        try {
            // The result of mkdirs is ignored. If the directory cannot be made, the FileWriter
            // fails and the error is logged.
            configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile)) {
                // Writes the whole instance, including any unsaved setter changes.
                GSON.toJson(INSTANCE, writer);
                SkillcraftMod.LOGGER.debug("Saved server config to {}", configFile.getAbsolutePath());
            }
        } catch (IOException e) {
            SkillcraftMod.LOGGER.error("Failed to save server config: {}", e.getMessage());
        }
    }

    /**
     * Reloads config from file (for hot-reload).
     * This will discard in-memory changes and load from file.
     */
    public static void reload() {
        INSTANCE = null;
        load();
        SkillcraftMod.LOGGER.info("Server config reloaded");
    }

    private static File getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE).toFile();
    }

    // ===== API Methods =====

    /**
     * Gets the XP multiplier for a specific skill.
     * @param skill The skill type
     * @return Multiplier (0.1x to 10.0x), defaults to 1.0 if not found
     */
    public static double getSkillXpMultiplier(SkillType skill) {
        return get().skillXpMultipliers.getOrDefault(skill.name(), 1.0);
    }

    /**
     * Sets the XP multiplier for a specific skill (in-memory only, call save() to persist).
     * @param skill The skill type
     * @param multiplier The multiplier value (0.1x to 10.0x)
     */
    public static void setSkillXpMultiplier(SkillType skill, double multiplier) {
        // Clamp to valid range
        multiplier = Math.max(0.1, Math.min(10.0, multiplier));
        // Round to 1 decimal place
        multiplier = Math.round(multiplier * 10.0) / 10.0;
        get().skillXpMultipliers.put(skill.name(), multiplier);
    }

    /**
     * Gets the global XP multiplier.
     * @return Global multiplier (0.1x to 10.0x), defaults to 1.0 if not set
     */
    public static double getGlobalXpMultiplier() {
        // Only the setters clamp to 0.1 to 10.0 and round to one decimal. For example, 3.14 is
        // stored as 3.1, 0.04 as 0.1 and 12 as 10.0.
        return get().globalXpMultiplier;
    }

    /**
     * Sets the global XP multiplier (in-memory only, call save() to persist).
     * @param multiplier The multiplier value (0.1x to 10.0x)
     */
    public static void setGlobalXpMultiplier(double multiplier) {
        // Clamp to valid range
        multiplier = Math.max(0.1, Math.min(10.0, multiplier));
        // Round to 1 decimal place
        multiplier = Math.round(multiplier * 10.0) / 10.0;
        get().globalXpMultiplier = multiplier;
    }

    /**
     * Gets the max points per stat for a combat stat.
     * @param stat The combat stat
     * @return Max points, defaults to 0 if not found
     */
    public static int getMaxPointsPerStat(CombatStat stat) {
        // 0 is the default for every built-in stat.
        return get().maxPointsPerStat.getOrDefault(stat.name(), 0);
    }

    /**
     * Sets the max points per stat for a combat stat (in-memory only, call save() to persist).
     * @param stat The combat stat
     * @param max Max points, clamped to at least 0
     */
    public static void setMaxPointsPerStat(CombatStat stat, int max) {
        get().maxPointsPerStat.put(stat.name(), Math.max(0, max));
    }

    /**
     * Checks if a combat stat is enabled.
     * @param stat The combat stat to check
     * @return true if stat is enabled, defaults to true if not found
     */
    public static boolean isCombatStatEnabled(CombatStat stat) {
        // A stat missing from the map counts as enabled.
        return get().enabledCombatStats.getOrDefault(stat.name(), true);
    }

    /**
     * Sets whether a combat stat is enabled (in-memory only, call save() to persist).
     * @param stat The combat stat
     * @param enabled true to enable, false to disable
     */
    public static void setCombatStatEnabled(CombatStat stat, boolean enabled) {
        get().enabledCombatStats.put(stat.name(), enabled);
    }

    // ===== XpMultiplierProvider Implementation =====

    @Override
    public double getEffectiveXpMultiplier(SkillType skill) {
        // The per-skill and global multipliers are multiplied. For example, 2.0 and 1.5 give 3.0.
        // Within setter ranges the product lies between 0.01 and 100.
        return getSkillXpMultiplier(skill) * getGlobalXpMultiplier();
    }
}

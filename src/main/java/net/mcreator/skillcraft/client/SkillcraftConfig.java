/*
 * Keeps one lazily created client settings object, stored as pretty-printed JSON in Fabric's
 * config directory, and exposes its fields through static getters and setters. get() loads on
 * first use. load() reads the file with Gson, fills in any skill key or overlay size the file
 * lacks, and uses defaults on a read or parse error; a missing file is created from defaults.
 * Setters change memory only, so save() must be called for a change to reach disk.
 */
package net.mcreator.skillcraft.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.skillcraft.SkillcraftMod;
import net.mcreator.skillcraft.skill.SkillType;

/**
 * Client-side configuration for Skillcraft toggleable features.
 * Saves to config/skillcraft.json
 */
public class SkillcraftConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "skillcraft.json";
    
    /**
     * Null until get(), load() or save() first runs; each load() replaces it with a new object.
     */
    private static SkillcraftConfig INSTANCE;
    
    // Per-skill XP display toggles
    public Map<String, Boolean> skillXpDisplay = new HashMap<>();
    
    // Skills HUD visibility
    public boolean showSkillsHud = true;
    
    // HUD overlay size: "small", "medium", "large"
    public String hudOverlaySize = "medium";
    
    // Master Cape particle visibility
    public boolean showCapeParticles = true;
    
    // Level-up popup messages visibility
    public boolean showLevelUpPopups = true;
    
    // Damage numbers visibility
    public boolean showDamageNumbers = true;
    
    // Health bar visibility
    public boolean showHealthBars = true;
    
    /**
     * Gson builds loaded instances through this constructor, so any field absent from the file
     * keeps these defaults; a skillXpDisplay object in the file replaces the whole map, though.
     */
    public SkillcraftConfig() {
        // Initialize all skills to enabled by default
        for (SkillType skill : SkillType.values()) {
            skillXpDisplay.put(skill.name(), true);
        }
    }
    
    /**
     * Never returns null, since every branch of load() assigns INSTANCE.
     */
    public static SkillcraftConfig get() {
        if (INSTANCE == null) {
            load();
        }
        return INSTANCE;
    }
    
    public static void load() {
        File configFile = getConfigFile();
        
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                // fromJson returns null for an empty file, which the next check turns into
                // defaults.
                INSTANCE = GSON.fromJson(reader, SkillcraftConfig.class);
                if (INSTANCE == null) {
                    INSTANCE = new SkillcraftConfig();
                }
                // Ensure all skills are in the map
                for (SkillType skill : SkillType.values()) {
                    // A file written before a skill existed gains that skill as true; names no
                    // longer in SkillType stay in the map.
                    INSTANCE.skillXpDisplay.putIfAbsent(skill.name(), true);
                }
                // Ensure a default overlay size if missing
                if (INSTANCE.hudOverlaySize == null) {
                    INSTANCE.hudOverlaySize = "medium";
                }
                SkillcraftMod.LOGGER.debug("Loaded config from {}", configFile.getAbsolutePath());
            } catch (IOException | JsonParseException e) {
                SkillcraftMod.LOGGER.error("Failed to load config: {}", e.getMessage());
                // Defaults are used in memory but not saved, so the unreadable or malformed file
                // stays as it is.
                INSTANCE = new SkillcraftConfig();
            }
        } else {
            // On a first run the defaults are written out at once, so the file exists afterwards
            // unless save fails.
            INSTANCE = new SkillcraftConfig();
            save();
        }
    }
    
    /**
     * Writes whatever is in memory. If called before any load, it creates defaults and overwrites
     * an existing file with them. A write error is logged, not thrown.
     */
    public static void save() {
        if (INSTANCE == null) {
            INSTANCE = new SkillcraftConfig();
        }
        
        File configFile = getConfigFile();
        
        try {
            // The result of mkdirs is not checked; a directory that cannot be created shows up as
            // the FileWriter's IOException.
            configFile.getParentFile().mkdirs();
            try (FileWriter writer = new FileWriter(configFile)) {
                GSON.toJson(INSTANCE, writer);
                SkillcraftMod.LOGGER.debug("Saved config to {}", configFile.getAbsolutePath());
            }
        } catch (IOException e) {
            SkillcraftMod.LOGGER.error("Failed to save config: {}", e.getMessage());
        }
    }
    
    private static File getConfigFile() {
        return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FILE).toFile();
    }
    
    // Helper methods
    
    public static boolean isSkillXpDisplayEnabled(SkillType skill) {
        // A skill missing from the map reads as enabled.
        return get().skillXpDisplay.getOrDefault(skill.name(), true);
    }
    
    public static void setSkillXpDisplay(SkillType skill, boolean enabled) {
        get().skillXpDisplay.put(skill.name(), enabled);
    }
    
    public static boolean isSkillsHudVisible() {
        return get().showSkillsHud;
    }
    
    public static void setSkillsHudVisible(boolean visible) {
        get().showSkillsHud = visible;
    }
    
    /**
     * Any stored value other than exactly small, medium or large, e.g. "Large" edited into the
     * file, reads as "medium" without changing the field.
     */
    public static String getHudOverlaySize() {
        String size = get().hudOverlaySize;
        if (size != null && (size.equals("small") || size.equals("medium") || size.equals("large"))) {
            return size;
        }
        return "medium";
    }
    
    /**
     * Any other value leaves the previous size in place; a null argument throws
     * NullPointerException from size.equals.
     */
    public static void setHudOverlaySize(String size) {
        if (size.equals("small") || size.equals("medium") || size.equals("large")) {
            get().hudOverlaySize = size;
        }
    }
    
    public static boolean areCapeParticlesVisible() {
        return get().showCapeParticles;
    }
    
    public static void setCapeParticlesVisible(boolean visible) {
        get().showCapeParticles = visible;
    }
    
    public static boolean areLevelUpPopupsVisible() {
        return get().showLevelUpPopups;
    }
    
    public static void setLevelUpPopupsVisible(boolean visible) {
        get().showLevelUpPopups = visible;
    }
    
    public static boolean areDamageNumbersVisible() {
        return get().showDamageNumbers;
    }
    
    public static void setDamageNumbersVisible(boolean visible) {
        get().showDamageNumbers = visible;
    }
    
    public static boolean areHealthBarsVisible() {
        return get().showHealthBars;
    }
    
    public static void setHealthBarsVisible(boolean visible) {
        get().showHealthBars = visible;
    }
}

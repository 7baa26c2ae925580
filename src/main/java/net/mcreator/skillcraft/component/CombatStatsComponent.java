/*
 * Stores the points a player has put into each combat stat, keyed by id string so built-in
 * CombatStat names and custom ids share one map. Built-in ids are present from construction and
 * after loading, and the setters and removePoint keep counts at 0 or above. The map is written
 * flat into the NBT tag and read back key by key.
 */
package net.mcreator.skillcraft.component;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.skillcraft.skill.CombatStat;
import net.mcreator.skillcraft.skill.CombatStatRegistry;
import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;

public class CombatStatsComponent implements AutoSyncedComponent {

    private final Map<String, Integer> allocatedPoints = new HashMap<>();

    public CombatStatsComponent() {
        // Initialize all built-in stats to 0
        for (CombatStat stat : CombatStat.values()) {
            allocatedPoints.put(stat.name(), 0);
        }
    }

    public int getAllocatedPoints(CombatStat stat) {
        return allocatedPoints.getOrDefault(stat.name(), 0);
    }

    public int getAllocatedPoints(String statId) {
        return allocatedPoints.getOrDefault(statId, 0);
    }

    public void setAllocatedPoints(CombatStat stat, int points) {
        // Negative input is stored as 0, so points = -3 stores 0; no upper bound is applied here.
        allocatedPoints.put(stat.name(), Math.max(0, points));
    }

    public void setAllocatedPoints(String statId, int points) {
        allocatedPoints.put(statId, Math.max(0, points));
    }

    public void addPoint(CombatStat stat) {
        allocatedPoints.put(stat.name(), getAllocatedPoints(stat) + 1);
    }

    public void addPoint(String statId) {
        allocatedPoints.put(statId, getAllocatedPoints(statId) + 1);
    }

    public void removePoint(CombatStat stat) {
        int current = getAllocatedPoints(stat);
        if (current > 0) {
            allocatedPoints.put(stat.name(), current - 1);
        }
    }

    public void removePoint(String statId) {
        // A missing id reads as 0, so nothing is stored for it.
        int current = getAllocatedPoints(statId);
        if (current > 0) {
            allocatedPoints.put(statId, current - 1);
        }
    }

    public int getTotalAllocatedPoints() {
        int total = 0;
        for (Map.Entry<String, Integer> entry : allocatedPoints.entrySet()) {
            String statId = entry.getKey();
            int points = entry.getValue();

            // Check if this is a built-in stat
            boolean isBuiltIn = false;
            // valueOf throws IllegalArgumentException for names that are not CombatStat constants,
            // which leaves isBuiltIn false.
            try {
                CombatStat.valueOf(statId);
                isBuiltIn = true;
            } catch (IllegalArgumentException ignored) {}

            // Only count built-in stats and registered custom stats
            if (isBuiltIn || CombatStatRegistry.getStat(statId) != null) {
                // Points under ids that are neither built-in nor registered stay in the map but
                // are skipped, so a built-in at 3 plus an unregistered id at 2 totals 3.
                total += points;
            }
        }
        return total;
    }

    public Map<String, Integer> getAllAllocatedPoints() {
        // Returns a copy, so changes by the caller do not reach this component.
        return new HashMap<>(allocatedPoints);
    }

    // ===== NBT Serialization =====

    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // The map is not cleared first, so ids missing from the tag keep their current values;
        // each key in the tag is stored with the integer read for it.
        for (String key : tag.method_10541()) {
            allocatedPoints.put(key, tag.method_10550(key));
        }
        // Ensure all built-in stats exist
        for (CombatStat stat : CombatStat.values()) {
            if (!allocatedPoints.containsKey(stat.name())) {
                allocatedPoints.put(stat.name(), 0);
            }
        }
    }

    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        for (Map.Entry<String, Integer> entry : allocatedPoints.entrySet()) {
            // Entries go straight into the given tag with no nesting, which matches how
            // readFromNbt treats every key of the tag as a stat id.
            tag.method_10569(entry.getKey(), entry.getValue());
        }
    }
}

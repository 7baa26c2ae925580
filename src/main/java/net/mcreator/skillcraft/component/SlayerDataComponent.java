/*
 * Counts kills per mob type string and stores the counts in a nested "killCounts" NBT tag. It
 * implements plain Component rather than AutoSyncedComponent.
 */
package net.mcreator.skillcraft.component;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2487;
import net.minecraft.class_7225;

import org.ladysnake.cca.api.v3.component.Component;

/**
 * Cardinal Components wrapper for slayer kill counts.
 * Tracks kill counts per mob type.
 */
public class SlayerDataComponent implements Component {

    private final Map<String, Integer> killCounts = new HashMap<>();

    public SlayerDataComponent() {
    }

    /**
     * Returns the live map, so changes made by the caller alter this component's counts.
     */
    public Map<String, Integer> getKillCounts() {
        return killCounts;
    }

    public int getKillCount(String mobType) {
        return killCounts.getOrDefault(mobType, 0);
    }

    public void incrementKillCount(String mobType) {
        // A type with no entry counts as 0, so the first kill stores 1.
        killCounts.put(mobType, getKillCount(mobType) + 1);
    }

    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        // The map is cleared first so loading replaces the counts; a tag without "killCounts"
        // leaves the map empty.
        killCounts.clear();

        if (tag.method_10545("killCounts")) {
            class_2487 killsNbt = tag.method_10562("killCounts");
            for (String key : killsNbt.method_10541()) {
                killCounts.put(key, killsNbt.method_10550(key));
            }
        }
    }

    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        class_2487 killsNbt = new class_2487();
        for (Map.Entry<String, Integer> entry : killCounts.entrySet()) {
            killsNbt.method_10569(entry.getKey(), entry.getValue());
        }
        tag.method_10566("killCounts", killsNbt);
    }
}

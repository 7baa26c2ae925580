// Stand-in for Fabric API's ItemGroupEvents.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

/**
 * There is no MODIFY_ENTRIES_ALL here; Fabric API also has that event, fired for every tab.
 */
public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private ItemGroupEvents() {
    }

    /**
     * The event fired while the entries of one creative tab are being collected, after its own entries; the
     * same key always gives the same event. Listeners add items to the collector in the order they appear.
     */
    public static synchronized Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> registryKey) {
        Objects.requireNonNull(registryKey, "registryKey");
        return EVENTS.computeIfAbsent(registryKey, key -> EventFactory.createArrayBacked(ModifyEntries.class, callbacks -> entries -> {
            for (ModifyEntries callback : callbacks) callback.modifyEntries(entries);
        }));
    }

    /** Fabric passes its FabricItemGroupEntries; here the tab's entries collector itself. */
    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(class_1761.class_7704 entries);
    }
}

// Stand-in for Trinkets' TrinketComponent: an entity's trinket inventories by group and slot name, a synced CCA component.
package dev.emi.trinkets.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.emi.trinkets.TrinketsImpl;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import org.ladysnake.cca.api.v3.component.sync.AutoSyncedComponent;
import org.ladysnake.cca.internal.ComponentsImpl;

public class TrinketComponent implements AutoSyncedComponent {
    private final class_1309 entity;
    private final Map<String, Map<String, TrinketInventory>> inventory = new LinkedHashMap<>();

    public TrinketComponent(class_1309 entity) {
        this.entity = entity;
        // The inventories are fixed from the slots loaded when the component is created, so a
        // later data reload does not reshape them here. Trinkets rebuilds an entity's inventories
        // when its slots change.
        for (SlotType type : TrinketsImpl.SLOTS) {
            inventory.computeIfAbsent(type.getGroup(), g -> new LinkedHashMap<>()).put(type.getName(), new TrinketInventory(type, this));
        }
    }

    public class_1309 getEntity() {
        return entity;
    }

    public Map<String, Map<String, TrinketInventory>> getInventory() {
        return inventory;
    }

    public boolean isEquipped(net.minecraft.class_1792 item) {
        return getAllEquipped().stream().anyMatch(pair -> pair.method_15441().method_7909() == item);
    }

    /** Every non-empty stack with its slot, by group, then slot type, then index. */
    public List<class_3545<SlotReference, class_1799>> getAllEquipped() {
        List<class_3545<SlotReference, class_1799>> equipped = new ArrayList<>();
        for (TrinketInventory inv : inventories()) {
            for (int i = 0; i < inv.stacks.length; i++) {
                if (!inv.stacks[i].method_7960()) {
                    equipped.add(new class_3545<>(new SlotReference(inv, i), inv.stacks[i]));
                }
            }
        }
        return equipped;
    }

    private List<TrinketInventory> inventories() {
        List<TrinketInventory> all = new ArrayList<>();
        inventory.values().forEach(group -> all.addAll(group.values()));
        return all;
    }

    private static String key(TrinketInventory inv, int index) {
        return inv.getSlotType().getGroup() + "/" + inv.getSlotType().getName() + "/" + index;
    }

    // A stack is saved as its item id, count and damage (other item components are not kept).
    @Override
    public void writeToNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        for (TrinketInventory inv : inventories()) {
            for (int i = 0; i < inv.stacks.length; i++) {
                class_1799 stack = inv.stacks[i];
                if (!stack.method_7960()) {
                    class_2487 item = new class_2487();
                    item.method_10582("id", ComponentsImpl.idString(class_7923.field_41178.method_10221(stack.method_7909())));
                    item.method_10569("count", stack.method_7947());
                    item.method_10569("damage", stack.method_7919());
                    tag.method_10566(key(inv, i), item);
                }
            }
        }
    }

    @Override
    public void readFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        for (TrinketInventory inv : inventories()) {
            for (int i = 0; i < inv.stacks.length; i++) {
                inv.stacks[i] = class_1799.field_8037;
                if (tag.method_10545(key(inv, i))) {
                    class_2487 item = tag.method_10562(key(inv, i));
                    class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(item.method_10558("id"))), item.method_10550("count"));
                    if (item.method_10550("damage") > 0) {
                        stack.method_7974(item.method_10550("damage"));
                    }
                    inv.stacks[i] = stack;
                }
            }
        }
    }
}

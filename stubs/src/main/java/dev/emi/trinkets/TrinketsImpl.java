// Stand-in internals of Trinkets: the player's slots, what each admits, putting a stack in, and the game harness's equip hook.
package dev.emi.trinkets;

import java.util.List;
import java.util.Map;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketItem;
import dev.emi.trinkets.api.TrinketsApi;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

public final class TrinketsImpl {
    /** The player's slots: group "chest" with one "cape" and one "elytra" slot. */
    public static final List<SlotType> SLOTS = List.of(
            new SlotType("chest", "cape", 1, TrinketsImpl::isCape),
            new SlotType("chest", "elytra", 1, stack -> stack.method_31574(class_1802.field_8833)));

    private TrinketsImpl() {
    }

    // In place of the slot's item tag: the trinket items whose id ends in "_cape" or starts with "master_".
    private static boolean isCape(class_1799 stack) {
        if (!(stack.method_7909() instanceof TrinketItem item)) {
            return false;
        }
        String path = class_7923.field_41178.method_10221(item).method_12832();
        return path.endsWith("_cape") || path.startsWith("master_");
    }

    /** Moves the stack into the inventory's first empty slot if the slot type admits it and the item's trinket can be equipped there. */
    public static boolean insert(TrinketInventory inv, class_1799 stack, class_1309 entity) {
        if (stack.method_7960() || !inv.getSlotType().admits(stack)) {
            return false;
        }
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_7960() && TrinketsApi.getTrinket(stack.method_7909()).canEquip(stack, new SlotReference(inv, i), entity)) {
                inv.method_5447(i, stack.method_7972());
                stack.method_7934(stack.method_7947());
                return true;
            }
        }
        return false;
    }

    /** Harness hook: equips the stack into the player's group/slot as equip-on-use would; returns whether it was equipped. */
    public static boolean equip(class_1657 player, String group, String slot, class_1799 stack) {
        TrinketInventory inv = TrinketsApi.getTrinketComponent(player)
                .map(c -> c.getInventory().getOrDefault(group, Map.of()).get(slot)).orElse(null);
        return inv != null && insert(inv, stack, player);
    }
}

// Stand-in internals of Trinkets: the player's slots and what each admits, read from data, putting a stack in, and the game harness's equip hook.
package dev.emi.trinkets;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.SlotType;
import dev.emi.trinkets.api.TrinketInventory;
import dev.emi.trinkets.api.TrinketsApi;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import net.minecraft.class_4080;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class TrinketsImpl {
    /** The player's slots, as the data declares them (read on each server data load). */
    public static final List<SlotType> SLOTS = new ArrayList<>();

    private TrinketsImpl() {
    }

    /**
     * Trinkets' slot and entity-slot loaders: the slots each trinkets:entities/*.json gives players, each defined by its
     * trinkets:slots/<group>/<slot>.json (amount, 1 by default) and admitting the items of the item tag trinkets:<group>/<slot>.
     */
    public static final class SlotLoader extends class_4080<List<SlotType>> implements IdentifiableResourceReloadListener {
        @Override
        public class_2960 getFabricId() {
            return class_2960.method_60655("trinkets", "slots");
        }

        @Override
        protected List<SlotType> method_18789(class_3300 manager, class_3695 profiler) {
            Map<class_2960, Path> slotFiles = manager.findResources("slots", ".json");
            List<SlotType> slots = new ArrayList<>();
            manager.findResources("entities", ".json").forEach((file, path) -> {
                JsonObject entities = read(path);
                // This stub counts only entity files in the trinkets namespace, matches only a
                // literal player id and ignores any replace flag. Trinkets reads these files from
                // every namespace and also accepts entity tags.
                if (!file.method_12836().equals("trinkets") || !entities.getAsJsonArray("entities").asList().stream()
                        .anyMatch(e -> class_2960.method_60654(e.getAsString()).equals(class_2960.method_60656("player")))) {
                    return;
                }
                for (JsonElement slot : entities.getAsJsonArray("slots")) {
                    // This stub looks up slot definitions only under the trinkets namespace, while
                    // Trinkets gathers them from every namespace.
                    Path slotFile = slotFiles.get(class_2960.method_60655("trinkets", "slots/" + slot.getAsString() + ".json"));
                    if (slotFile == null) continue;
                    JsonObject def = read(slotFile);
                    String[] name = slot.getAsString().split("/");
                    class_6862<class_1792> tag = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("trinkets", slot.getAsString()));
                    slots.add(new SlotType(name[0], name[1], def.has("amount") ? def.get("amount").getAsInt() : 1, stack -> stack.method_31573(tag)));
                }
            });
            return slots;
        }

        @Override
        protected void method_18788(List<SlotType> slots, class_3300 manager, class_3695 profiler) {
            SLOTS.clear();
            SLOTS.addAll(slots);
        }

        private static JsonObject read(Path path) {
            try (Reader reader = Files.newBufferedReader(path)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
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

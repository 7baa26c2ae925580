// Stand-in for Minecraft's Block (net.minecraft.block.Block, intermediary class_2248): properties, cached states, id-based names and simple loot.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class class_2248 extends class_4970 {
    private final List<class_2769<?>> properties = new ArrayList<>();
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private class_2680 defaultState;
    private String translationKey;
    private Optional<List<String>> lootTable;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        appendProperties(properties);
        Map<class_2769<?>, Comparable<?>> entries = new LinkedHashMap<>();
        for (class_2769<?> p : properties) entries.put(p, p.defaultValue());
        this.defaultState = stateFor(entries);
    }

    /** Declares the block's state properties (called from the constructor, as in the game). */
    protected void appendProperties(List<class_2769<?>> builder) {
    }

    synchronized class_2680 stateFor(Map<class_2769<?>, Comparable<?>> entries) {
        return states.computeIfAbsent(new LinkedHashMap<>(entries), e -> new class_2680(this, e));
    }

    public class_2680 method_9564() { return defaultState; }
    protected final void method_9590(class_2680 state) { this.defaultState = state; }

    /** The state placed for a placement context (the default state unless a block says otherwise). */
    public class_2680 method_9605(class_1750 context) { return method_9564(); }

    public class_6880.class_6883<class_2248> method_40142() {
        if (class_7923.field_41175.method_47983(this) instanceof class_6880.class_6883<class_2248> ref) return ref;
        throw new IllegalStateException("Block is not registered: " + this);
    }

    public String method_9539() {
        if (translationKey == null) {
            Optional<class_5321<class_2248>> key = class_7923.field_41175.method_29113(this);
            if (key.isEmpty()) return "block.unregistered";
            translationKey = "block." + key.get().method_29177().method_12836() + "." + key.get().method_29177().method_12832().replace('/', '.');
        }
        return translationKey;
    }

    @Override
    public class_1792 method_8389() { return class_1792.method_7867(this); }

    /** The loot of one state: the block's loot table file if the resources hold one, else its built-in rule. */
    protected List<class_1799> getDrops(class_2680 state) {
        List<class_1799> drops = new ArrayList<>();
        List<String> table = lootTable();
        if (table != null) {
            // Each pool yields one stack of the first item entry found in it. The game instead
            // rolls the pool, tests its conditions and applies its functions, so silk-touch,
            // chance and count rules have no effect here.
            for (String id : table) drops.add(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(id))));
        } else if (!settings.dropsNothing) {
            class_1792 item = settings.dropItem != null ? class_7923.field_41178.method_10223(class_2960.method_60654(settings.dropItem)) : method_8389();
            drops.add(new class_1799(item, settings.dropCount));
        }
        drops.removeIf(class_1799::method_7960);
        return drops;
    }

    /** Item ids named by data/<ns>/loot_table/blocks/<path>.json (one per pool), or null when there is no such file. */
    private synchronized List<String> lootTable() {
        if (lootTable == null) lootTable = Optional.ofNullable(readLootTable());
        return lootTable.orElse(null);
    }

    private List<String> readLootTable() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        String path = "/data/" + id.method_12836() + "/loot_table/blocks/" + id.method_12832() + ".json";
        try (InputStream in = class_2248.class.getResourceAsStream(path)) {
            if (in == null) return null;
            List<String> items = new ArrayList<>();
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (root.has("pools")) {
                for (JsonElement pool : root.getAsJsonArray("pools")) {
                    String item = firstItem(pool.getAsJsonObject().getAsJsonArray("entries"));
                    if (item != null) items.add(item);
                }
            }
            return items;
        } catch (Exception e) {
            throw new IllegalStateException("Bad loot table " + path, e);
        }
    }

    private static String firstItem(com.google.gson.JsonArray entries) {
        if (entries == null) return null;
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            String type = entry.has("type") ? entry.get("type").getAsString() : "";
            if (type.endsWith("item")) return entry.get("name").getAsString();
            String child = firstItem(entry.getAsJsonArray("children"));
            if (child != null) return child;
        }
        return null;
    }

    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        // The world, position, block entity, entity and tool are ignored. The game puts them into
        // the loot context, so an enchanted tool changes nothing here.
        return state.method_26204().getDrops(state);
    }

    /** Drops a stack as an item entity near the middle of the block, as the game does for block drops. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Unlike the game's dropStack, this ignores the doTileDrops game rule and spawns the item
        // entity without giving it the default pickup delay.
        if (world.field_9236 || stack.method_7960()) return;
        class_5819 random = world.field_9229;
        double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (random.method_43058() - 0.5) * 0.5 - 0.125;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.5;
        world.method_8649(new class_1542(world, x, y, z, stack));
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_29113(this).map(k -> k.method_29177().toString()).orElse("unregistered") + "}";
    }
}

// Stand-in for Minecraft's ItemStack (net.minecraft.item.ItemStack, intermediary class_1799): an item, a count and component changes over the item's defaults.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0, new LinkedHashMap<>());
    private final class_1792 item;
    private int count;
    /** Component changes: a value overrides the item's default, an empty Optional removes it. */
    private final Map<class_9331<?>, Optional<?>> changes;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item.method_8389(), count, new LinkedHashMap<>());
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Optional<?>> changes) {
        this.item = item;
        this.count = count;
        this.changes = changes;
    }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public boolean method_31573(class_6862<class_1792> tag) { return class_7923.field_41178.method_47983(method_7909()).method_40220(tag); }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { if (this != field_8037) this.count = count; }
    public void method_7933(int amount) { method_7939(count + amount); }
    public void method_7934(int amount) { method_7933(-amount); }
    public int method_7914() { return method_57825(class_9334.MAX_STACK_SIZE, 1); }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, new LinkedHashMap<>(changes));
    }

    public class_1799 method_46651(int count) {
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return method_7960() ? field_8037 : copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_46651(taken);
        method_7934(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T method_57824(class_9331<? extends T> type) {
        if (method_7960()) return null;
        Optional<?> change = changes.get(type);
        if (change != null) return (T) change.orElse(null);
        return item.getDefaultComponent(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        T previous = (T) method_57824(type);
        if (this == field_8037) return previous;
        if (Objects.equals(value, item.getDefaultComponent(type))) changes.remove(type);
        else changes.put(type, Optional.ofNullable(value));
        return previous;
    }

    public int method_7936() { return method_57825(class_9334.MAX_DAMAGE, 0); }
    public int method_7919() { return Math.max(0, Math.min(method_57825(class_9334.DAMAGE, 0), method_7936())); }
    public void method_7974(int damage) { method_57379(class_9334.DAMAGE, Math.max(0, Math.min(damage, method_7936()))); }
    /**
     * Stacks with the unbreakable component still count as damageable here, while Minecraft
     * excludes them.
     */
    public boolean method_7963() { return method_57826(class_9334.MAX_DAMAGE) && method_57826(class_9334.DAMAGE); }
    public boolean method_7986() { return method_7963() && method_7919() > 0; }

    /** Wears the stack by amount on a server (creative players are not special-cased); at max damage the stack breaks. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!(entity.method_37908() instanceof class_3218) || !method_7963() || amount <= 0) return;
        // Enchantments never reduce the wear here, while Minecraft first passes the amount through
        // its enchantment helper, so Unbreaking can cancel it, and it also reports the break.
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            method_7934(1);
        }
    }

    public void method_7978(class_6880<class_1887> enchantment, int level) {
        method_57379(class_9334.ENCHANTMENTS, class_1890.method_57532(this).with(enchantment, Math.max(level, class_1890.method_57532(this).method_57536(enchantment))));
    }

    public boolean method_7942() { return !class_1890.method_57532(this).method_57543(); }

    public class_1799 method_7910(class_1937 world, class_1309 user) { return method_7909().method_7861(this, world, user); }
    public float method_7924(class_2680 state) { return method_7909().method_7865(this, state); }
    /**
     * The results of postMine and postHit are not turned into used-item statistics here, while
     * Minecraft increments them when these return true.
     */
    public void method_7952(class_1937 world, class_2680 state, class_2338 pos, class_1657 miner) { method_7909().method_7879(this, world, state, pos, miner); }
    public boolean method_7873(class_1309 target, class_1657 attacker) { return method_7909().method_7873(this, target, attacker); }

    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.CUSTOM_NAME);
        return custom != null ? custom : method_7909().method_7864(this);
    }

    public class_2561 method_7954() {
        return class_2561.method_43470("[").method_10852(method_7964()).method_10852(class_2561.method_43470("]"));
    }

    /** The name line, the item's own lines, then the attribute modifiers by slot group, as the game builds a tooltip. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7964());
        // The enchantment lines and other component lines that Minecraft adds to a tooltip are
        // left out here.
        method_7909().method_7851(this, context, lines, type);
        class_9285 modifiers = method_57825(class_9334.field_49636, class_9285.field_49326);
        if (modifiers.comp_2394()) {
            for (class_9274 group : class_9274.values()) {
                boolean header = false;
                for (class_9285.class_9287 entry : modifiers.comp_2393()) {
                    if (entry.comp_2397() != group) continue;
                    if (!header) {
                        lines.add(class_2561.method_43473());
                        lines.add(class_2561.method_43471("item.modifiers." + group.method_15434()));
                        header = true;
                    }
                    // Every modifier is shown as plus or take here, while Minecraft shows the base
                    // attack damage and speed modifiers as an equals total that includes the
                    // player's base value.
                    lines.add(modifierLine(entry));
                }
            }
        }
        if (method_7986() && type.method_8035()) {
            lines.add(class_2561.method_43469("item.durability", method_7936() - method_7919(), method_7936()));
        }
        return lines;
    }

    private static class_2561 modifierLine(class_9285.class_9287 entry) {
        class_1322 modifier = entry.comp_2396();
        int op = modifier.comp_2450().ordinal();
        // Knockback resistance additions are shown as stored here, while Minecraft multiplies them
        // by 10.
        double value = op == 0 ? modifier.comp_2449() : modifier.comp_2449() * 100.0;
        String shown = new java.text.DecimalFormat("#.##").format(Math.abs(value));
        class_2561 name = class_2561.method_43471(entry.comp_2395().comp_349().method_26830());
        return class_2561.method_43469("attribute.modifier." + (value < 0 ? "take." : "plus.") + op, shown, name);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7909() != b.method_7909()) return false;
        if (a.method_7960() && b.method_7960()) return true;
        return a.changes.equals(b.changes);
    }

    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a == b || a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    /** Writes id, count and the saved component changes into the prefix compound. */
    public class_2520 method_57376(class_7225.class_7874 registries, class_2520 prefix) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = (class_2487) prefix;
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 components = new class_2487();
        for (Map.Entry<class_9331<?>, Optional<?>> change : changes.entrySet()) {
            writeComponent(components, change.getKey(), change.getValue());
        }
        if (!components.method_33133()) nbt.method_10566("components", components);
        return nbt;
    }

    @SuppressWarnings("unchecked")
    private static <T> void writeComponent(class_2487 out, class_9331<T> type, Optional<?> value) {
        if (type.codec() == null) return;
        if (value.isEmpty()) out.method_10566("!" + type, new class_2487());
        else type.codec().write().accept(out, type.toString(), (T) value.get());
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 compound) || !compound.method_10545("id")) return Optional.empty();
        class_2960 id = class_2960.method_60654(compound.method_10558("id"));
        if (!class_7923.field_41178.method_10250(id)) return Optional.empty();
        // The count is taken as stored here, while Minecraft's codec rejects counts outside 1 to
        // 99.
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id), compound.method_10545("count") ? compound.method_10550("count") : 1);
        class_2487 components = compound.method_10562("components");
        for (String key : components.method_10541()) {
            boolean removed = key.startsWith("!");
            class_9331<?> type = class_7923.DATA_COMPONENT_TYPE.method_10223(class_2960.method_60654(removed ? key.substring(1) : key));
            if (type != null && type.codec() != null) readComponent(stack, type, removed ? null : type.codec().read().apply(components, key));
        }
        return Optional.of(stack);
    }

    @SuppressWarnings("unchecked")
    private static <T> void readComponent(class_1799 stack, class_9331<T> type, Object value) {
        stack.changes.put(type, Optional.ofNullable((T) value));
    }

    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        return nbt.method_33133() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}

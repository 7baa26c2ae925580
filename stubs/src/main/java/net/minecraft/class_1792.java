// Stand-in for Minecraft's Item (net.minecraft.item.Item, intermediary class_1792): default components, id-based names and the use hooks.
package net.minecraft;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new IdentityHashMap<>();
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage");
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed");
    private final Map<class_9331<?>, Object> components;
    private final boolean fireproof;
    private final class_1792 recipeRemainder;
    private String translationKey;

    public class_1792(class_1793 settings) {
        this.components = Map.copyOf(settings.components);
        this.fireproof = settings.fireproof;
        this.recipeRemainder = settings.recipeRemainder;
    }

    public static class_1792 method_7867(class_2248 block) {
        return field_8003.getOrDefault(block, class_1802.field_8162);
    }

    /** The default value of a component on stacks of this item, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getDefaultComponent(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @Override public class_1792 method_8389() { return this; }
    public class_1792 method_7858() { return recipeRemainder; }
    public class_1799 method_7854() { return new class_1799(this); }

    public class_9285 method_7844() {
        class_9285 modifiers = getDefaultComponent(class_9334.field_49636);
        return modifiers != null ? modifiers : class_9285.field_49326;
    }

    public String method_7876() {
        if (translationKey == null) {
            java.util.Optional<class_5321<class_1792>> key = class_7923.field_41178.method_29113(this);
            if (key.isEmpty()) return "item.unregistered";
            translationKey = "item." + key.get().method_29177().method_12836() + "." + key.get().method_29177().method_12832().replace('/', '.');
        }
        return translationKey;
    }

    public String method_7866(class_1799 stack) { return method_7876(); }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }

    /** Using the item in the air: food starts being eaten (by a hungry player, or always for food that says so); other items pass unless a subclass acts. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_4174 food = stack.method_57824(class_9334.FOOD);
        if (food == null) return class_1271.method_22430(stack);
        // Unlike Minecraft, the hand is never set as the one in use, and creative players get no
        // pass from the hunger check.
        return food.canAlwaysEat() || user.getFoodLevel() < 20 ? class_1271.method_22428(stack) : class_1271.method_22431(stack);
    }

    /** Ticks the item is used for before it is finished (eating takes 32), 0 for items not used over time. */
    public int method_7881(class_1799 stack, class_1309 user) {
        // Every food takes 32 ticks here, while Minecraft uses each food's own eating time.
        return stack.method_57826(class_9334.FOOD) ? 32 : 0;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** The end of using an item (eating food calls the eater's eatFood). */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_4174 food = stack.method_57824(class_9334.FOOD);
        // Only players eat here, and other living users get the stack back unchanged, while
        // Minecraft lets any living entity eat.
        return food != null && user instanceof class_1657 player ? player.method_18866(world, stack, food) : stack;
    }

    /** How much faster than by hand this item breaks the block. */
    public float method_7865(class_1799 stack, class_2680 state) { return 1.0F; }

    /** Whether the item is the right tool for the block (isCorrectForDrops); a plain item is not. */
    public boolean isCorrectForDrops(class_1799 stack, class_2680 state) { return false; }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) { return false; }
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) { }

    @Override
    public String toString() {
        return class_7923.field_41178.method_29113(this).map(k -> k.method_29177().toString()).orElse("unregistered");
    }

    /** What the tooltip code can read the registries through. */
    public interface class_9635 {
        class_9635 DEFAULT = () -> null;

        class_7225.class_7874 method_59527();
    }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new HashMap<>();
        boolean fireproof;
        class_1792 recipeRemainder;

        public class_1793() {
            components.put(class_9334.MAX_STACK_SIZE, 64);
            components.put(class_9334.RARITY, class_1814.field_8906);
            components.put(class_9334.ENCHANTMENTS, class_9304.DEFAULT);
            components.put(class_9334.field_49636, class_9285.field_49326);
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_7889(int maxCount) { return method_57349(class_9334.MAX_STACK_SIZE, maxCount); }

        public class_1793 method_7895(int maxDamage) {
            method_57349(class_9334.MAX_DAMAGE, maxDamage);
            method_57349(class_9334.MAX_STACK_SIZE, 1);
            return method_57349(class_9334.DAMAGE, 0);
        }

        public class_1793 method_7894(class_1814 rarity) { return method_57349(class_9334.RARITY, rarity); }
        public class_1793 method_24359() { fireproof = true; return this; }
        public class_1793 method_19265(class_4174 food) { return method_57349(class_9334.FOOD, food); }
        public class_1793 method_57348(class_9285 modifiers) { return method_57349(class_9334.field_49636, modifiers); }
        public class_1793 method_7896(class_1792 remainder) { recipeRemainder = remainder; return this; }
    }
}

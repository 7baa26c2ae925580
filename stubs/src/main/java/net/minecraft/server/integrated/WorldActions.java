// Stand-in for the player's input in the game: breaking blocks over the ticks it takes, placing blocks, using items on blocks, eating and drinking, brewing, smelting, crafting, enchanting, grindstones and fishing, each through the game's own path.
package net.minecraft.server.integrated;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1536;
import net.minecraft.class_1661;
import net.minecraft.class_1718;
import net.minecraft.class_1734;
import net.minecraft.class_1787;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1812;
import net.minecraft.class_1867;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3803;
import net.minecraft.class_3956;
import net.minecraft.class_7923;
import net.minecraft.class_9694;
import net.minecraft.class_9696;

public final class WorldActions {
    private WorldActions() {
    }

    /** Runs the action named by words[0]; false when it is not one of these. */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        class_3222 player = game.player();
        class_1937 world = player.method_37908();
        switch (words[0]) {
            case "setblock", "fill" -> {
                boolean box = words[0].equals("fill");
                class_2338 from = pos(words, 1), to = box ? pos(words, 4) : from;
                class_2680 state = state(words[box ? 7 : 4]);
                for (int x = Math.min(from.method_10263(), to.method_10263()); x <= Math.max(from.method_10263(), to.method_10263()); x++) {
                    for (int y = Math.min(from.method_10264(), to.method_10264()); y <= Math.max(from.method_10264(), to.method_10264()); y++) {
                        for (int z = Math.min(from.method_10260(), to.method_10260()); z <= Math.max(from.method_10260(), to.method_10260()); z++) {
                            world.method_8652(new class_2338(x, y, z), state, 3);
                        }
                    }
                }
            }
            case "block" -> out.accept("block: " + world.method_8320(pos(words, 1)));
            case "break" -> {
                class_2338 pos = pos(words, 1);
                boolean broken = player.field_13974.processBlockBreakingAction(pos, true);
                int t = 0;
                if (broken && world.method_8320(pos).calcBlockBreakingDelta(player, world, pos) < 1.0F) {
                    float progress = 0, delta;
                    while (progress < 1.0F && (delta = world.method_8320(pos).calcBlockBreakingDelta(player, world, pos)) > 0) {
                        game.tick();
                        t++;
                        progress += delta;
                    }
                    broken = player.field_13974.processBlockBreakingAction(pos, false);
                }
                out.accept("break: " + (broken ? "broken after " + t + " ticks" : "refused"));
            }
            case "eat", "drink" -> {
                class_1799 stack = player.method_6047();
                int time = stack.method_7909().method_7881(stack, player);
                class_1269 result = useHeld(player);
                if (!result.method_23665() || time <= 0) {
                    out.accept(words[0] + ": " + result);
                    return true;
                }
                int t = 1;
                for (; t < time && player.method_6047() == stack; t++) game.tick();
                boolean finished = player.method_6047() == stack;
                if (finished) player.method_6122(class_1268.field_5808, stack.method_7910(world, player));
                game.tick();
                out.accept(words[0] + ": " + (finished ? "finished after " + t + " ticks" : "stopped"));
            }
            case "smelt" -> {
                class_2609 furnace = blockEntity(world, words, class_2609.class);
                class_1799 held = player.method_6047();
                boolean smeltable = world.method_8433().method_8132(class_3956.field_17546, new class_9696(held), world).isPresent();
                boolean fuel = class_2609.fuelTimes().containsKey(held.method_7909());
                out.accept("smelt: " + (furnace != null && (smeltable && put(player, furnace, 0, 64) || fuel && put(player, furnace, 1, 64))));
            }
            case "brew" -> {
                class_2589 stand = blockEntity(world, words, class_2589.class);
                class_1799 held = player.method_6047();
                boolean moved = false;
                if (stand != null && held.method_7909() instanceof class_1812) {
                    for (int slot = 0; slot < 3 && !moved; slot++) moved = put(player, stand, slot, 1);
                } else if (stand != null) {
                    moved = held.method_31574(class_1802.BLAZE_POWDER) && put(player, stand, 4, 64) || put(player, stand, 3, 64);
                }
                out.accept("brew: " + moved);
            }
            case "take" -> {
                class_2586 blockEntity = blockEntity(world, words, class_2586.class);
                int[] slots = blockEntity instanceof class_2609 ? new int[] {2} : blockEntity instanceof class_2589 ? new int[] {0, 1, 2} : new int[0];
                int taken = 0;
                for (int slot : slots) {
                    class_1799 stack = ((class_1263) blockEntity).method_5438(slot);
                    int count = stack.method_7947();
                    player.method_31548().method_7394(stack);
                    taken += count - stack.method_7947();
                    ((class_1263) blockEntity).method_5431();
                }
                out.accept("take: " + taken);
            }
            case "craft" -> out.accept("craft: " + craft(player, class_2960.method_60654(words[1])));
            case "enchant" -> {
                class_1718 menu = new class_1718(1, world, pos(words, 1));
                if (!menu.method_7597(player)) {
                    out.accept("enchant: no enchanting table there");
                    return true;
                }
                menu.inventory.method_5447(0, player.method_6047());
                player.method_6122(class_1268.field_5808, class_1799.field_8037);
                class_1661 inventory = player.method_31548();
                for (int i = 0; i < inventory.field_7547.size() && menu.inventory.method_5438(1).method_7960(); i++) {
                    if (inventory.field_7547.get(i).method_31574(class_1802.LAPIS_LAZULI)) menu.inventory.method_5447(1, inventory.method_5441(i));
                }
                boolean enchanted = menu.method_7604(player, Integer.parseInt(words[4]));
                menu.method_7595(player);
                out.accept("enchant: " + enchanted);
            }
            case "grind" -> {
                class_3803 menu = new class_3803(1, world, pos(words, 1));
                if (!menu.method_7597(player)) {
                    out.accept("grind: no grindstone there");
                    return true;
                }
                menu.field_16772.method_5447(0, player.method_6047());
                player.method_6122(class_1268.field_5808, class_1799.field_8037);
                class_1799 taken = menu.method_7601(player, 2);
                menu.method_7595(player);
                out.accept("grind: " + (taken.method_7960() ? "nothing" : taken));
            }
            case "fish" -> {
                if (!(player.method_6047().method_7909() instanceof class_1787)) {
                    out.accept("fish: hold a fishing rod");
                    return true;
                }
                if (player.field_7513 == null) useHeld(player);
                class_1536 hook = player.field_7513;
                int limit = words.length > 1 ? Integer.parseInt(words[1]) : 1200, t = 0;
                for (; t < limit && hook != null && player.field_7513 == hook && (words.length > 1 || !hook.isBiting()); t++) game.tick();
                if (hook != null && player.field_7513 == hook) useHeld(player);
                out.accept("fish: reeled in after " + t + " ticks");
            }
            // Levels are added straight to the field, so a negative total is not clamped to zero
            // as the game's addExperienceLevels does.
            case "xp" -> out.accept("xp: " + (player.field_7520 += Integer.parseInt(words[1])) + " levels");
            default -> {
                return false;
            }
        }
        return true;
    }

    private static class_2338 pos(String[] words, int at) {
        return new class_2338(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    /** A block state written as the game writes it: id, then [property=value,...]. */
    private static class_2680 state(String text) {
        int open = text.indexOf('[');
        class_2960 id = class_2960.method_60654(open < 0 ? text : text.substring(0, open));
        if (!class_7923.field_41175.method_10250(id)) throw new IllegalArgumentException("no block " + id);
        class_2680 state = class_7923.field_41175.method_10223(id).method_9564();
        if (open >= 0) {
            for (String entry : text.substring(open + 1, text.length() - 1).split(",")) {
                String[] kv = entry.split("=");
                class_2769<?> property = state.method_28501().stream().filter(p -> p.method_11899().equals(kv[0])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no property " + kv[0] + " on " + id));
                state = with(state, property, kv[1]);
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        return state.method_11657(property, property.method_11900(value).orElseThrow(() -> new IllegalArgumentException("bad value " + value + " for " + property)));
    }

    private static <T> T blockEntity(class_1937 world, String[] words, Class<T> type) {
        class_2586 blockEntity = world.method_8321(pos(words, 1));
        return type.isInstance(blockEntity) ? type.cast(blockEntity) : null;
    }

    /** The held item used in the air, through the server's use path. */
    private static class_1269 useHeld(class_3222 player) {
        return player.field_13974.method_14256(player, player.method_37908(), player.method_6047(), class_1268.field_5808);
    }

    /** Moves the held stack, or what fits of it (at most max a slot), into a slot of a container, as clicking it into the open menu does. */
    private static boolean put(class_3222 player, class_1263 container, int slot, int max) {
        class_1799 held = player.method_6047(), there = container.method_5438(slot);
        if (held.method_7960() || !there.method_7960() && !class_1799.method_31577(there, held)) return false;
        int moved = Math.min(held.method_7947(), Math.min(max, held.method_7914()) - there.method_7947());
        if (moved <= 0) return false;
        if (there.method_7960()) container.method_5447(slot, held.method_7971(moved));
        else {
            there.method_7933(moved);
            held.method_7934(moved);
            container.method_5431();
        }
        return true;
    }

    /**
     * Crafting by the recipe book: when the inventory holds the recipe's items they go onto a crafting grid, the chosen recipe
     * makes the result if the grid matches it (the stand-in keeps no shapes, so another recipe of the same items, e.g. the
     * pickaxe's for the axe, must not be taken), and the player takes it from the result slot (onTakeItem uses the grid up)
     * into the inventory.
     */
    private static String craft(class_3222 player, class_2960 id) {
        class_1937 world = player.method_37908();
        if (!(world.method_8433().method_8130(id).map(e -> e.comp_1933()).orElse(null) instanceof class_1867 recipe)) return "no recipe " + id;
        class_1661 inventory = player.method_31548();
        List<class_1792> missing = new ArrayList<>(recipe.ingredients());
        for (class_1799 stack : inventory.field_7547) {
            for (int n = 0; n < stack.method_7947(); n++) missing.remove(stack.method_7909());
        }
        if (!missing.isEmpty()) return "missing " + missing;
        class_1277 grid = new class_1277(9);
        List<class_1799> placed = new ArrayList<>();
        for (class_1792 item : recipe.ingredients()) {
            int slot = 0;
            while (!inventory.field_7547.get(slot).method_31574(item)) slot++;
            class_1799 one = inventory.field_7547.get(slot).method_7971(1);
            grid.method_5447(placed.size(), one);
            placed.add(one);
        }
        class_9694 input = new class_9694(placed);
        class_1799 result = recipe.method_8115(input, world) ? recipe.method_8116(input, world.method_30349()) : class_1799.field_8037;
        new class_1734(grid).method_7667(player, result);
        String made = result.toString();
        inventory.method_7394(result);
        if (!result.method_7960()) player.method_7328(result, false);
        return made;
    }
}

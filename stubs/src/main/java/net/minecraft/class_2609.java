// Stand-in for Minecraft's AbstractFurnaceBlockEntity (net.minecraft.block.entity.AbstractFurnaceBlockEntity, intermediary class_2609): input 0, fuel 1, output 2, and the smelting tick.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public abstract class class_2609 extends class_2586 implements class_1263 {
    private static Map<class_1792, Integer> fuelTimes;
    protected class_2371<class_1799> inventory = class_2371.method_10213(3, class_1799.field_8037);
    protected int field_11981, field_11980, field_11989, field_11988;
    private final class_3956<? extends class_1874> recipeType;

    protected class_2609(class_2591<?> type, class_2338 pos, class_2680 state, class_3956<? extends class_1874> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    /** Burn ticks of each fuel item. */
    public static synchronized Map<class_1792, Integer> fuelTimes() {
        // Only these items and any planks or logs burn here; the game lists many more fuels, such
        // as wooden tools, wool and carpets.
        if (fuelTimes == null) {
            fuelTimes = new IdentityHashMap<>();
            fuelTimes.put(class_1802.LAVA_BUCKET, 20000);
            fuelTimes.put(class_1802.COAL_BLOCK, 16000);
            fuelTimes.put(class_1802.BLAZE_ROD, 2400);
            fuelTimes.put(class_1802.COAL, 1600);
            fuelTimes.put(class_1802.CHARCOAL, 1600);
            fuelTimes.put(class_1802.STICK, 100);
            for (class_1792 item : class_7923.field_41178) {
                String path = class_7923.field_41178.method_10221(item).method_12832();
                if (path.endsWith("_planks") || item.method_7854().method_31573(class_3489.LOGS)) fuelTimes.put(item, 300);
            }
        }
        return fuelTimes;
    }

    public boolean isBurning() { return field_11981 > 0; }

    protected int method_11200(class_1799 fuel) {
        return fuel.method_7960() ? 0 : fuelTimes().getOrDefault(fuel.method_7909(), 0);
    }

    private int cookTimeFor(class_1937 world) {
        return world.method_8433().method_8132(recipeType, new class_9696(inventory.get(0)), world).map(e -> e.comp_1933().method_8167()).orElse(200);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, class_2609 furnace) {
        boolean wasBurning = furnace.isBurning(), dirty = false;
        if (furnace.isBurning()) furnace.field_11981--;
        class_1799 input = furnace.inventory.get(0), fuel = furnace.inventory.get(1);
        if (furnace.isBurning() || !input.method_7960() && !fuel.method_7960()) {
            class_1799 result = input.method_7960() ? class_1799.field_8037 : world.method_8433().method_8132(furnace.recipeType, new class_9696(input), world)
                .map(e -> e.comp_1933().method_59982(new class_9696(input), world.method_30349())).orElse(class_1799.field_8037);
            boolean fits = furnace.canAccept(result);
            if (!furnace.isBurning() && fits) {
                furnace.field_11981 = furnace.method_11200(fuel);
                furnace.field_11980 = furnace.field_11981;
                if (furnace.isBurning()) {
                    dirty = true;
                    class_1792 fuelItem = fuel.method_7909();
                    fuel.method_7934(1);
                    if (fuel.method_7960()) furnace.inventory.set(1, fuelItem == class_1802.LAVA_BUCKET ? new class_1799(class_1802.BUCKET) : class_1799.field_8037);
                }
            }
            if (furnace.isBurning() && fits) {
                if (furnace.field_11988 <= 0) furnace.field_11988 = furnace.cookTimeFor(world);
                if (++furnace.field_11989 >= furnace.field_11988) {
                    // A finished item is not recorded as a used recipe, so unlike the game this
                    // furnace never grants experience.
                    furnace.field_11989 = 0;
                    class_1799 output = furnace.inventory.get(2);
                    if (output.method_7960()) furnace.inventory.set(2, result.method_7972());
                    else output.method_7933(result.method_7947());
                    input.method_7934(1);
                    furnace.field_11988 = furnace.cookTimeFor(world);
                    dirty = true;
                }
            } else {
                furnace.field_11989 = 0;
            }
        } else if (furnace.field_11989 > 0) {
            furnace.field_11989 = Math.max(0, furnace.field_11989 - 2);
        }
        if (wasBurning != furnace.isBurning()) {
            dirty = true;
            state = state.method_11657(class_2363.field_11105, furnace.isBurning());
            world.method_8652(pos, state, 3);
        }
        if (dirty) method_31663(world, pos, state);
    }

    private boolean canAccept(class_1799 result) {
        if (result.method_7960()) return false;
        class_1799 output = inventory.get(2);
        if (output.method_7960()) return true;
        return class_1799.method_31577(output, result) && output.method_7947() + result.method_7947() <= Math.min(method_5444(), output.method_7914());
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        class_1799 old = inventory.get(slot);
        inventory.set(slot, stack);
        if (slot == 0 && !class_1799.method_31577(old, stack)) {
            field_11989 = 0;
            if (world != null) field_11988 = cookTimeFor(world);
            method_5431();
        }
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        inventory.clear();
        class_1262.method_5429(nbt, inventory, registries);
        field_11981 = nbt.method_10550("BurnTime");
        field_11989 = nbt.method_10550("CookTime");
        field_11988 = nbt.method_10550("CookTimeTotal");
        field_11980 = method_11200(inventory.get(1));
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10569("BurnTime", field_11981);
        nbt.method_10569("CookTime", field_11989);
        nbt.method_10569("CookTimeTotal", field_11988);
        class_1262.method_5426(nbt, inventory, registries);
    }
}

// Stand-in for Minecraft's BrewingStandBlockEntity (net.minecraft.block.entity.BrewingStandBlockEntity, intermediary class_2589): bottles 0-2, ingredient 3, blaze powder 4; a brew takes 400 ticks.
package net.minecraft;

import java.util.Map;

public class class_2589 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(5, class_1799.field_8037);
    public int field_11878;
    public int fuel;
    private class_1792 itemBrewing;

    public class_2589(class_2338 pos, class_2680 state) {
        super(class_2591.BREWING_STAND, pos, state);
    }

    /** Ingredient to the potion a water-based bottle turns into (gunpowder makes any potion a splash potion instead). */
    private static Map<class_1792, class_6880<class_1842>> recipes() {
        // Only these five ingredients brew, and each ignores what the bottle already holds: sugar
        // turns even a water bottle into swiftness here, where the game needs an awkward potion
        // and knows many more recipes.
        return Map.of(class_1802.NETHER_WART, class_1847.AWKWARD, class_1802.SUGAR, class_1847.SWIFTNESS,
            class_1802.BLAZE_POWDER, class_1847.STRENGTH, class_1802.GHAST_TEAR, class_1847.REGENERATION, class_1802.RABBIT_FOOT, class_1847.LEAPING);
    }

    private boolean canCraft() {
        class_1799 ingredient = inventory.get(3);
        if (ingredient.method_7960() || !(ingredient.method_31574(class_1802.GUNPOWDER) || recipes().containsKey(ingredient.method_7909()))) return false;
        for (int i = 0; i < 3; i++) if (inventory.get(i).method_7909() instanceof class_1812) return true;
        return false;
    }

    private void craft() {
        class_1799 ingredient = inventory.get(3);
        for (int i = 0; i < 3; i++) {
            class_1799 bottle = inventory.get(i);
            if (!(bottle.method_7909() instanceof class_1812)) continue;
            if (ingredient.method_31574(class_1802.GUNPOWDER)) {
                class_1799 splash = new class_1799(class_1802.field_8436);
                splash.method_57379(class_9334.field_49651, bottle.method_57825(class_9334.field_49651, class_1844.DEFAULT));
                inventory.set(i, splash);
            } else {
                bottle.method_57379(class_9334.field_49651, new class_1844(recipes().get(ingredient.method_7909())));
            }
        }
        ingredient.method_7934(1);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, class_2589 stand) {
        class_1799 fuelStack = stand.inventory.get(4);
        if (stand.fuel <= 0 && fuelStack.method_31574(class_1802.BLAZE_POWDER)) {
            stand.fuel = 20;
            fuelStack.method_7934(1);
            method_31663(world, pos, state);
        }
        boolean canCraft = stand.canCraft();
        if (stand.field_11878 > 0) {
            stand.field_11878--;
            if (stand.field_11878 == 0 && canCraft) {
                stand.craft();
            } else if (!canCraft || !stand.inventory.get(3).method_31574(stand.itemBrewing)) {
                stand.field_11878 = 0;
            }
            // Unlike the game, the tick never updates the block's bottle properties and plays no
            // brewing sound.
            method_31663(world, pos, state);
        } else if (canCraft && stand.fuel > 0) {
            stand.fuel--;
            stand.field_11878 = 400;
            stand.itemBrewing = stand.inventory.get(3).method_7909();
            method_31663(world, pos, state);
        }
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        inventory.clear();
        class_1262.method_5429(nbt, inventory, registries);
        field_11878 = nbt.method_10550("BrewTime");
        fuel = nbt.method_10550("Fuel");
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10569("BrewTime", field_11878);
        class_1262.method_5426(nbt, inventory, registries);
        nbt.method_10569("Fuel", fuel);
    }
}

// Stand-in for Minecraft's CampfireBlockEntity (net.minecraft.block.entity.CampfireBlockEntity, intermediary class_3924): four slots cooked by campfire recipes.
package net.minecraft;

public class class_3924 extends class_2586 implements class_3829 {
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);
    private final int[] cookingTimes = new int[4];
    private final int[] cookingTotalTimes = new int[4];

    public class_3924(class_2338 pos, class_2680 state) {
        super(class_2591.CAMPFIRE, pos, state);
    }

    public static void litServerTick(class_1937 world, class_2338 pos, class_2680 state, class_3924 campfire) {
        boolean changed = false;
        for (int i = 0; i < campfire.items.size(); i++) {
            class_1799 stack = campfire.items.get(i);
            if (stack.method_7960()) continue;
            changed = true;
            if (++campfire.cookingTimes[i] >= campfire.cookingTotalTimes[i]) {
                class_9696 input = new class_9696(stack);
                class_1799 result = world.method_8433().method_8132(class_3956.field_17549, input, world)
                    .map(e -> e.comp_1933().method_59982(input, world.method_30349())).orElse(stack);
                // A finished item is only dropped and its slot cleared; unlike the game, no block
                // update is sent to clients and no block-change game event is emitted.
                class_1264.method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), result);
                campfire.items.set(i, class_1799.field_8037);
            }
        }
        if (changed) method_31663(world, pos, state);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        items.clear();
        class_1262.method_5429(nbt, items, registries);
        if (nbt.method_10573("CookingTimes", class_2520.INT_ARRAY_TYPE)) {
            int[] t = nbt.method_10561("CookingTimes");
            System.arraycopy(t, 0, cookingTimes, 0, Math.min(4, t.length));
        }
        if (nbt.method_10573("CookingTotalTimes", class_2520.INT_ARRAY_TYPE)) {
            int[] t = nbt.method_10561("CookingTotalTimes");
            System.arraycopy(t, 0, cookingTotalTimes, 0, Math.min(4, t.length));
        }
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        class_1262.method_5427(nbt, items, true, registries);
        nbt.method_10539("CookingTimes", cookingTimes);
        nbt.method_10539("CookingTotalTimes", cookingTotalTimes);
    }

    @Override
    public void method_5448() { items.clear(); }
}

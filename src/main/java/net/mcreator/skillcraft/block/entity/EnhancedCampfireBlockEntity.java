/*
 * Keeps four item slots, each with its own progress count and total time held at the same index in
 * two parallel arrays, and cooks them on each call to cookTick. A slot's total is looked up from
 * its campfire recipe the first time the item is seen, and progress rises by one per tick. When
 * progress reaches the total, the recipe's output is dropped at the block's position and the
 * slot's stack and both counters go back to empty and zero. The load and save overrides keep the
 * stacks and both arrays under matching tag keys.
 */
package net.mcreator.skillcraft.block.entity;

import java.util.Optional;

import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3829;
import net.minecraft.class_3920;
import net.minecraft.class_3956;
import net.minecraft.class_7225;
import net.minecraft.class_8786;
import net.minecraft.class_9696;

public class EnhancedCampfireBlockEntity extends class_2586 implements class_3829 {
    /**
     * Fixed at four slots; index i here matches index i in both arrays below.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(4, class_1799.field_8037);
    private final int[] cookingProgress = new int[4];
    private final int[] cookingTime = new int[4];

    public EnhancedCampfireBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /**
     * Called once per tick. Each occupied slot advances by one and finishes once its progress
     * reaches the stored total. A total still 0 is first set from the slot's campfire recipe; an
     * item without one keeps 0 and finishes on its first occupied tick, because progress is 1 by
     * then.
     */
    public static void cookTick(class_1937 level, class_2338 pos, class_2680 state, EnhancedCampfireBlockEntity blockEntity) {
        boolean flag = false;

        for (int i = 0; i < blockEntity.items.size(); i++) {
            class_1799 itemstack = blockEntity.items.get(i);
            if (!itemstack.method_7960()) {
                flag = true;
                // Zero marks a total not yet looked up, so the recipe search runs once per item
                // rather than on every tick.
                if (blockEntity.cookingTime[i] == 0) {
                    blockEntity.cookingTime[i] = level.method_8433().method_8132(class_3956.field_17549, new class_9696(itemstack), level)
                        .map(recipe -> recipe.comp_1933().method_8167()).orElse(0);
                }
                blockEntity.cookingProgress[i]++;
                if (blockEntity.cookingProgress[i] >= blockEntity.cookingTime[i]) {
                    class_9696 singlerecipeinput = new class_9696(itemstack);
                    class_1863 recipemanager = level.method_8433();
                    // The recipe is searched again at the finish because only its time was stored,
                    // not the recipe itself.
                    Optional<class_8786<class_3920>> optional = recipemanager.method_8132(
                        class_3956.field_17549, singlerecipeinput, level);

                    if (optional.isPresent()) {
                        class_1799 result = optional.get().comp_1933().method_59982(singlerecipeinput, level.method_30349());
                        if (!result.method_7960()) {
                            popResource(level, pos, result);
                        }
                    }

                    // Clearing the stack and both counters together lets the next item in this
                    // slot start at progress 0 and get its own total; for example, a total of 600
                    // finishes on the 600th occupied tick.
                    blockEntity.items.set(i, class_1799.field_8037);
                    blockEntity.cookingProgress[i] = 0;
                    blockEntity.cookingTime[i] = 0;
                    method_31663(level, pos, state);
                }
            }
        }

        // Set when any slot held an item this tick, so a campfire with all four slots empty is
        // left untouched.
        if (flag) {
            method_31663(level, pos, state);
        }
    }

    public class_2371<class_1799> getItems() {
        return this.items;
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        // Emptied first so a slot missing from the tag ends up empty instead of keeping its old
        // stack.
        this.items.clear();
        class_1262.method_5429(tag, this.items, registries);
        // Each array is read only when its key holds the type fetched next; otherwise the current
        // values stay.
        if (tag.method_10573("CookingTimes", 11)) {
            int[] times = tag.method_10561("CookingTimes");
            // Progress is saved under "CookingTimes", so it is copied into cookingProgress.
            // Math.min keeps a saved array longer than four from overrunning, and a shorter one
            // leaves the remaining slots as they were.
            System.arraycopy(times, 0, this.cookingProgress, 0, Math.min(this.cookingTime.length, times.length));
        }
        if (tag.method_10573("CookingTotalTimes", 11)) {
            int[] totalTimes = tag.method_10561("CookingTotalTimes");
            System.arraycopy(totalTimes, 0, this.cookingTime, 0, Math.min(this.cookingTime.length, totalTimes.length));
        }
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        class_1262.method_5427(tag, this.items, true, registries);
        // These key names must match the ones read in method_11014 for progress and totals to
        // survive a reload.
        tag.method_10539("CookingTimes", this.cookingProgress);
        tag.method_10539("CookingTotalTimes", this.cookingTime);
    }

    @Override
    public void method_5448() {
        this.items.clear();
    }

    private static void popResource(class_1937 level, class_2338 pos, class_1799 stack) {
        // The stack is spawned at the block's own x, y and z coordinates.
        class_1264.method_5449(level, pos.method_10263(), pos.method_10264(), pos.method_10260(), stack);
    }
}

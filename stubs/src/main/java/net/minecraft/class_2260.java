// Stand-in for Minecraft's BrewingStandBlock (net.minecraft.block.BrewingStandBlock, intermediary class_2260).
package net.minecraft;

/**
 * Declares no state properties, unlike the game's brewing stand, which has three bottle-slot
 * booleans.
 */
public class class_2260 extends class_2248 implements class_2343 {
    public class_2260(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2589(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        if (world.field_9236 || type != class_2591.BREWING_STAND) return null;
        return (w, pos, s, be) -> class_2589.tick(w, pos, s, (class_2589) be);
    }
}

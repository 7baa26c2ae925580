// Stand-in for Minecraft's AbstractFurnaceBlock (net.minecraft.block.AbstractFurnaceBlock, intermediary class_2363).
package net.minecraft;

import java.util.List;

public abstract class class_2363 extends class_2248 implements class_2343 {
    public static final class_2754<class_2350> field_11104 = class_2741.field_12481;
    public static final class_2746 field_11105 = class_2741.field_12548;

    protected class_2363(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(field_11104); builder.add(field_11105); }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Only the plain furnace type gets a ticker here. In the game each furnace subclass passes
        // its own type, so blast furnaces and smokers tick as well.
        if (world.field_9236 || type != class_2591.FURNACE) return null;
        return (w, pos, s, be) -> class_2609.tick(w, pos, s, (class_2609) be);
    }
}

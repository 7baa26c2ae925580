// Stand-in for Minecraft's WallTorchBlock (net.minecraft.block.WallTorchBlock, intermediary class_2555).
package net.minecraft;

import java.util.List;

public class class_2555 extends class_2527 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    public class_2555(class_2400 particle, class_4970.class_2251 settings) {
        super(particle, settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(FACING); }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Never null and no support check, unlike Minecraft's WallTorchBlock.
        class_2350 side = context.method_8038();
        return FACING.method_11898().contains(side) ? method_9564().method_11657(FACING, side) : method_9564();
    }
}

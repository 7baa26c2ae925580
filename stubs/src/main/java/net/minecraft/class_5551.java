// Stand-in for Minecraft's EndRodBlock (net.minecraft.block.EndRodBlock, intermediary class_5551).
package net.minecraft;

import java.util.List;

public class class_5551 extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12525;

    public class_5551(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(FACING); }

    /**
     * Unlike the game, this never flips to face away from a same-facing end rod.
     */
    @Override
    public class_2680 method_9605(class_1750 context) { return method_9564().method_11657(FACING, context.method_8038()); }
}

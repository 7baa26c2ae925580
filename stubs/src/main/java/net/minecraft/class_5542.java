// Stand-in for Minecraft's AmethystClusterBlock (net.minecraft.block.AmethystClusterBlock, intermediary class_5542).
package net.minecraft;

import java.util.List;

public class class_5542 extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    protected final float height, xzOffset;

    public class_5542(float height, float xzOffset, class_4970.class_2251 settings) {
        super(settings);
        this.height = height;
        this.xzOffset = xzOffset;
        method_9590(method_9564().method_11657(FACING, class_2350.field_11036));
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(FACING); builder.add(WATERLOGGED); }

    /**
     * Unlike the game, WATERLOGGED is not set from the fluid at the placed position.
     */
    @Override
    public class_2680 method_9605(class_1750 context) { return method_9564().method_11657(FACING, context.method_8038()); }
}

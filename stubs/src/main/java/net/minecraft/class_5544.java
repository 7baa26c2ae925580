// Stand-in for Minecraft's CandleBlock (net.minecraft.block.CandleBlock, intermediary class_5544).
package net.minecraft;

import java.util.List;
import java.util.function.ToIntFunction;

/**
 * Without the game's placement override, placing on a candle never raises CANDLES.
 */
public class class_5544 extends class_2248 {
    public static final class_2758 CANDLES = class_2741.CANDLES;
    public static final class_2746 LIT = class_2741.field_12548;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    public static final ToIntFunction<class_2680> field_27177 = state -> state.method_11654(LIT) ? 3 * state.method_11654(CANDLES) : 0;

    public class_5544(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(CANDLES); builder.add(LIT); builder.add(WATERLOGGED); }
}

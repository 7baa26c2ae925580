// Stand-in for Minecraft's FlintAndSteelItem (net.minecraft.item.FlintAndSteelItem, intermediary class_1786): lights an unlit campfire, candle or furnace-like block.
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2680 state = world.method_8320(context.method_8037());
        // Clicking a block without this unlit property fails here, while Minecraft's flint and
        // steel would set fire beside it.
        if (!state.method_28498(class_2741.field_12548) || state.method_11654(class_2741.field_12548)) return class_1269.field_5811;
        if (!world.field_9236) {
            world.method_8652(context.method_8037(), state.method_11657(class_2741.field_12548, true), 11);
            if (context.method_8036() != null) context.method_8041().method_7970(1, context.method_8036(), class_1304.field_6173);
        }
        return world.field_9236 ? class_1269.field_5812 : class_1269.field_5807;
    }
}

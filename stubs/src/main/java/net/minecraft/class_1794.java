// Stand-in for Minecraft's HoeItem (net.minecraft.item.HoeItem, intermediary class_1794): tills dirt-like blocks with air above into farmland.
package net.minecraft;

import java.util.Map;

public class class_1794 extends class_1766 {
    protected static final Map<class_2248, class_2680> field_8023 = Map.of(
        class_2246.field_10566, class_2246.FARMLAND.method_9564(), class_2246.field_10219, class_2246.FARMLAND.method_9564(),
        class_2246.field_10253, class_2246.field_10566.method_9564(),
        class_2246.field_28685, class_2246.field_10566.method_9564());

    public class_1794(class_1834 material, class_1792.class_1793 settings) {
        super(material, class_3481.HOE_MINEABLE, settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 tilled = field_8023.get(world.method_8320(pos).method_26204());
        // Every entry here needs a face other than the bottom and air above it, while Minecraft
        // gives each tillable block its own check, one of which needs neither.
        if (tilled == null || context.method_8038() == class_2350.field_11033 || !world.method_8320(pos.method_10084()).method_26215()) return class_1269.field_5811;
        if (!world.field_9236) {
            world.method_8652(pos, tilled, 11);
            if (context.method_8036() != null) context.method_8041().method_7970(1, context.method_8036(), context.method_20287() == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
        }
        return world.field_9236 ? class_1269.field_5812 : class_1269.field_5807;
    }
}

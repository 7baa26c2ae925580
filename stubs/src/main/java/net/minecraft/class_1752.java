// Stand-in for Minecraft's BoneMealItem (net.minecraft.item.BoneMealItem, intermediary class_1752): grows a crop by 2-5 stages.
package net.minecraft;

public class class_1752 extends class_1792 {
    public class_1752(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_2680 state = world.method_8320(pos);
        class_2758 age = null;
        for (class_2769<?> p : state.method_28501()) if (p.method_11899().equals("age") && p instanceof class_2758 ip) age = ip;
        // Any block with an integer age property qualifies here, while Minecraft asks the block's
        // own Fertilizable code.
        boolean fertilizable = age != null && !(state.method_26204() instanceof class_2421) && state.method_11654(age) < age.max();
        if (!fertilizable) return class_1269.field_5811;
        if (!world.field_9236) {
            world.method_8652(pos, state.method_11657(age, Math.min(age.max(), state.method_11654(age) + 2 + world.field_9229.method_43048(4))), 2);
            context.method_8041().method_7934(1);
        }
        return world.field_9236 ? class_1269.field_5812 : class_1269.field_5807;
    }
}

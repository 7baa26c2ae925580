// Stand-in for Minecraft's BlockItem (net.minecraft.item.BlockItem, intermediary class_1747): places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    @Override
    public String method_7876() { return block.method_9539(); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /** Sets the block's placement state at the context's position (flags 11) and takes one item. */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        if (!world.method_8652(context.method_8037(), state, 11)) return class_1269.field_5814;
        // One item is taken even from creative players, whose stack Minecraft's BlockItem leaves
        // unchanged.
        context.method_8041().method_7934(1);
        return world.field_9236 ? class_1269.field_5812 : class_1269.field_5807;
    }

    public void method_7713(java.util.Map<class_2248, class_1792> map, class_1792 item) {
        map.put(block, item);
    }
}

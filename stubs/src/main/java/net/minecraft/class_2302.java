// Stand-in for Minecraft's CropBlock (net.minecraft.block.CropBlock, intermediary class_2302): grows by AGE; a mature crop drops its produce and its seed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2302 extends class_2248 {
    public static final class_2758 AGE = class_2741.field_12550;

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(method_9824()); }

    protected class_2758 method_9824() { return AGE; }
    public int method_9827() { return method_9824().max(); }
    public int method_9829(class_2680 state) { return state.method_11654(method_9824()); }
    public boolean method_9825(class_2680 state) { return method_9829(state) >= method_9827(); }

    @Override
    protected List<class_1799> getDrops(class_2680 state) {
        List<class_1799> drops = new ArrayList<>();
        if (method_9825(state) && settings.dropItem != null) {
            drops.add(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(settings.dropItem)), settings.dropCount));
        }
        // One of the block's own item at any age. The random bonus that the game's crop loot
        // tables add for a mature crop is left out.
        drops.add(new class_1799(method_8389()));
        drops.removeIf(class_1799::method_7960);
        return drops;
    }
}

// Stand-in for Minecraft's NetherWartBlock (net.minecraft.block.NetherWartBlock, intermediary class_2421).
package net.minecraft;

import java.util.List;

public class class_2421 extends class_2248 {
    public static final class_2758 AGE = class_2741.field_12497;

    public class_2421(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(AGE); }
}

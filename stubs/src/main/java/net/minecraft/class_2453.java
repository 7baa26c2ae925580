// Stand-in for Minecraft's RedstoneLampBlock (net.minecraft.block.RedstoneLampBlock, intermediary class_2453).
package net.minecraft;

import java.util.List;

public class class_2453 extends class_2248 {
    public static final class_2746 field_11413 = class_2741.field_12548;

    public class_2453(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(field_11413); }
}

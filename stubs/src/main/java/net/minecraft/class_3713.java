// Stand-in for Minecraft's GrindstoneBlock (net.minecraft.block.GrindstoneBlock, intermediary class_3713).
package net.minecraft;

import java.util.List;

public class class_3713 extends class_2248 {
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    public class_3713(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Only FACING is added, while Minecraft's grindstone also has a face property for floor, wall
     * or ceiling placement.
     */
    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(FACING); }
}

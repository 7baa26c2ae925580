// Stand-in for Minecraft's CocoaBlock (net.minecraft.block.CocoaBlock, intermediary class_2282).
package net.minecraft;

import java.util.List;

/**
 * Only AGE; the game's cocoa block also has a facing.
 */
public class class_2282 extends class_2248 {
    public static final class_2758 AGE = class_2741.field_12556;

    public class_2282(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(AGE); }
}

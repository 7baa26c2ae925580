// Stand-in for Minecraft's LanternBlock (net.minecraft.block.LanternBlock, intermediary class_3749).
package net.minecraft;

import java.util.List;

/**
 * Declares only its two properties; the game's lantern also checks what holds it up.
 */
public class class_3749 extends class_2248 {
    public static final class_2746 HANGING = class_2741.field_16561;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    public class_3749(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(HANGING); builder.add(WATERLOGGED); }
}

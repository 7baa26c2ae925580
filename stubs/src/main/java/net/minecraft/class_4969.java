// Stand-in for Minecraft's RespawnAnchorBlock (net.minecraft.block.RespawnAnchorBlock, intermediary class_4969).
package net.minecraft;

import java.util.List;

/**
 * Charges only; no charging, exploding or respawning.
 */
public class class_4969 extends class_2248 {
    public static final class_2758 field_23153 = class_2741.CHARGES;

    public class_4969(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(field_23153); }
}

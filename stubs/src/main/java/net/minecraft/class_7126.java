// Stand-in for Minecraft's SculkCatalystBlock (net.minecraft.block.SculkCatalystBlock, intermediary class_7126).
package net.minecraft;

import java.util.List;

/**
 * Only the bloom property is declared here, whereas the game's sculk catalyst block also has a
 * block entity.
 */
public class class_7126 extends class_2248 {
    public static final class_2746 BLOOM = class_2741.BLOOM;

    public class_7126(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) { builder.add(BLOOM); }
}

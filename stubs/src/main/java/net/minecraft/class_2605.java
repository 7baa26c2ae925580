// Stand-in for Minecraft's EnchantingTableBlockEntity (net.minecraft.block.entity.EnchantingTableBlockEntity, intermediary class_2605).
package net.minecraft;

public class class_2605 extends class_2586 {
    /**
     * The game's other animation fields and its client tick are absent here.
     */
    public float field_11964;

    public class_2605(class_2338 pos, class_2680 state) {
        super(class_2591.ENCHANTING_TABLE, pos, state);
    }
}

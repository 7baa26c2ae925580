// Stand-in for Minecraft's BlockEntityProvider (net.minecraft.block.BlockEntityProvider, intermediary class_2343): a block that carries a block entity.
package net.minecraft;

public interface class_2343 {
    class_2586 method_10123(class_2338 pos, class_2680 state);

    /** The ticker the world runs each tick for this block's entity, or null for none. */
    default <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return null;
    }
}

// Stand-in for Minecraft's EnchantingTableBlock (net.minecraft.block.EnchantingTableBlock, intermediary class_2331).
package net.minecraft;

/**
 * Has no ticker, unlike the game's table, which ticks on the client to animate its book.
 */
public class class_2331 extends class_2248 implements class_2343 {
    public class_2331(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2605(pos, state);
    }
}

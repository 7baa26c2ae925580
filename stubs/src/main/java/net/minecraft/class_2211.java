// Stand-in for Minecraft's BambooBlock (net.minecraft.block.BambooBlock, intermediary class_2211).
package net.minecraft;

/**
 * No age, leaves or stage properties and no growth, unlike the game's bamboo.
 */
public class class_2211 extends class_2248 {
    public class_2211(class_4970.class_2251 settings) {
        super(settings);
    }
}

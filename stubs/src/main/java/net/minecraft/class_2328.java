// Stand-in for Minecraft's DragonEggBlock (net.minecraft.block.DragonEggBlock, intermediary class_2328).
package net.minecraft;

/**
 * Never teleports when hit or used, unlike the game's dragon egg.
 */
public class class_2328 extends class_2248 {
    public class_2328(class_4970.class_2251 settings) {
        super(settings);
    }
}

// Stand-in for Minecraft's CryingObsidianBlock (net.minecraft.block.CryingObsidianBlock, intermediary class_4848).
package net.minecraft;

/**
 * No dripping particles are shown, unlike the game's block.
 */
public class class_4848 extends class_2248 {
    public class_4848(class_4970.class_2251 settings) {
        super(settings);
    }
}

// Stand-in for Minecraft's GlowLichenBlock (net.minecraft.block.GlowLichenBlock, intermediary class_5777).
package net.minecraft;

/**
 * Unlike the game's GlowLichenBlock, this has no face or waterlogged properties.
 */
public class class_5777 extends class_2248 {
    public class_5777(class_4970.class_2251 settings) {
        super(settings);
    }
}

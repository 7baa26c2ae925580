// Stand-in for Minecraft's BeaconBlock (net.minecraft.block.BeaconBlock, intermediary class_2238).
package net.minecraft;

/**
 * No block entity here, unlike the game's beacon, so there is no beam and there are no effects.
 */
public class class_2238 extends class_2248 {
    public class_2238(class_4970.class_2251 settings) {
        super(settings);
    }
}

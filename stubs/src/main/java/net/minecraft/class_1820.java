// Stand-in for Minecraft's ShearsItem (net.minecraft.item.ShearsItem, intermediary class_1820).
package net.minecraft;

/**
 * Unlike vanilla shears, it has no mining speed and does not wear.
 */
public class class_1820 extends class_1792 {
    public class_1820(class_1792.class_1793 settings) {
        super(settings);
    }
}

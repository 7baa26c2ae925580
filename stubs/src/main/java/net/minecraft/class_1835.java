// Stand-in for Minecraft's TridentItem (net.minecraft.item.TridentItem, intermediary class_1835).
package net.minecraft;

/**
 * Unlike vanilla, using it does not throw it or trigger riptide.
 */
public class class_1835 extends class_1792 {
    public class_1835(class_1792.class_1793 settings) {
        super(settings);
    }
}

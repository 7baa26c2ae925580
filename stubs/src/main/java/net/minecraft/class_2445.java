// Stand-in for Minecraft's PumpkinBlock (net.minecraft.block.PumpkinBlock, intermediary class_2445).
package net.minecraft;

public class class_2445 extends class_2248 {
    public class_2445(class_4970.class_2251 settings) {
        super(settings);
    }
}

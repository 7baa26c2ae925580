// Stand-in for Minecraft's TridentEntity (net.minecraft.entity.projectile.TridentEntity, intermediary class_1685).
package net.minecraft;

public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 world) {
        super(type, world);
        method_7438(8.0);
    }
}

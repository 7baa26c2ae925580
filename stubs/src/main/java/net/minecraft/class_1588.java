// Stand-in for Minecraft's HostileEntity (net.minecraft.entity.mob.HostileEntity, intermediary class_1588).
package net.minecraft;

public class class_1588 extends class_1308 {
    public class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    /** The mob defaults plus attack damage. */
    public static class_5132.class_5133 method_26918() {
        return class_1308.method_26828().method_26866(class_5134.field_23721);
    }
}

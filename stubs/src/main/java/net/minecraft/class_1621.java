// Stand-in for Minecraft's SlimeEntity (net.minecraft.entity.mob.SlimeEntity, intermediary class_1621): spawns at size 1.
package net.minecraft;

public class class_1621 extends class_1308 {
    public class_1621(class_1299<? extends class_1621> type, class_1937 world) {
        super(type, world);
        method_7161(1, true);
    }

    /** The size sets the base max health (size squared) and speed; heal fills the health up. */
    public void method_7161(int size, boolean heal) {
        // The game also sets the base attack damage to the size; not here.
        method_5996(class_5134.field_23716).method_6192(size * size);
        method_5996(class_5134.field_23719).method_6192(0.2F + 0.1F * size);
        if (heal) method_6033(method_6063());
    }
}

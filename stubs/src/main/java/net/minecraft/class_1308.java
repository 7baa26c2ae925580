// Stand-in for Minecraft's MobEntity (net.minecraft.entity.mob.MobEntity, intermediary class_1308).
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /** The living defaults (jump strength among them) plus follow range and attack knockback, as vanilla's createMobAttributes. */
    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26866(class_5134.field_23716).method_26866(class_5134.field_23718)
                .method_26866(class_5134.field_23719).method_26866(class_5134.field_23724).method_26866(class_5134.field_23725)
                .method_26868(class_5134.field_23717, 16.0).method_26866(class_5134.field_23722).method_26866(class_5134.field_23728);
    }
}

// Stand-in for Minecraft's PotionEntity (net.minecraft.entity.projectile.thrown.PotionEntity, intermediary class_1686): a thrown splash potion, here always one of Harming.
package net.minecraft;

public class class_1686 extends class_1676 {
    public class_1686(class_1299<? extends class_1686> type, class_1937 world) {
        super(type, world);
    }

    /** Harming bursts on the entity it hits: instant damage 6, as indirect magic from the potion and its thrower. */
    @Override
    public void onEntityHit(class_1297 target) {
        // Only the entity hit is damaged here, while Minecraft's splash reaches the living
        // entities around it.
        target.method_5643(new class_1282(class_8111.field_42334, this, method_24921()), 6.0F);
        method_31472();
    }
}

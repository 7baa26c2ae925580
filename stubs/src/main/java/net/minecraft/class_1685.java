// Stand-in for Minecraft's TridentEntity (net.minecraft.entity.projectile.TridentEntity, intermediary class_1685).
package net.minecraft;

public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 world) {
        super(type, world);
    }

    /** A thrown trident deals 8 as trident damage from its owner and bounces back off the entity. */
    @Override
    public void onEntityHit(class_1297 target) {
        class_1297 owner = method_24921();
        // The 8 is fixed here, while Minecraft's trident adds the damage its enchantments give.
        target.method_5643(new class_1282(class_8111.field_42350, this, owner == null ? this : owner), 8.0F);
        method_18799(method_18798().method_18805(-0.01, -0.1, -0.01));
    }
}

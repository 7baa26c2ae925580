// Stand-in for Minecraft's PersistentProjectileEntity (net.minecraft.entity.projectile.PersistentProjectileEntity, intermediary class_1665): arrows and tridents.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    private double damage = 2.0;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    public double method_7448() { return damage; }
    public void method_7438(double damage) { this.damage = damage; }

    /** Its speed times its damage, rounded up, as arrow damage from its owner; then the arrow is gone. */
    @Override
    public void onEntityHit(class_1297 target) {
        class_1297 owner = method_24921();
        target.method_5643(new class_1282(class_8111.field_42322, this, owner == null ? this : owner), (float) Math.ceil(method_18798().method_1033() * damage));
        // The arrow is always removed here, while Minecraft's arrow bounces off when the hit does
        // no damage.
        method_31472();
    }
}

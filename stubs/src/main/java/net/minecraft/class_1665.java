// Stand-in for Minecraft's PersistentProjectileEntity (net.minecraft.entity.projectile.PersistentProjectileEntity, intermediary class_1665): arrows and tridents.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    private double damage = 2.0;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    public double method_7448() { return damage; }
    public void method_7438(double damage) { this.damage = damage; }
}

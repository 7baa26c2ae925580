// Stand-in for Minecraft's ProjectileEntity (net.minecraft.entity.projectile.ProjectileEntity, intermediary class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public class_1297 method_24921() { return owner; }
    public void method_7432(class_1297 owner) { this.owner = owner; }

    /** Aims the projectile along (x, y, z) at the given speed (the spread is left out). */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        // Yaw and pitch are left unchanged here, while Minecraft sets them from the new velocity.
        method_18799(new class_243(x, y, z).method_1029().method_1021(speed));
    }

    /** The projectile reaches the entity (the game's onEntityHit); each kind of projectile does its own thing. */
    public void onEntityHit(class_1297 target) {
    }
}

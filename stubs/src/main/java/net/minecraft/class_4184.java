// Stand-in for Minecraft's Camera (net.minecraft.client.render.Camera, intermediary class_4184): follows an entity's eyes with its yaw and pitch (first person), or stands 4 blocks behind them (third person, no clipping against blocks), or 4 blocks in front of them looking back (third person front view). The rotation is the game's: rotationYXZ(pi - yaw, -pitch, 0), so the view looks along -Z.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_243 pos = class_243.field_1353;
    private final Quaternionf rotation = new Quaternionf();
    private float yaw;
    private float pitch;
    private class_1297 focusedEntity;
    private boolean thirdPerson;
    private boolean ready;

    /** update: places the camera for this frame; the front view turns it round (yaw + 180, pitch negated) before it backs off. */
    public void update(class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.ready = true;
        this.focusedEntity = focusedEntity;
        this.thirdPerson = thirdPerson;
        // Takes the entity's yaw and pitch as they stand and ignores tickDelta, where the game
        // interpolates both between the last and the current tick.
        setRotation(focusedEntity.yaw, focusedEntity.pitch);
        pos = focusedEntity.method_5836(tickDelta);
        if (thirdPerson) {
            if (inverseView) {
                setRotation(yaw + 180.0F, -pitch);
            }
            double back = inverseView ? -4.0 : 4.0;
            class_243 look = focusedEntity.method_5720();
            pos = new class_243(pos.field_1352 - look.field_1352 * back, pos.field_1351 - look.field_1351 * back, pos.field_1350 - look.field_1350 * back);
        }
    }

    private void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
        rotation.rotationYXZ((float) Math.PI - yaw * ((float) Math.PI / 180.0F), -pitch * ((float) Math.PI / 180.0F), 0.0F);
    }

    /** getPos */
    public class_243 method_19326() { return pos; }

    /** getRotation: the live rotation (the game hands out the same object). */
    public Quaternionf method_23767() { return rotation; }

    /** isThirdPerson */
    public boolean method_19333() { return thirdPerson; }

    public class_1297 getFocusedEntity() { return focusedEntity; }
}

// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity, intermediary class_1297): position, motion, world, flags.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final class_1299<?> type;
    private class_1937 world;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private final Set<String> commandTags = new HashSet<>();
    /**
     * onGround starts true here; in Minecraft a new entity starts off the ground until its first
     * move finds ground below it.
     */
    private boolean onGround = true, noGravity, removed, sneaking, sprinting, swimming, touchingWater, submerged, inLava, invisible;
    private int fireTicks;
    public boolean field_5992;
    public float field_6017;
    public int field_6012;
    public float field_5973, field_6039;
    public double field_6038, field_5971, field_5989, field_6014, field_6036, field_5969;
    public float yaw, pitch;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693(new class_2945.class_9222());
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public int method_5628() { return id; }
    /** setId: a client copy takes the id of the server entity it stands for. */
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void setUuid(UUID uuid) { this.uuid = uuid; }
    public class_2561 method_5477() { return type.method_5897(); }
    public class_2561 method_5476() { return method_5477(); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public float method_17682() { return type.getHeight(); }
    public float method_5751() { return method_17682() * 0.85F; }
    /**
     * The pose is ignored here; Minecraft takes the eye height from that pose's dimensions.
     */
    public float method_18381(class_4050 pose) { return method_5751(); }
    public class_4050 method_18376() { return sneaking ? class_4050.field_18081 : class_4050.field_18076; }
    public class_243 method_33571() { return new class_243(x, y + method_5751(), z); }
    /**
     * tickDelta is ignored here; Minecraft interpolates between the last and the current position.
     */
    public class_243 method_5836(float tickDelta) { return method_33571(); }
    /**
     * tickDelta is ignored here as well, so the current position comes back with no interpolation.
     */
    public class_243 method_30950(float tickDelta) { return method_19538(); }
    public class_243 method_5720() {
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public class_238 method_5829() {
        float h = type.getWidth() / 2;
        return new class_238(x - h, y, z - h, x + h, y + method_17682(), z + h);
    }
    public float method_5739(class_1297 other) { return (float) method_19538().method_1022(other.method_19538()); }
    public class_5819 method_59922() { return world.field_9229; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        this.field_6014 = x;
        this.field_6036 = y;
        this.field_5969 = z;
    }

    /** Moves the entity by the given offset, as walking or falling does, updating fall distance and ground contact. */
    public void move(double dx, double dy, double dz) {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        method_5814(x + dx, y + dy, z + dz);
        field_5973 += (float) Math.sqrt(dx * dx + dz * dz);
        field_5992 = dy != 0 && onGround;
        if (dy < 0) {
            field_6017 -= (float) dy;
        }
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
        if (onGround) {
            field_6017 = 0;
        }
    }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    /** Adds the movement input, turned by the yaw and scaled to speed, to the velocity. */
    public void method_5724(float speed, class_243 input) {
        double lengthSquared = input.method_1027();
        if (lengthSquared < 1.0E-7) return;
        class_243 v = (lengthSquared > 1.0 ? input.method_1029() : input).method_1021(speed);
        double sin = Math.sin(Math.toRadians(yaw)), cos = Math.cos(Math.toRadians(yaw));
        velocity = velocity.method_1031(v.field_1352 * cos - v.field_1350 * sin, v.field_1351, v.field_1350 * cos + v.field_1352 * sin);
    }
    public void method_5762(double dx, double dy, double dz) { velocity = new class_243(velocity.field_1352 + dx, velocity.field_1351 + dy, velocity.field_1350 + dz); }
    public boolean method_24828() { return onGround; }
    public boolean method_5740() { return noGravity; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5810() { return true; }
    public boolean method_30948() { return false; }
    public boolean method_5863() { return !removed; }
    public boolean method_5732() { return true; }
    public boolean method_5733() { return false; }
    public boolean method_5767() { return invisible; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_18276() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    public boolean method_5799() { return touchingWater; }
    public void setTouchingWater(boolean touchingWater) { this.touchingWater = touchingWater; }
    public boolean method_5869() { return submerged; }
    public void setSubmerged(boolean submerged) { this.submerged = submerged; }
    public boolean method_5771() { return inLava; }
    public int method_5748() { return 300; }
    public int method_20802() { return fireTicks; }
    public void method_20803(int fireTicks) { this.fireTicks = fireTicks; }
    /** Sets the entity on fire for the given seconds, unless it already burns longer. */
    public void method_5639(float seconds) {
        int ticks = (int) Math.floor(seconds * 20.0F);
        if (fireTicks < ticks) method_20803(ticks);
    }
    public boolean method_31481() { return removed; }
    public void method_31472() { method_5650(class_5529.DISCARDED); }
    public void method_5650(class_5529 reason) {
        removed = true;
        world.removeEntity(this);
    }
    /**
     * Always null here; Minecraft looks up the entity's team in the world's scoreboard.
     */
    public class_268 method_5781() { return null; }
    public void method_43496(class_2561 message) { }
    public boolean method_5687(int level) { return false; }
    public Set<String> method_5752() { return commandTags; }
    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    protected void method_5697(class_1297 entity) {
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8486(x, y, z, sound, class_3419.field_15248, volume, pitch, false);
    }

    public void method_5773() {
        field_6012++;
        field_6038 = x;
        field_5971 = y;
        field_5989 = z;
        field_6039 = field_5973;
        // Fire immunity is not checked here; in Minecraft a fire-immune entity loses four fire
        // ticks each tick and takes no fire damage.
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0 && !inLava) {
                method_5643(new class_1282(class_8111.field_42337, null, null), 1.0F);
            }
            method_20803(fireTicks - 1);
        }
    }

    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }

    public enum class_5529 { KILLED, DISCARDED }
}

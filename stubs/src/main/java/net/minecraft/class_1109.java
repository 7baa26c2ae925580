// Stand-in for Minecraft's PositionedSoundInstance (net.minecraft.client.sound.PositionedSoundInstance, intermediary class_1109): a sound event at a place in the world, or at the listener for the master (UI) sounds.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 id;
    private final class_3419 category;
    private final float volume;
    private final float pitch;
    private final double x, y, z;
    private final boolean relative;

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
        // The random argument is ignored here; in Minecraft the instance keeps it to pick one of
        // the event's sounds when it plays.
        this(sound.method_14833(), category, volume, pitch, x, y, z, false);
    }

    private class_1109(class_2960 id, class_3419 category, float volume, float pitch, double x, double y, double z, boolean relative) {
        this.id = id;
        this.category = category;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
        this.relative = relative;
    }

    /** master(sound, pitch): a UI sound at volume 0.25. */
    public static class_1109 method_47978(class_3414 sound, float pitch) {
        return method_4757(sound, pitch, 0.25F);
    }

    /** master(sound, pitch, volume) */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound.method_14833(), class_3419.field_15250, volume, pitch, 0.0, 0.0, 0.0, true);
    }

    @Override public class_2960 getId() { return id; }
    @Override public float getVolume() { return volume; }
    @Override public float getPitch() { return pitch; }
    @Override public double getX() { return x; }
    @Override public double getY() { return y; }
    @Override public double getZ() { return z; }
    @Override public boolean isRelative() { return relative; }
}

// Stand-in for Minecraft's MathHelper (net.minecraft.util.math.MathHelper, intermediary class_3532).
package net.minecraft;

public final class class_3532 {
    // Minecraft's sine table: 65536 steps over a full turn.
    private static final float[] SINE_TABLE = new float[65536];

    static {
        for (int i = 0; i < SINE_TABLE.length; i++) {
            SINE_TABLE[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
        }
    }

    private class_3532() {
    }

    // sin (radians, from the table)
    public static float method_15374(float value) {
        return SINE_TABLE[(int) (value * 10430.378F) & 65535];
    }

    // cos
    public static float method_15362(float value) {
        return SINE_TABLE[(int) (value * 10430.378F + 16384.0F) & 65535];
    }

    // clamp(int)
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    // clamp(float): below min gives min, otherwise at most max
    public static float method_15363(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    // wrapDegrees: into [-180, 180)
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }

    // lerpAngleDegrees(delta, start, end): the short way round
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}

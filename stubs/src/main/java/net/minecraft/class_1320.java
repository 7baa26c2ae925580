// Stand-in for Minecraft's EntityAttribute (net.minecraft.entity.attribute.EntityAttribute, intermediary class_1320), with the clamping of ClampedEntityAttribute.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback, min, max;

    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public String method_26830() { return translationKey; }
    public double method_26829() { return fallback; }
    /**
     * Here a NaN value passes through unchanged, while Minecraft's clamped attribute turns NaN
     * into the minimum.
     */
    public double method_6165(double value) { return Math.max(min, Math.min(max, value)); }
}

// Stand-in for Minecraft's DustParticleEffect (net.minecraft.particle.DustParticleEffect, intermediary class_2390): coloured dust.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;
    private final float scale;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public String toString() { return String.format("minecraft:dust %.2f %.2f %.2f %.2f", color.x(), color.y(), color.z(), scale); }
}

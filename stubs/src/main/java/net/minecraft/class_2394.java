// Stand-in for Minecraft's ParticleEffect (net.minecraft.particle.ParticleEffect, intermediary class_2394).
package net.minecraft;

/**
 * Empty here, unlike Minecraft's ParticleEffect, which declares getType.
 */
public interface class_2394 {
}

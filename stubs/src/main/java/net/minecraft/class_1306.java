// Stand-in for Minecraft's Arm (net.minecraft.util.Arm, intermediary class_1306).
package net.minecraft;

/**
 * Only one arm here; the game's Arm also has the other.
 */
public enum class_1306 { field_6183 }

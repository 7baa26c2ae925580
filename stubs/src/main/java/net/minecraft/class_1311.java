// Stand-in for Minecraft's SpawnGroup (net.minecraft.entity.SpawnGroup, intermediary class_1311).
package net.minecraft;

/**
 * Three of the game's spawn groups; it has more.
 */
public enum class_1311 { field_6302, field_6294, field_17715 }

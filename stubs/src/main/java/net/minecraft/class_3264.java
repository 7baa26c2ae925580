// Stand-in for Minecraft's ResourceType (net.minecraft.resource.ResourceType, intermediary class_3264).
package net.minecraft;

/**
 * There is only one constant and no directory name here, while the game's ResourceType has two,
 * one for client assets and one for server data.
 */
public enum class_3264 { field_14190 }

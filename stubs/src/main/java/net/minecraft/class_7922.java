// Stand-in for Minecraft's DefaultedRegistry (net.minecraft.registry.DefaultedRegistry, intermediary class_7922): get falls back to the default entry.
package net.minecraft;

/**
 * No members here; Minecraft's DefaultedRegistry adds getDefaultId.
 */
public interface class_7922<T> extends class_2378<T> {
}

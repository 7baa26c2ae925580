// Stand-in for Minecraft's Enchantment (net.minecraft.enchantment.Enchantment, intermediary class_1887).
package net.minecraft;

/**
 * Only an id and a maximum level; the game's Enchantment record holds a description, definition,
 * exclusive set and effects instead.
 */
public record class_1887(String id, int maxLevel) {
}

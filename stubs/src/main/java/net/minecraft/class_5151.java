// Stand-in for Minecraft's Equipment (net.minecraft.item.Equipment, intermediary class_5151): an item worn in one slot.
package net.minecraft;

/**
 * Only the slot is given, without the game's equip sound or equip-and-swap helper.
 */
public interface class_5151 {
    class_1304 method_7685();
}

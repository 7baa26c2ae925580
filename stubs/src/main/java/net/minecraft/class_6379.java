// Stand-in for Minecraft's Selectable (net.minecraft.client.gui.Selectable, intermediary class_6379): an element keyboard navigation and narration can select. The stand-in has neither, so it only marks the type.
package net.minecraft;

public interface class_6379 {
}

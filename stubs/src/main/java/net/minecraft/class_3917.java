// Stand-in for Minecraft's ScreenHandlerType (net.minecraft.screen.ScreenHandlerType, intermediary class_3917).
package net.minecraft;

/**
 * Holds no factory, unlike Minecraft's, which creates its screen handler.
 */
public class class_3917<T extends class_1703> {
}

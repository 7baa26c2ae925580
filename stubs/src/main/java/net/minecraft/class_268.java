// Stand-in for Minecraft's Team (net.minecraft.scoreboard.Team, intermediary class_268).
package net.minecraft;

/**
 * Empty here; the game's Team holds a name, members and display settings.
 */
public class class_268 extends class_270 {
}

/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package net.mcreator.skillcraft.client;

public class SkillcraftGuiScreen {
}

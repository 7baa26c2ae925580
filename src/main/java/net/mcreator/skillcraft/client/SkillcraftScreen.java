/*
 * Declares an empty public class that holds no members or behavior.
 */
package net.mcreator.skillcraft.client;

public class SkillcraftScreen {
}

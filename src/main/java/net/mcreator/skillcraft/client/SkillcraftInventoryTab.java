/*
 * Declares an empty public class with no members or behavior.
 */
package net.mcreator.skillcraft.client;

public class SkillcraftInventoryTab {
}

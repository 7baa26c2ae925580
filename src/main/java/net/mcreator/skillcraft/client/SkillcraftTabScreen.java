/*
 * An empty class with no fields or methods.
 */
package net.mcreator.skillcraft.client;

public class SkillcraftTabScreen { }

/*
 * Record carrying a skill name with its new level and experience.
 */
package net.mcreator.skillcraft.network.packet;

public record LevelUpPacketData(String skillName, int newLevel, int newExperience) {
}

// Stand-in for Minecraft's DamageType (net.minecraft.entity.damage.DamageType, intermediary class_8110).
package net.minecraft;

/**
 * Only one component; Minecraft's DamageType has five.
 */
public record class_8110(String comp_1242) {
}

// Stand-in for Minecraft's Monster (net.minecraft.entity.mob.Monster, intermediary class_1569): the mark of the hostile creatures; here the phantom carries it.
package net.minecraft;

public interface class_1569 {
}

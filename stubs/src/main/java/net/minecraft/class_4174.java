// Stand-in for Minecraft's FoodComponent (net.minecraft.component.type.FoodComponent, intermediary class_4174).
package net.minecraft;

public record class_4174(int comp_2491, float saturation, boolean canAlwaysEat) {
}

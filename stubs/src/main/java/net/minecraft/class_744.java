// Stand-in for Minecraft's Input (net.minecraft.client.input.Input, intermediary class_744): the movement keys held.
package net.minecraft;

public class class_744 {
    public boolean field_3904;
}

// Stand-in for Minecraft's Clearable (net.minecraft.util.Clearable, intermediary class_3829).
package net.minecraft;

public interface class_3829 {
    void method_5448();
}

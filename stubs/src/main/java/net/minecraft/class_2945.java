// Stand-in for Minecraft's DataTracker (net.minecraft.entity.data.DataTracker, intermediary class_2945): entities here keep their data in fields, so the builder holds nothing.
package net.minecraft;

public class class_2945 {
    /**
     * This builder is empty, while the game's DataTracker.Builder has add and build.
     */
    public static class class_9222 {
    }
}

// Stand-in for Minecraft's Profiler (net.minecraft.util.profiler.Profiler, intermediary class_3695): records nothing.
package net.minecraft;

/**
 * Declares no methods, unlike Minecraft's Profiler, which has push and pop.
 */
public interface class_3695 {
}

// Stand-in for Minecraft's RenderTickCounter (net.minecraft.client.render.RenderTickCounter, intermediary class_9779): how far the frame being drawn lies between the last game tick and the next.
package net.minecraft;

/**
 * Only the tick delta is given; the game's interface also gives the last frame's duration.
 */
@FunctionalInterface
public interface class_9779 {
    /** getTickDelta: 0 right at the last tick, towards 1 just before the next. */
    float method_60637(boolean ignoreFreeze);

    /** Stand-in helper: a counter that always gives the same tick delta. */
    static class_9779 constant(float tickDelta) {
        return ignoreFreeze -> tickDelta;
    }
}

// Stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9779;

/** What a world render event gets: the frame's matrix stack (camera-relative), vertex consumers and tick counter. */
public interface WorldRenderContext {
    /**
     * Fabric API's WorldRenderContext has many more accessors, such as camera().
     */
    class_4587 matrixStack();

    class_4597 consumers();

    class_9779 tickCounter();
}

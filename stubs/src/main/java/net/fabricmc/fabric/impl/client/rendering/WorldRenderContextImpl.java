// Stand-in for Fabric API's WorldRenderContextImpl: the context the game hands to WorldRenderEvents.
package net.fabricmc.fabric.impl.client.rendering;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_9779;

/**
 * Holds only three values, while Fabric API's context also carries the camera, world and frustum.
 */
public record WorldRenderContextImpl(class_4587 matrixStack, class_4597 consumers, class_9779 tickCounter) implements WorldRenderContext {
}

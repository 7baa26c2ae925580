// Stand-in for Minecraft's VertexConsumerProvider (net.minecraft.client.render.VertexConsumerProvider, intermediary class_4597): hands out a vertex consumer per render layer. The stand-in's frame uses net.minecraft.client.render.RecordedFrame, which records the calls and draws nothing.
package net.minecraft;

public interface class_4597 {
    /** getBuffer(RenderLayer) */
    class_4588 getBuffer(class_1921 layer);
}

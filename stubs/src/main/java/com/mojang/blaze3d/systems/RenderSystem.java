// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d.systems.RenderSystem): the global render state the GUI reads. The shader colour tints and fades everything a DrawContext draws; the blend and depth switches are kept as flags (the image drawing always blends by alpha).
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};
    private static boolean blend;

    private RenderSystem() {
    }

    public static void enableBlend() {
        // Only sets a flag; the game's enableBlend switches OpenGL blending on.
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /** The game's SRC_ALPHA / ONE_MINUS_SRC_ALPHA: the one blend the image drawing uses anyway. */
    public static void defaultBlendFunc() {
    }

    /** Multiplies the colour and alpha of everything drawn afterwards, until set back to 1, 1, 1, 1. */
    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    /** A copy of the current shader colour: red, green, blue, alpha. */
    public static float[] getShaderColor() {
        return shaderColor.clone();
    }
}

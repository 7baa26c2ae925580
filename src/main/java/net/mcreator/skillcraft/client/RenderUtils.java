/*
 * Static texture-drawing entry points that draw nothing and return false for any input, so callers
 * that branch on the result always take the false path; the class cannot be instantiated.
 */
package net.mcreator.skillcraft.client;

public final class RenderUtils {
    private RenderUtils() {
    }

    /**
     * No-op; always returns false.
     */
    public static boolean drawTextureSafe(Object poseStack, String path, int x, int y, int width, int height) {
        return false;
    }

    /**
     * No-op; always returns false.
     */
    public static boolean drawTextureWithSize(Object poseStack, String path, int x, int y, int width, int height, int textureWidth, int textureHeight) {
        return false;
    }

    /**
     * No-op; always returns false.
     */
    public static boolean drawTextureSafe(Object poseStack, Object texture, int x, int y, int width, int height) {
        return false;
    }
}

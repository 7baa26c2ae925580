// Stand-in for the drawing half of the game's GameRenderer.render: one client frame as an image. The world pass runs first (the renderer records it, nothing is drawn; a flat colour stands for the world), then the HUD (Fabric's HudRenderCallback, fired while a world is loaded) and the open screen, into a fresh DrawContext over an image of the window's framebuffer size.
package net.minecraft.client;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class FrameRenderer {
    /** What stands for the world behind the HUD. */
    public static final int WORLD_COLOR = 0xFF6B8CB5;
    /** What is behind everything when no world is loaded. */
    public static final int NO_WORLD_COLOR = 0xFF000000;

    private FrameRenderer() {
    }

    /** One frame with the mouse where ClientInput last put it, at tick delta 1 (the positions of the last tick). */
    public static BufferedImage renderFrame(class_310 client) {
        return renderFrame(client, (int) client.cursorX, (int) client.cursorY, 1.0f);
    }

    public static BufferedImage renderFrame(class_310 client, int mouseX, int mouseY, float tickDelta) {
        class_1041 window = client.method_22683();
        BufferedImage image = new BufferedImage(window.method_4489(), window.method_4506(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D background = image.createGraphics();
        background.setColor(new Color(client.field_1687 != null ? WORLD_COLOR : NO_WORLD_COLOR, true));
        background.fillRect(0, 0, image.getWidth(), image.getHeight());
        background.dispose();

        class_9779 tickCounter = class_9779.constant(tickDelta);
        if (client.field_1687 != null && client.field_1724 != null) {
            client.field_1773.renderWorld(tickCounter);
        }
        class_332 context = new class_332(client, image);
        if (client.field_1687 != null) {
            // Only the mods' part of the HUD is drawn: the game draws its own hotbar, crosshair
            // and bars in InGameHud.render, before this callback fires, and none of those appear
            // here.
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        }
        if (client.field_1755 != null) {
            // The game passes the last frame's duration here, not the tick delta, and calls
            // renderWithTooltip so that tooltips are drawn over the screen.
            client.field_1755.method_25394(context, mouseX, mouseY, tickDelta);
        }
        return image;
    }

    /** Writes an image as PNG, making the folders it goes in. */
    public static void writePng(BufferedImage image, Path file) throws IOException {
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) {
            Files.createDirectories(parent);
        }
        if (!ImageIO.write(image, "png", file.toFile())) {
            throw new IOException("no PNG writer");
        }
    }
}

// Stand-in for Minecraft's Window (net.minecraft.client.util.Window, intermediary class_1041): the game window's size. There is no real window: the framebuffer size is what a drawn frame's image measures, and the scaled (GUI) size is the framebuffer divided by the GUI scale, rounded up, as in the game. Default 854x480 at scale 2, i.e. 427x240 GUI pixels.
package net.minecraft;

public class class_1041 {
    private int framebufferWidth;
    private int framebufferHeight;
    private int scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight, int scaleFactor) {
        resize(framebufferWidth, framebufferHeight, scaleFactor);
    }

    /** Stand-in for the window being resized and the GUI scale set. */
    public void resize(int framebufferWidth, int framebufferHeight, int scaleFactor) {
        if (framebufferWidth <= 0 || framebufferHeight <= 0 || scaleFactor <= 0) {
            throw new IllegalArgumentException("window size and scale must be positive");
        }
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.scaleFactor = scaleFactor;
    }

    /** getScaledWidth */
    public int method_4486() {
        int scaled = framebufferWidth / scaleFactor;
        return framebufferWidth % scaleFactor != 0 ? scaled + 1 : scaled;
    }

    /** getScaledHeight */
    public int method_4502() {
        int scaled = framebufferHeight / scaleFactor;
        return framebufferHeight % scaleFactor != 0 ? scaled + 1 : scaled;
    }

    /** getFramebufferWidth */
    public int method_4489() {
        return framebufferWidth;
    }

    /** getFramebufferHeight */
    public int method_4506() {
        return framebufferHeight;
    }

    /** getScaleFactor */
    public double method_4495() {
        // The scale is held as an int here, so this never returns a fraction; the game's Window
        // keeps a double.
        return scaleFactor;
    }
}

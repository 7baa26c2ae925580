// Stand-in for Minecraft's DrawContext (net.minecraft.client.gui.DrawContext, intermediary class_332): draws the GUI into a java.awt image (ARGB) instead of the GPU. Coordinates are GUI pixels; the image is the window's framebuffer, so each GUI pixel covers scale x scale image pixels. Everything goes through the matrix stack of getMatrices() (translate and scale, z ignored: later draws cover earlier ones), blends by alpha, is multiplied by RenderSystem's shader colour, and is clipped by the scissor stack. Text is drawn by TextRenderer's runs in the plain font, textures are loaded from assets/<namespace>/<path> on the class path (a missing one draws the game's magenta and black square).
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.systems.RenderSystem;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.joml.Matrix4f;

public class class_332 {
    private static final Logger LOGGER = LogManager.getLogger("DrawContext");
    private static final Map<class_2960, BufferedImage> TEXTURES = new ConcurrentHashMap<>();
    private static final BufferedImage MISSING_TEXTURE = missingTexture();

    private final class_310 client;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private final AffineTransform base;
    private final class_4587 matrices = new class_4587();
    private final Deque<Rectangle2D> scissorStack = new ArrayDeque<>();

    /** A context drawing into the image, one GUI pixel being the window's scale factor in image pixels. */
    public class_332(class_310 client, BufferedImage image) {
        this(client, image, client.method_22683().method_4495());
    }

    /**
     * Where the game's DrawContext is built over a vertex consumer provider and batches draws
     * until draw() flushes them, this one paints each call into the image at once and has no
     * draw().
     */
    public class_332(class_310 client, BufferedImage image, double scale) {
        this.client = client;
        this.image = image;
        this.graphics = image.createGraphics();
        this.base = AffineTransform.getScaleInstance(scale, scale);
        graphics.setComposite(AlphaComposite.SrcOver);
        class_327.applyHints(graphics);
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** getScaledWindowWidth */
    public int method_51421() {
        return client.method_22683().method_4486();
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return client.method_22683().method_4502();
    }

    /** setShaderColor: RenderSystem's shader colour, which tints and fades what follows. */
    public void method_51422(float red, float green, float blue, float alpha) {
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    /** fill: a rectangle between two corners (in either order) in one ARGB colour. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        if (x1 > x2) {
            int t = x1;
            x1 = x2;
            x2 = t;
        }
        if (y1 > y2) {
            int t = y1;
            y1 = y2;
            y2 = t;
        }
        Graphics2D g = prepare();
        g.setColor(new Color(tint(color), true));
        g.fill(new Rectangle2D.Float(x1, y1, x2 - x1, y2 - y1));
    }

    /** fillGradient: top colour to bottom colour. */
    public void method_25296(int startX, int startY, int endX, int endY, int colorStart, int colorEnd) {
        method_33284(startX, startY, endX, endY, 0, colorStart, colorEnd);
    }

    /** fillGradient with a z (ignored): top colour to bottom colour. */
    public void method_33284(int startX, int startY, int endX, int endY, int z, int colorStart, int colorEnd) {
        if (endX <= startX || endY <= startY) {
            return;
        }
        Graphics2D g = prepare();
        g.setPaint(new GradientPaint(0, startY, new Color(tint(colorStart), true), 0, endY, new Color(tint(colorEnd), true)));
        g.fill(new Rectangle2D.Float(startX, startY, endX - startX, endY - startY));
        g.setPaint(null);
    }

    /** drawText(String): returns where the text ends (plus one with a shadow). */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        return drawRuns(textRenderer, textRenderer.runs(text), x, y, color, shadow);
    }

    /** drawText(Text) */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        return drawRuns(textRenderer, textRenderer.runs(text), x, y, color, shadow);
    }

    /** drawTextWithShadow(String) */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    /** drawTextWithShadow(Text) */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow(String): centred on centerX. */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** drawCenteredTextWithShadow(Text): centred on centerX. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.getWidth(text) / 2, y, color);
    }

    /** drawTooltip: one line beside the mouse (12 right, 12 up, kept on screen) on the game's dark purple-framed box. */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        int width = textRenderer.getWidth(text);
        int height = 8;
        int left = x + 12;
        int top = y - 12;
        if (left + width > method_51421()) {
            left = Math.max(x - 24 - width, 4);
        }
        if (top + height + 3 > method_51443()) {
            top = method_51443() - height - 3;
        }
        matrices.method_22903();
        matrices.method_46416(0.0f, 0.0f, 400.0f);
        int bx = left - 3;
        int by = top - 3;
        int bw = width + 6;
        int bh = height + 6;
        int background = 0xF0100010;
        method_25294(bx, by - 1, bx + bw, by, background);
        method_25294(bx, by + bh, bx + bw, by + bh + 1, background);
        method_25294(bx, by, bx + bw, by + bh, background);
        method_25294(bx - 1, by, bx, by + bh, background);
        method_25294(bx + bw, by, bx + bw + 1, by + bh, background);
        method_25296(bx, by + 1, bx + 1, by + bh - 1, 0x505000FF, 0x5028007F);
        method_25296(bx + bw - 1, by + 1, bx + bw, by + bh - 1, 0x505000FF, 0x5028007F);
        method_25294(bx, by, bx + bw, by + 1, 0x505000FF);
        method_25294(bx, by + bh - 1, bx + bw, by + bh, 0x5028007F);
        method_27535(textRenderer, text, left, top, 0xFFFFFFFF);
        matrices.method_22909();
    }

    /** drawTexture: a width x height part at u, v of a texture taken as textureWidth x textureHeight, drawn at x, y. */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawTexturedQuad(texture, x, x + width, y, y + height,
                u / textureWidth, (u + width) / textureWidth, v / textureHeight, (v + height) / textureHeight);
    }

    /** drawTexture: as above, the texture taken as 256 x 256. */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        method_25290(texture, x, y, u, v, width, height, 256, 256);
    }

    /** enableScissor: what follows is clipped to this rectangle (and to the ones already set). */
    public void method_44379(int x1, int y1, int x2, int y2) {
        Rectangle2D rect = toDevice().createTransformedShape(new Rectangle2D.Float(x1, y1, x2 - x1, y2 - y1)).getBounds2D();
        Rectangle2D outer = scissorStack.peek();
        if (outer != null) {
            Rectangle2D inter = rect.createIntersection(outer);
            rect = inter.isEmpty() ? new Rectangle2D.Double(rect.getX(), rect.getY(), 0, 0) : inter;
        }
        scissorStack.push(rect);
    }

    /** disableScissor: drops the last clip rectangle. */
    public void method_44380() {
        if (scissorStack.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        scissorStack.pop();
    }

    private int drawRuns(class_327 textRenderer, List<class_327.Run> runs, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        if (shadow) {
            drawRunsAt(textRenderer, runs, x + 1, y + 1, color, true);
        }
        int end = drawRunsAt(textRenderer, runs, x, y, color, false);
        return shadow ? end + 1 : end;
    }

    private int drawRunsAt(class_327 textRenderer, List<class_327.Run> runs, int x, int y, int color, boolean shadow) {
        Graphics2D g = prepare();
        int pen = x;
        for (class_327.Run run : runs) {
            int argb = run.rgb() != null ? (color & 0xFF000000) | run.rgb() : color;
            if (shadow) {
                argb = (argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2);
            }
            g.setColor(new Color(tint(argb), true));
            g.setFont(textRenderer.font(run));
            String text = run.text();
            for (int i = 0; i < text.length(); ) {
                int cp = text.codePointAt(i);
                int next = i + Character.charCount(cp);
                if (!Character.isWhitespace(cp)) {
                    g.drawString(text.substring(i, next), (float) pen, (float) (y + class_327.BASELINE));
                }
                pen += textRenderer.advance(run, cp);
                i = next;
            }
        }
        return pen;
    }

    private void drawTexturedQuad(class_2960 texture, int x1, int x2, int y1, int y2, float u1, float u2, float v1, float v2) {
        BufferedImage source = texture(texture);
        int sx1 = Math.round(u1 * source.getWidth());
        int sx2 = Math.round(u2 * source.getWidth());
        int sy1 = Math.round(v1 * source.getHeight());
        int sy2 = Math.round(v2 * source.getHeight());
        if (sx1 == sx2 || sy1 == sy2 || x1 == x2 || y1 == y2) {
            return;
        }
        float[] shader = RenderSystem.getShaderColor();
        boolean tinted = shader[0] != 1.0f || shader[1] != 1.0f || shader[2] != 1.0f || shader[3] != 1.0f;
        Graphics2D g = prepare();
        if (!tinted) {
            g.drawImage(source, x1, y1, x2, y2, sx1, sy1, sx2, sy2, null);
            return;
        }
        int left = Math.max(0, Math.min(sx1, sx2));
        int top = Math.max(0, Math.min(sy1, sy2));
        int right = Math.min(source.getWidth(), Math.max(sx1, sx2));
        int bottom = Math.min(source.getHeight(), Math.max(sy1, sy2));
        if (right <= left || bottom <= top) {
            return;
        }
        BufferedImage part = new BufferedImage(right - left, bottom - top, BufferedImage.TYPE_INT_ARGB);
        for (int py = top; py < bottom; py++) {
            for (int px = left; px < right; px++) {
                part.setRGB(px - left, py - top, tint(source.getRGB(px, py)));
            }
        }
        g.drawImage(part, x1, y1, x2, y2, sx1 - left, sy1 - top, sx2 - left, sy2 - top, null);
    }

    /** The graphics set up for the next draw: clip from the scissor stack, transform from the matrix stack. */
    private Graphics2D prepare() {
        graphics.setTransform(new AffineTransform());
        Rectangle2D scissor = scissorStack.peek();
        graphics.setClip(scissor);
        graphics.setTransform(toDevice());
        return graphics;
    }

    /** GUI coordinates under the current matrix to image pixels. */
    private AffineTransform toDevice() {
        Matrix4f m = matrices.method_23760().method_23761();
        AffineTransform transform = new AffineTransform(base);
        // Only the 2D part of the matrix is read, so rotations that tilt the drawing plane have no
        // effect here, unlike the game's full 4x4 transform.
        transform.concatenate(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        return transform;
    }

    /** An ARGB colour multiplied by the shader colour. */
    private static int tint(int argb) {
        float[] shader = RenderSystem.getShaderColor();
        if (shader[0] == 1.0f && shader[1] == 1.0f && shader[2] == 1.0f && shader[3] == 1.0f) {
            return argb;
        }
        int a = Math.round(((argb >>> 24) & 0xFF) * clamp(shader[3]));
        int r = Math.round(((argb >> 16) & 0xFF) * clamp(shader[0]));
        int g = Math.round(((argb >> 8) & 0xFF) * clamp(shader[1]));
        int b = Math.round((argb & 0xFF) * clamp(shader[2]));
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static float clamp(float value) {
        return Math.max(0.0f, Math.min(1.0f, value));
    }

    /** The texture of an id, loaded once from assets/<namespace>/<path> on the class path; the missing-texture square if there is none. */
    public static BufferedImage texture(class_2960 id) {
        return TEXTURES.computeIfAbsent(id, class_332::loadTexture);
    }

    private static BufferedImage loadTexture(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/" + id.method_12832();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = class_332.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in != null) {
                BufferedImage read = ImageIO.read(in);
                if (read != null) {
                    BufferedImage argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
                    Graphics2D g = argb.createGraphics();
                    g.drawImage(read, 0, 0, null);
                    g.dispose();
                    return argb;
                }
            }
        } catch (IOException e) {
            LOGGER.warn("Failed to read texture {}", id, e);
            return MISSING_TEXTURE;
        }
        LOGGER.warn("Missing texture {}", id);
        return MISSING_TEXTURE;
    }

    private static BufferedImage missingTexture() {
        BufferedImage missing = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                missing.setRGB(x, y, (x < 8) == (y < 8) ? 0xFFF800F8 : 0xFF000000);
            }
        }
        return missing;
    }
}

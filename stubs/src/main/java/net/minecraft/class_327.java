// Stand-in for Minecraft's TextRenderer (net.minecraft.client.font.TextRenderer, intermediary class_327): measures and lays out text in a plain java.awt font (Dialog, 9 px, advances rounded to whole pixels, 9 px line height), splitting it into runs by the section-sign codes (colours, bold, italic, reset) and by the styles of a Text. DrawContext draws the runs.
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** Where the baseline lies below the top of a line, in GUI pixels. */
    public static final int BASELINE = 7;
    private static final Font REGULAR = new Font(Font.DIALOG, Font.PLAIN, 9);

    private final FontMetrics[] metrics = new FontMetrics[4];

    /** A piece of text drawn with one colour and one weight; a null colour means the colour the caller passes. */
    public record Run(String text, Integer rgb, boolean bold, boolean italic) {
    }

    public class_327() {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        applyHints(g);
        for (int style = 0; style < 4; style++) {
            metrics[style] = g.getFontMetrics(REGULAR.deriveFont(style));
        }
        g.dispose();
    }

    /** The hints every drawing of text uses, so that what is measured is what is drawn. */
    public static void applyHints(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    /** The font of a run. */
    public Font font(Run run) {
        return REGULAR.deriveFont(style(run));
    }

    /** getWidth: the width in GUI pixels of a string, section-sign codes not counted. */
    public int method_1727(String text) {
        return text == null ? 0 : width(runs(text));
    }

    /** The width of a Text, all its parts and styles counted. */
    public int getWidth(class_2561 text) {
        return text == null ? 0 : width(runs(text));
    }

    public int width(List<Run> runs) {
        int total = 0;
        for (Run run : runs) {
            total += width(run);
        }
        return total;
    }

    public int width(Run run) {
        int total = 0;
        for (int i = 0; i < run.text().length(); ) {
            int cp = run.text().codePointAt(i);
            total += advance(run, cp);
            i += Character.charCount(cp);
        }
        return total;
    }

    /** The advance of one character, whole pixels as in the game's bitmap font. */
    public int advance(Run run, int codePoint) {
        // A bold character's advance is whatever the bold AWT font measures, while the game's
        // renderer adds exactly one pixel to each bold glyph.
        return metrics[style(run)].charWidth(codePoint);
    }

    /** A string split at its section-sign codes: a colour code sets the colour and clears bold/italic, l is bold, o italic, r resets; an unknown code is dropped. */
    public List<Run> runs(String text) {
        List<Run> out = new ArrayList<>();
        appendRuns(out, text, null, false, false);
        return out;
    }

    /** A Text split into runs: each part with its style's colour and weight, then by the section-sign codes inside it. */
    public List<Run> runs(class_2561 text) {
        List<Run> out = new ArrayList<>();
        text.visitParts((style, part) -> appendRuns(out, part, style.getColorRgb(), style.method_10984(), style.method_10966()));
        return out;
    }

    private static void appendRuns(List<Run> out, String text, Integer baseRgb, boolean baseBold, boolean baseItalic) {
        Integer rgb = baseRgb;
        boolean bold = baseBold;
        boolean italic = baseItalic;
        StringBuilder current = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '\u00a7') {
                current.append(c);
                continue;
            }
            if (current.length() > 0) {
                out.add(new Run(current.toString(), rgb, bold, italic));
                current.setLength(0);
            }
            if (i + 1 >= text.length()) {
                break;
            }
            class_124 formatting = class_124.method_544(text.charAt(++i));
            if (formatting == null) {
                continue;
            }
            if (formatting == class_124.field_1070) {
                rgb = baseRgb;
                bold = baseBold;
                italic = baseItalic;
            } else if (formatting.method_543()) {
                rgb = formatting.method_532();
                bold = false;
                italic = false;
            } else if (formatting == class_124.field_1067) {
                bold = true;
            } else if (formatting == class_124.field_1056) {
                italic = true;
            }
        }
        if (current.length() > 0) {
            out.add(new Run(current.toString(), rgb, bold, italic));
        }
    }

    private static int style(Run run) {
        return (run.bold() ? Font.BOLD : 0) | (run.italic() ? Font.ITALIC : 0);
    }
}

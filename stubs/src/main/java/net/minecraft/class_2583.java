// Stand-in for Minecraft's Style (net.minecraft.text.Style, intermediary class_2583).
package net.minecraft;

import java.util.Objects;

// Immutable; a null field means "not set here" (inherited from the parent text when drawn).
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    /**
     * Minecraft's Style also has click and hover events, insertion text and a font; this stub has
     * none of them, so withParent, equals and hashCode see only the colour and the five flags.
     */
    private final Integer color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;

    private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
            Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    // Stand-in for getColor().getRgb(): the RGB colour, null when unset.
    public Integer getColorRgb() {
        return color;
    }

    // isBold
    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    // isItalic
    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    // isEmpty
    public boolean method_10967() {
        return equals(field_24360);
    }

    // withColor(int rgb)
    public class_2583 method_36139(int rgb) {
        return new class_2583(rgb & 0xFFFFFF, bold, italic, underlined, strikethrough, obfuscated);
    }

    // withColor(Formatting): a colour formatting sets the colour, anything else (or null) clears it
    public class_2583 method_10977(class_124 formatting) {
        Integer rgb = formatting != null ? formatting.method_532() : null;
        return new class_2583(rgb, bold, italic, underlined, strikethrough, obfuscated);
    }

    // withBold
    public class_2583 method_10982(Boolean value) {
        return new class_2583(color, value, italic, underlined, strikethrough, obfuscated);
    }

    // withItalic
    public class_2583 method_10978(Boolean value) {
        return new class_2583(color, bold, value, underlined, strikethrough, obfuscated);
    }

    // withUnderline
    public class_2583 method_30938(Boolean value) {
        return new class_2583(color, bold, italic, value, strikethrough, obfuscated);
    }

    // withStrikethrough
    public class_2583 method_36140(Boolean value) {
        return new class_2583(color, bold, italic, underlined, value, obfuscated);
    }

    // withObfuscated
    public class_2583 method_36141(Boolean value) {
        return new class_2583(color, bold, italic, underlined, strikethrough, value);
    }

    // withFormatting: a colour sets the colour, a modifier turns it on, RESET gives the empty style
    public class_2583 method_27706(class_124 formatting) {
        switch (formatting) {
            case field_1051: return method_36141(true);
            case field_1067: return method_10982(true);
            case field_1055: return method_36140(true);
            case field_1073: return method_30938(true);
            case field_1056: return method_10978(true);
            case field_1070: return field_24360;
            default: return method_10977(formatting);
        }
    }

    // withParent: fields unset here are taken from the parent
    public class_2583 method_27702(class_2583 parent) {
        if (this == field_24360) {
            return parent;
        }
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override
    public int hashCode() {
        return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? "null" : String.format("#%06X", color)) + ", bold=" + bold
                + ", italic=" + italic + ", underlined=" + underlined + ", strikethrough=" + strikethrough
                + ", obfuscated=" + obfuscated + "}";
    }
}

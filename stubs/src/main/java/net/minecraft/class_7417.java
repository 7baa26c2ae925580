// Stand-in for Minecraft's TextContent (net.minecraft.text.TextContent, intermediary class_7417).
package net.minecraft;

public interface class_7417 {
    // Stand-in helper: the plain text this content shows (translations resolved, section-sign codes kept).
    String asString();
}

// Stand-in for Brigadier (com.mojang.brigadier): read-only view of a StringReader, used for error context.
package com.mojang.brigadier;

/**
 * Brigadier's version also has getRemainingLength, getTotalLength, getRead and peek(int).
 */
public interface ImmutableStringReader {
    String getString();

    int getCursor();

    String getRemaining();

    boolean canRead(int length);

    boolean canRead();

    char peek();
}

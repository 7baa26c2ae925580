// Stand-in for Brigadier (com.mojang.brigadier): a string argument: one word, a quotable phrase, or the rest of the input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class StringArgumentType implements ArgumentType<String> {
    /**
     * Only word() builds an instance here; Brigadier's string() and greedyString() build the other
     * two types.
     */
    public enum StringType { SINGLE_WORD, QUOTABLE_PHRASE, GREEDY_PHRASE }

    private final StringType type;

    private StringArgumentType(StringType type) {
        this.type = type;
    }

    /** Letters, digits and _ - . + only. */
    public static StringArgumentType word() {
        return new StringArgumentType(StringType.SINGLE_WORD);
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (type == StringType.SINGLE_WORD) {
            return reader.readUnquotedString();
        }
        if (type == StringType.QUOTABLE_PHRASE) {
            return reader.readString();
        }
        String rest = reader.getRemaining();
        reader.setCursor(reader.getString().length());
        return rest;
    }

    @Override
    public Collection<String> getExamples() {
        return switch (type) {
            case SINGLE_WORD -> List.of("word", "words_with_underscores");
            case QUOTABLE_PHRASE -> List.of("\"quoted phrase\"", "word", "\"\"");
            case GREEDY_PHRASE -> List.of("word", "words with spaces", "\"and symbols\"");
        };
    }
}

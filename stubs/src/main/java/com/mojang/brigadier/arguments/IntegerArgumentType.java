// Stand-in for Brigadier (com.mojang.brigadier): an int argument with optional inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private static final Collection<String> EXAMPLES = List.of("0", "123", "-123");

    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /**
     * Brigadier also has integer() and integer(min) with open bounds; only this two-bound form
     * exists here.
     */
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    /** Reads an int; out-of-range values fail with the cursor put back at the number's start. */
    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int value = reader.readInt();
        if (value < minimum) {
            reader.setCursor(start);
            throw BuiltInExceptions.INTEGER_TOO_LOW.createWithContext(reader, value, minimum);
        }
        if (value > maximum) {
            reader.setCursor(start);
            throw BuiltInExceptions.INTEGER_TOO_HIGH.createWithContext(reader, value, maximum);
        }
        return value;
    }

    @Override
    public Collection<String> getExamples() {
        return EXAMPLES;
    }
}

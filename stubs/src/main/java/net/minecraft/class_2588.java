// Stand-in for Minecraft's TranslatableTextContent (net.minecraft.text.TranslatableTextContent, intermediary class_2588).
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class class_2588 implements class_7417 {
    // Where translations come from: key -> translated pattern, or null when the key has none. The stand-in of
    // the game's language (en_us.json) sets it; until then every key shows as itself (or its fallback).
    public static volatile Function<String, String> translations = key -> null;

    private static final Pattern ARG_FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String key;
    private final String fallback;
    private final Object[] args;

    public class_2588(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    // getKey
    public String method_11022() {
        return key;
    }

    // getArgs
    public Object[] method_11023() {
        return args;
    }

    @Override
    public String asString() {
        String pattern = translations.apply(key);
        if (pattern == null) {
            pattern = fallback != null ? fallback : key;
        }
        try {
            return format(pattern);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    // %s takes the next argument, %N$s the N-th, %% is a percent sign; anything else leaves the pattern as it is.
    private String format(String pattern) {
        StringBuilder sb = new StringBuilder();
        Matcher m = ARG_FORMAT.matcher(pattern);
        int last = 0, next = 0;
        while (m.find()) {
            sb.append(pattern, last, m.start());
            last = m.end();
            String type = m.group(2);
            if (type.equals("%") && m.group(1) == null) {
                sb.append('%');
                continue;
            }
            if (!type.equals("s")) {
                throw new IllegalArgumentException("Unsupported format: '" + m.group() + "'");
            }
            int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            if (index < 0 || index >= args.length) {
                throw new IllegalArgumentException("Invalid index " + index + " in '" + pattern + "'");
            }
            Object arg = args[index];
            // A Text argument is flattened to its plain string here, so its own style is lost; in
            // the game it stays a separate styled part of the output.
            sb.append(arg instanceof class_2561 text ? text.getString() : String.valueOf(arg));
        }
        return sb.append(pattern.substring(last)).toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2588 other && key.equals(other.key) && Objects.equals(fallback, other.fallback)
                && Arrays.equals(args, other.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, fallback) * 31 + Arrays.hashCode(args);
    }

    @Override
    public String toString() {
        return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
    }
}

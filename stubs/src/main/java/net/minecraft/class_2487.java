// Stand-in for Minecraft's NbtCompound (net.minecraft.nbt.NbtCompound, intermediary class_2487).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// Keys keep their insertion order, so toString() (SNBT, the save-file form) is stable; parse reads it back.
public class class_2487 implements class_2520 {
    /**
     * Minecraft's compound keeps its entries in a HashMap, so its key order is not insertion
     * order; the stable order here belongs to this stub only.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    // getKeys: a live view of the keys
    public Set<String> method_10541() {
        return entries.keySet();
    }

    // isEmpty
    public boolean method_33133() {
        return entries.isEmpty();
    }

    // put: returns the element the key held before, or null
    public class_2520 method_10566(String key, class_2520 element) {
        if (element == null) {
            throw new NullPointerException("Invalid null NBT value with key " + key);
        }
        return entries.put(key, element);
    }

    // putByte
    public void method_10567(String key, byte value) {
        entries.put(key, class_2481.method_23233(value));
    }

    // putInt
    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    // putString
    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    // putBoolean: stored as a byte 1 or 0
    public void method_10556(String key, boolean value) {
        entries.put(key, class_2481.method_23234(value));
    }

    // putIntArray
    public void method_10539(String key, int[] value) {
        entries.put(key, new class_2495(value));
    }

    // get: null when missing
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    // getType: the type id of the entry, 0 when missing
    public byte method_10540(String key) {
        class_2520 element = entries.get(key);
        return element == null ? END_TYPE : element.method_10711();
    }

    // contains
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    // contains(key, type): type 99 matches any number type
    public boolean method_10573(String key, int type) {
        byte t = method_10540(key);
        if (t == type) {
            return true;
        }
        return type == NUMBER_TYPE && t >= BYTE_TYPE && t <= DOUBLE_TYPE;
    }

    private class_2514 number(String key) {
        return method_10573(key, NUMBER_TYPE) ? (class_2514) entries.get(key) : null;
    }

    // getByte
    public byte method_10571(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10698();
    }

    // getInt
    public int method_10550(String key) {
        class_2514 n = number(key);
        return n == null ? 0 : n.method_10701();
    }

    // getBoolean: a nonzero byte (or any nonzero number)
    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    // getString: "" when missing or not a string
    public String method_10558(String key) {
        return method_10573(key, STRING_TYPE) ? entries.get(key).method_10714() : "";
    }

    // getIntArray: an empty array when missing or not an int array
    public int[] method_10561(String key) {
        return method_10573(key, INT_ARRAY_TYPE) ? ((class_2495) entries.get(key)).method_10588() : new int[0];
    }

    // getCompound: a new empty compound (not stored) when missing or not a compound
    public class_2487 method_10562(String key) {
        return method_10573(key, COMPOUND_TYPE) ? (class_2487) entries.get(key) : new class_2487();
    }

    // getList: an empty list when missing, not a list, or holding another type (an empty list matches any type)
    public class_2499 method_10554(String key, int type) {
        if (method_10573(key, LIST_TYPE)) {
            class_2499 list = (class_2499) entries.get(key);
            if (list.isEmpty() || list.method_10601() == type) {
                return list;
            }
        }
        return new class_2499();
    }

    // copy
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.method_10707()));
        return copy;
    }

    @Override
    public class_2487 method_10707() {
        return method_10553();
    }

    @Override
    public byte method_10711() {
        return COMPOUND_TYPE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 other && entries.equals(other.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    // SNBT: {key:value,...}; 1b, 1, 1L, 1.0f, 1.0d, "text", [I;1,2], [a,b], {...}
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, class_2520> e : entries.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            String key = e.getKey();
            sb.append(key.matches("[A-Za-z0-9._+-]+") ? key : class_2519.quote(key)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    // Parses the SNBT form written by toString() (the save-file form); throws IllegalArgumentException on bad input.
    public static class_2487 parse(String text) {
        // Minecraft's compound has no such method; its SNBT is read by a separate reader class,
        // and this small reader accepts less than that one does.
        Snbt reader = new Snbt(Objects.requireNonNull(text));
        class_2520 element = reader.value(0);
        reader.skipSpace();
        if (!(element instanceof class_2487 compound) || reader.pos != text.length()) {
            throw reader.error("Expected a single compound");
        }
        return compound;
    }

    private static final class Snbt {
        private final String s;
        private int pos;

        Snbt(String s) {
            this.s = s;
        }

        IllegalArgumentException error(String message) {
            return new IllegalArgumentException(message + " at position " + pos + ": " + s);
        }

        void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        boolean accept(char c) {
            skipSpace();
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        void expect(char c) {
            if (!accept(c)) {
                throw error("Expected '" + c + "'");
            }
        }

        class_2520 value(int depth) {
            if (depth > 512) {
                throw error("Too deep");
            }
            skipSpace();
            if (accept('{')) {
                class_2487 compound = new class_2487();
                if (!accept('}')) {
                    do {
                        skipSpace();
                        String key = peekQuote() ? quoted() : token();
                        expect(':');
                        compound.method_10566(key, value(depth + 1));
                    } while (accept(','));
                    expect('}');
                }
                return compound;
            }
            if (accept('[')) {
                // Only int arrays are read here, while Minecraft's SNBT also has [B; and [L;
                // arrays: "[B;1b]" goes down the list path, reads the bare token "B" as the string
                // "B", and then expect(']') throws at the ';'.
                if (s.startsWith("I;", pos)) {
                    pos += 2;
                    java.util.List<Integer> ints = new java.util.ArrayList<>();
                    if (!accept(']')) {
                        do {
                            ints.add(Integer.parseInt(token()));
                        } while (accept(','));
                        expect(']');
                    }
                    return new class_2495(ints.stream().mapToInt(Integer::intValue).toArray());
                }
                class_2499 list = new class_2499();
                if (!accept(']')) {
                    do {
                        list.add(value(depth + 1));
                    } while (accept(','));
                    expect(']');
                }
                return list;
            }
            if (peekQuote()) {
                return class_2519.method_23256(quoted());
            }
            return scalar(token());
        }

        boolean peekQuote() {
            return pos < s.length() && (s.charAt(pos) == '"' || s.charAt(pos) == '\'');
        }

        String quoted() {
            char q = s.charAt(pos++);
            StringBuilder sb = new StringBuilder();
            while (true) {
                if (pos >= s.length()) {
                    throw error("Unclosed quoted string");
                }
                char c = s.charAt(pos++);
                if (c == q) {
                    return sb.toString();
                }
                if (c == '\\') {
                    if (pos >= s.length()) {
                        throw error("Unclosed quoted string");
                    }
                    c = s.charAt(pos++);
                }
                sb.append(c);
            }
        }

        String token() {
            skipSpace();
            int start = pos;
            while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || "._+-".indexOf(s.charAt(pos)) >= 0)) {
                pos++;
            }
            if (start == pos) {
                throw error("Expected a value");
            }
            return s.substring(start, pos);
        }

        static class_2520 scalar(String t) {
            if (t.equals("true") || t.equals("false")) {
                return class_2481.method_23234(t.equals("true"));
            }
            // Unlike Minecraft's SNBT there is no short suffix: "5s" hits no case in the switch,
            // fails Integer.parseInt, fails the decimal pattern and comes back as the string "5s",
            // where Minecraft gives a short 5.
            String body = t.substring(0, t.length() - 1);
            try {
                switch (Character.toLowerCase(t.charAt(t.length() - 1))) {
                    case 'b': return class_2481.method_23233(Byte.parseByte(body));
                    case 'l': return class_2503.method_23251(Long.parseLong(body));
                    case 'f': return class_2494.method_23244(Float.parseFloat(body));
                    case 'd': return class_2489.method_23241(Double.parseDouble(body));
                    default: break;
                }
            } catch (NumberFormatException e) {
                // not a suffixed number: falls through
            }
            try {
                return class_2497.method_23247(Integer.parseInt(t));
            } catch (NumberFormatException e) {
                // not an int
            }
            if (t.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
                return class_2489.method_23241(Double.parseDouble(t));
            }
            return class_2519.method_23256(t);
        }
    }
}

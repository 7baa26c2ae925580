// Stand-in for Minecraft's NbtString (net.minecraft.nbt.NbtString, intermediary class_2519).
package net.minecraft;

public class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    // of
    public static class_2519 method_23256(String value) {
        if (value == null) {
            throw new NullPointerException("Null string not allowed");
        }
        return new class_2519(value);
    }

    // Quotes a string for SNBT: double quotes, with backslash and double quote escaped.
    public static String quote(String s) {
        // Always uses double quotes; Minecraft's escape picks single quotes when the text's first
        // quote is a double quote.
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '"') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    @Override
    public byte method_10711() {
        return STRING_TYPE;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String method_10714() {
        return value;
    }

    @Override
    public String toString() {
        return quote(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2519 other && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}

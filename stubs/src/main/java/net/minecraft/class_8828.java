// Stand-in for Minecraft's PlainTextContent (net.minecraft.text.PlainTextContent, intermediary class_8828).
package net.minecraft;

public interface class_8828 extends class_7417 {
    class_8828 field_46625 = new class_2585("");

    // of: EMPTY for the empty string
    static class_8828 method_54155(String string) {
        return string.isEmpty() ? field_46625 : new class_2585(string);
    }

    // string
    String comp_737();

    @Override
    default String asString() {
        return comp_737();
    }

    // Stand-in for PlainTextContent.Literal: a fixed string.
    record class_2585(String comp_737) implements class_8828 {
        @Override
        public String toString() {
            return "literal{" + comp_737 + "}";
        }
    }
}

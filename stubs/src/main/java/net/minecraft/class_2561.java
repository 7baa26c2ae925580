// Stand-in for Minecraft's Text (net.minecraft.text.Text, intermediary class_2561).
package net.minecraft;

import com.mojang.brigadier.Message;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public interface class_2561 extends Message {
    // getStyle
    class_2583 method_10866();

    // getContent
    class_7417 method_10851();

    // getSiblings
    List<class_2561> method_10855();

    // The plain text of the content and all siblings, section-sign codes kept as they are.
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder();
        visitParts((style, text) -> sb.append(text));
        return sb.toString();
    }

    // Stand-in helper for drawing: each piece of text in order, with its style merged over its parents' styles.
    default void visitParts(BiConsumer<class_2583, String> visitor) {
        visitParts(visitor, class_2583.field_24360);
    }

    private void visitParts(BiConsumer<class_2583, String> visitor, class_2583 parent) {
        class_2583 style = method_10866().method_27702(parent);
        visitor.accept(style, method_10851().asString());
        for (class_2561 sibling : method_10855()) {
            sibling.visitParts(visitor, style);
        }
    }

    // copy: same content and style, a new list of the same siblings
    default class_5250 method_27661() {
        return new class_5250(method_10851(), new ArrayList<>(method_10855()), method_10866());
    }

    // literal
    static class_5250 method_43470(String string) {
        return class_5250.method_43477(class_8828.method_54155(string));
    }

    // empty
    static class_5250 method_43473() {
        return class_5250.method_43477(class_8828.field_46625);
    }

    // translatable
    static class_5250 method_43471(String key) {
        return class_5250.method_43477(new class_2588(key, null, new Object[0]));
    }

    // translatable with arguments
    static class_5250 method_43469(String key, Object... args) {
        return class_5250.method_43477(new class_2588(key, null, args));
    }
}

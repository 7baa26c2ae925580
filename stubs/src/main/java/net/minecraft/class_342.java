// Stand-in for Minecraft's TextFieldWidget (net.minecraft.client.gui.widget.TextFieldWidget, intermediary class_342): a one-line text box. While it is visible, focused and editable it takes typed characters at the cursor and Backspace, Delete, Left, Right, Home and End; setText and each edit tell the changed listener. Drawn as a black box with a grey frame (white when focused), the text light grey (dark grey when not editable), the placeholder in grey when empty and not focused, and an underscore cursor when focused.
package net.minecraft;

import java.util.Objects;
import java.util.function.Consumer;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private int cursor;
    private boolean editable = true;
    private Consumer<String> changedListener;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    /** setText: cut to the maximum length, cursor to the end, listener told. */
    public void method_1852(String text) {
        Objects.requireNonNull(text);
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        this.cursor = this.text.length();
        onChanged();
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    /** setEditable */
    public void method_1888(boolean editable) {
        this.editable = editable;
    }

    /** setPlaceholder */
    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    /** isActive: visible, focused and editable. */
    public boolean method_20315() {
        return field_22764 && method_25370() && editable;
    }

    /** write: inserts at the cursor what still fits, dropping characters the game does not allow. */
    public void method_1867(String inserted) {
        StringBuilder allowed = new StringBuilder();
        for (char c : inserted.toCharArray()) {
            if (isValidChar(c)) {
                allowed.append(c);
            }
        }
        int room = maxLength - text.length();
        String piece = allowed.length() > room ? allowed.substring(0, Math.max(0, room)) : allowed.toString();
        if (piece.isEmpty()) {
            return;
        }
        text = text.substring(0, cursor) + piece + text.substring(cursor);
        cursor += piece.length();
        onChanged();
    }

    private void erase(int offset) {
        int from = Math.min(cursor, cursor + offset);
        int to = Math.max(cursor, cursor + offset);
        from = Math.max(0, from);
        to = Math.min(text.length(), to);
        if (from == to) {
            return;
        }
        text = text.substring(0, from) + text.substring(to);
        cursor = from;
        onChanged();
    }

    private void onChanged() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_20315()) {
            return false;
        }
        if (isValidChar(chr)) {
            method_1867(Character.toString(chr));
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_20315()) {
            return false;
        }
        // The game also takes these keys with Ctrl to move or erase by word and with Shift to
        // select, and it handles Ctrl+A, C, V and X. This stub has none of these and keeps no
        // selection.
        switch (keyCode) {
            case 259 -> erase(-1);
            case 261 -> erase(1);
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // No scroll offset is applied. The game scrolls the text to keep the cursor in view and
        // measures clicks from the first visible character. Here the text always starts at the
        // box's left edge, and what overflows is clipped.
        int offset = (int) mouseX - method_46426() - 4;
        String visible = text;
        int index = 0;
        while (index < visible.length() && textRenderer.method_1727(visible.substring(0, index + 1)) <= offset) {
            index++;
        }
        cursor = index;
    }

    /** A text box makes no click sound. */
    @Override
    public void method_25354(class_1144 soundManager) {
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + field_22758, y + field_22759, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, 0xFF000000);
        int textX = x + 4;
        int textY = y + (field_22759 - 8) / 2;
        context.method_44379(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1);
        if (text.isEmpty() && placeholder != null && !method_25370()) {
            context.method_27535(textRenderer, placeholder, textX, textY, 0xFF707070);
        } else {
            int color = editable ? 0xE0E0E0 : 0x707070;
            context.method_25303(textRenderer, text, textX, textY, color);
            // The game makes this cursor blink, but here it is drawn on every frame while the
            // field is active.
            if (method_20315()) {
                int cursorX = textX + textRenderer.method_1727(text.substring(0, cursor));
                if (cursor < text.length()) {
                    context.method_25294(cursorX, textY - 1, cursorX + 1, textY + 10, 0xFFD0D0D0);
                } else {
                    context.method_25303(textRenderer, "_", cursorX, textY, color);
                }
            }
        }
        context.method_44380();
    }

    /** The characters the game lets a player type: not the section sign, not control characters, not DEL. */
    private static boolean isValidChar(char c) {
        return c != '\u00a7' && c >= ' ' && c != 127;
    }
}

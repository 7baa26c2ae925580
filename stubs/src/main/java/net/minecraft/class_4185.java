// Stand-in for Minecraft's ButtonWidget (net.minecraft.client.gui.widget.ButtonWidget, intermediary class_4185): a button that runs its press action when clicked with the left button, or when focused and Enter, keypad Enter or Space is pressed. Drawn as a grey box with a black frame (white when hovered), its message centred, greyed when inactive.
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_339 {
    /** DEFAULT_NARRATION_SUPPLIER: narrates the default message. */
    public static final class_7841 field_40754 = Supplier::get;

    protected final class_4241 onPress;
    protected final class_7841 narrationSupplier;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.onPress = onPress;
        this.narrationSupplier = narrationSupplier;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** onPress */
    public void method_25306() {
        onPress.method_25306(this);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22763 || !field_22764) {
            return false;
        }
        if (keyCode == 257 || keyCode == 32 || keyCode == 335) {
            method_25354(class_310.method_1551().method_1483());
            method_25306();
            return true;
        }
        return false;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        boolean highlighted = field_22763 && (method_49606() || method_25370());
        int frame = !field_22763 ? 0xFF1E1E1E : highlighted ? 0xFFFFFFFF : 0xFF000000;
        int body = !field_22763 ? 0xFF2F2F2F : highlighted ? 0xFF7E88BF : 0xFF6F6F6F;
        context.method_25294(x, y, x + field_22758, y + field_22759, frame);
        context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + field_22759 - 1, body);
        if (field_22763) {
            context.method_25294(x + 1, y + 1, x + field_22758 - 1, y + 2, 0x40FFFFFF);
            context.method_25294(x + 1, y + field_22759 - 2, x + field_22758 - 1, y + field_22759 - 1, 0x40000000);
        }
        drawCenteredMessage(context, class_310.method_1551().field_1772, field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    /** PressAction */
    @FunctionalInterface
    public interface class_4241 {
        /** onPress */
        void method_25306(class_4185 button);
    }

    /** NarrationSupplier: builds the narration from the default one. */
    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }

    /** Builder: 150x20 at 0, 0 unless set. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        private class_7841 narrationSupplier = field_40754;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, narrationSupplier);
        }
    }
}

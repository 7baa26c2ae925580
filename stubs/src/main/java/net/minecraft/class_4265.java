// Stand-in for Minecraft's ElementListWidget (net.minecraft.client.gui.widget.ElementListWidget, intermediary class_4265): a list whose rows hold widgets of their own; a row routes input to its children by the ParentElement rules, and losing focus takes the focus from its focused child.
package net.minecraft;

import java.util.List;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {
    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight);
    }

    /** Entry: a row with child elements. */
    public abstract static class class_4266<E extends class_4266<E>> extends class_350.class_351<E> implements class_4069 {
        private class_364 focused;
        private boolean dragging;

        /** selectableChildren */
        public abstract List<? extends class_6379> method_37025();

        @Override
        public boolean method_25397() {
            return dragging;
        }

        @Override
        public void method_25398(boolean dragging) {
            this.dragging = dragging;
        }

        @Override
        public void method_25365(boolean focused) {
            if (!focused) {
                method_25395(null);
            }
        }

        @Override
        public class_364 method_25399() {
            return focused;
        }

        @Override
        public void method_25395(class_364 element) {
            if (focused != null) {
                focused.method_25365(false);
            }
            if (element != null) {
                element.method_25365(true);
            }
            focused = element;
        }
    }
}

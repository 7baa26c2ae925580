// Stand-in for Minecraft's EntryListWidget (net.minecraft.client.gui.widget.EntryListWidget, intermediary class_350): a scrolling list of rows of equal height inside a rectangle. Rows are centred, getRowWidth() wide; each visible row is drawn clipped to the list, given its index, top, left, width, height - 4, the mouse and whether it is hovered. A click goes to the row under the mouse (which then becomes focused) or grabs the scrollbar; the wheel scrolls by half a row per notch; dragging the scrollbar scrolls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {
    /** client */
    protected final class_310 field_22740;
    /** itemHeight */
    protected final int field_22741;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;
    private boolean scrolling;
    private boolean dragging;
    private E focused;
    private E hoveredEntry;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.field_22740 = client;
        this.field_22741 = itemHeight;
    }

    /** addEntry: returns the new row's index. */
    protected int method_25321(E entry) {
        children.add(entry);
        entry.parentList = this;
        return children.size() - 1;
    }

    @Override
    public List<E> method_25396() {
        return children;
    }

    /** getRowWidth */
    public int method_25322() {
        return 220;
    }

    /** getRowLeft */
    public int method_25342() {
        return method_46426() + field_22758 / 2 - method_25322() / 2 + 2;
    }

    /** getRowRight */
    public int method_31383() {
        return method_25342() + method_25322();
    }

    /** getRowTop */
    protected int method_25337(int index) {
        return method_46427() + 4 - (int) scrollAmount + index * field_22741;
    }

    /** getRowBottom */
    protected int method_25319(int index) {
        return method_25337(index) + field_22741;
    }

    /** getScrollbarX */
    protected int method_25329() {
        return method_31383() + 6 + 2;
    }

    /** getMaxPosition: the height of all rows. */
    protected int method_25317() {
        return children.size() * field_22741 + 4;
    }

    /** getMaxScroll */
    public int method_25331() {
        return Math.max(0, method_25317() - (field_22759 - 4));
    }

    /** setScrollAmount: clamped to 0..max. */
    public void method_25307(double amount) {
        scrollAmount = Math.max(0, Math.min(amount, method_25331()));
    }

    /** getEntryAtPosition: the row under a point, or null. */
    protected E method_25308(double x, double y) {
        int half = method_25322() / 2;
        int center = method_46426() + field_22758 / 2;
        int left = center - half;
        int right = center + half;
        int offset = (int) Math.floor(y - method_46427()) - 4 + (int) scrollAmount;
        int index = offset / field_22741;
        if (x < left || x > right || offset < 0 || index < 0 || index >= children.size()) {
            return null;
        }
        return children.get(index);
    }

    /** getFocused: the focused row. */
    public E method_25336() {
        return focused;
    }

    @Override
    public class_364 method_25399() {
        return focused;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void method_25395(class_364 element) {
        if (focused != null) {
            focused.method_25365(false);
        }
        if (element != null) {
            element.method_25365(true);
        }
        // Focusing a row here only sets this field and the row's flag. The row is not made the
        // selected entry and is not scrolled into view, as Minecraft's list does when focus moves
        // by keyboard.
        focused = children.contains(element) ? (E) element : null;
    }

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
        super.method_25365(focused);
        if (!focused) {
            method_25395(null);
        }
    }

    private boolean isScrollbarVisible() {
        return method_25331() > 0;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        hoveredEntry = method_25405(mouseX, mouseY) ? method_25308(mouseX, mouseY) : null;
        int x = method_46426();
        int y = method_46427();
        // The background, edge lines and scrollbar are drawn as plain filled rectangles here,
        // where Minecraft draws them from GUI textures and sprites.
        context.method_25294(x, y, x + field_22758, y + field_22759, 0x40000000);
        context.method_44379(x, y, x + field_22758, y + field_22759);
        int rowLeft = method_25342();
        int rowWidth = method_25322();
        int entryHeight = field_22741 - 4;
        for (int i = 0; i < children.size(); i++) {
            int top = method_25337(i);
            int bottom = method_25319(i);
            if (bottom >= y && top <= y + field_22759) {
                E entry = children.get(i);
                entry.method_25343(context, i, top, rowLeft, rowWidth, entryHeight, mouseX, mouseY, entry == hoveredEntry, delta);
            }
        }
        context.method_44380();
        context.method_25294(x, y - 1, x + field_22758, y, 0x80FFFFFF);
        context.method_25294(x, y + field_22759, x + field_22758, y + field_22759 + 1, 0x80FFFFFF);
        if (isScrollbarVisible()) {
            int barX = method_25329();
            int thumbHeight = Math.max(32, Math.min(field_22759 - 8, (int) ((float) (field_22759 * field_22759) / method_25317())));
            int thumbY = (int) scrollAmount * (field_22759 - thumbHeight) / method_25331() + y;
            context.method_25294(barX, y, barX + 6, y + field_22759, 0xFF000000);
            context.method_25294(barX, thumbY, barX + 6, thumbY + thumbHeight, 0xFF808080);
            context.method_25294(barX, thumbY, barX + 5, thumbY + thumbHeight - 1, 0xFFC0C0C0);
        }
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseY >= method_46427() && mouseY <= method_55443() && mouseX >= method_46426() && mouseX <= method_55442();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int barX = method_25329();
        scrolling = button == 0 && mouseX >= barX && mouseX < barX + 6;
        if (!method_25405(mouseX, mouseY)) {
            return false;
        }
        E entry = method_25308(mouseX, mouseY);
        if (entry != null) {
            if (entry.method_25402(mouseX, mouseY, button)) {
                E previous = method_25336();
                if (previous != entry && previous instanceof class_4069 parent) {
                    parent.method_25395(null);
                }
                method_25395(entry);
                method_25398(true);
                return true;
            }
        }
        return scrolling;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        if (method_25336() != null) {
            method_25336().method_25406(mouseX, mouseY, button);
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (class_4069.super.method_25403(mouseX, mouseY, button, deltaX, deltaY)) {
            return true;
        }
        if (button != 0 || !scrolling) {
            return false;
        }
        int y = method_46427();
        if (mouseY < y) {
            method_25307(0);
        } else if (mouseY > method_55443()) {
            method_25307(method_25331());
        } else {
            int thumbHeight = Math.max(32, Math.min(field_22759 - 8, (int) ((float) (field_22759 * field_22759) / method_25317())));
            double perPixel = Math.max(1.0, Math.max(1, method_25331()) / (double) (field_22759 - thumbHeight));
            method_25307(scrollAmount + deltaY * perPixel);
        }
        return true;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        method_25307(scrollAmount - verticalAmount * field_22741 / 2.0);
        return true;
    }

    /** Entry: one row of the list. */
    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        /** parentList */
        class_350<E> parentList;

        /** render: index, top, left, width, height, mouse, hovered, delta. */
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickDelta);

        @Override
        public boolean method_25405(double mouseX, double mouseY) {
            return parentList != null && parentList.method_25308(mouseX, mouseY) == this;
        }

        @Override
        public void method_25365(boolean focused) {
        }

        @Override
        public boolean method_25370() {
            return parentList != null && parentList.method_25336() == this;
        }
    }
}

// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screen.Screen, intermediary class_437): a full-window GUI. The client opens it with init(client, width, height), which runs init() the first time; added children take input by the ParentElement rules, added drawables are drawn after the background; Escape closes it (close() goes back to no screen). The background is the game's: a plain dark fill stands for the panorama when there is no world, then the (no-op) blur, then a darkening over the whole window.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 implements class_4069, class_4068 {
    /** title */
    protected final class_2561 field_22785;
    /** client */
    protected class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    protected class_327 field_22793;

    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private final List<class_6379> selectables = new ArrayList<>();
    private class_364 focused;
    private boolean dragging;
    private boolean screenInitialized;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return field_22785;
    }

    /** init(client, width, height): called by the client when the screen is shown; init() runs on the first showing only. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        if (!screenInitialized) {
            // The game follows the first init() by setting the screen's initial focus; here
            // nothing is focused until a child takes a click.
            method_25426();
        }
        screenInitialized = true;
    }

    /** resize: the window changed size; the widgets are made again for the new size. */
    public void method_25410(class_310 client, int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    /** clearAndInit */
    protected void method_41843() {
        method_37067();
        method_25395(null);
        method_25426();
    }

    /** init: where a screen adds its widgets. */
    protected void method_25426() {
    }

    /** tick: once per client tick while shown. */
    public void method_25393() {
    }

    /** removed: the screen is no longer shown. */
    public void method_25432() {
    }

    /** render: the background, then every drawable in the order added. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** renderBackground */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787 == null || field_22787.field_1687 == null) {
            context.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
        }
        method_57734(delta);
        context.method_25294(0, 0, field_22789, field_22790, 0x50000000);
    }

    /** applyBlur: blurs the world behind the screen; nothing is blurred here. */
    protected void method_57734(float delta) {
    }

    /** renderInGameBackground: the translucent gradient of container screens. */
    public void method_52752(class_332 context) {
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }

    /** close: back to no screen. */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause: singleplayer pauses while the screen is open. */
    public boolean method_25421() {
        return true;
    }

    /** shouldCloseOnEsc */
    public boolean method_25422() {
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        // Keys that the focused child does not take end here, while the game goes on to move focus
        // with Tab and the arrow keys.
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }

    /** addDrawableChild: drawn, and takes input. */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        drawables.add(child);
        return method_25429(child);
    }

    /** addSelectableChild: takes input, drawn by the screen itself. */
    protected <T extends class_364 & class_6379> T method_25429(T child) {
        children.add(child);
        selectables.add(child);
        return child;
    }

    /** clearChildren */
    protected void method_37067() {
        drawables.clear();
        children.clear();
        selectables.clear();
    }

    @Override
    public List<? extends class_364> method_25396() {
        return children;
    }

    @Override
    public class_364 method_25399() {
        return focused;
    }

    /** setFocused(Element): the old focus loses focus, the new one gains it. */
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

    @Override
    public boolean method_25397() {
        return dragging;
    }

    @Override
    public void method_25398(boolean dragging) {
        this.dragging = dragging;
    }
}

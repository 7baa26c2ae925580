// Stand-in for Minecraft's Widget (net.minecraft.client.gui.widget.Widget, intermediary class_8021): a rectangle placed on a screen.
package net.minecraft;

/**
 * Only position accessors; Minecraft's Widget also declares getWidth, getHeight and forEachChild.
 */
public interface class_8021 {
    /** setX */
    void method_46421(int x);

    /** setY */
    void method_46419(int y);

    /** getX */
    int method_46426();

    /** getY */
    int method_46427();
}

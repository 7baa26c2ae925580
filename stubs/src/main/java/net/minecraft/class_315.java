// Stand-in for Minecraft's GameOptions (net.minecraft.client.option.GameOptions, intermediary class_315): the client's settings the mod reads (F1 hides the HUD, the field of view), the camera perspective and the vanilla key bindings with their default keys.
package net.minecraft;

public class class_315 {
    /** hudHidden: F1 toggles it; overlays check it themselves. */
    public boolean field_1842;

    /** attackKey: left mouse button. */
    public final class_304 field_1886 = class_304.mouseButton("key.attack", 0, "key.categories.gameplay");
    /** useKey: right mouse button. */
    public final class_304 field_1904 = class_304.mouseButton("key.use", 1, "key.categories.gameplay");
    /** jumpKey: space. */
    public final class_304 field_1903 = new class_304("key.jump", 32, "key.categories.movement");
    /** sneakKey: left shift. */
    public final class_304 field_1832 = new class_304("key.sneak", 340, "key.categories.movement");
    /** inventoryKey: E. */
    public final class_304 field_1822 = new class_304("key.inventory", 69, "key.categories.inventory");
    /** togglePerspectiveKey: F5. */
    public final class_304 field_1824 = new class_304("key.togglePerspective", 294, "key.categories.misc");

    private class_5498 perspective = class_5498.field_26664;

    private final class_7172<Integer> fov = new class_7172<>("options.fov", 70);

    /** getFov: degrees, 70 by default. */
    public class_7172<Integer> method_41808() {
        return fov;
    }

    /** getPerspective */
    public class_5498 method_31044() {
        return perspective;
    }

    /** setPerspective */
    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }
}

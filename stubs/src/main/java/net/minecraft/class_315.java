// Stand-in for Minecraft's GameOptions (net.minecraft.client.option.GameOptions, intermediary class_315): the client's settings the mod reads (F1 hides the HUD, the field of view) and the vanilla key bindings with their default keys; the controls list is these plus the bindings mods registered through Fabric's KeyBindingHelper, as Fabric adds them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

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

    private final class_7172<Integer> fov = new class_7172<>("options.fov", 70);

    /** getFov: degrees, 70 by default. */
    public class_7172<Integer> method_41808() {
        return fov;
    }

    /** Stand-in for allKeys: the vanilla bindings, then the ones mods registered. */
    public List<class_304> allKeys() {
        List<class_304> keys = new ArrayList<>(List.of(field_1886, field_1904, field_1903, field_1832, field_1822));
        for (class_304 modded : KeyBindingHelper.getRegistered()) {
            if (!keys.contains(modded)) {
                keys.add(modded);
            }
        }
        return keys;
    }
}

// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MODDED = new ArrayList<>();

    private KeyBindingHelper() {
    }

    /** Adds a mod's key binding to the game's controls; the same binding twice throws. Returns the binding. */
    public static synchronized class_304 registerKeyBinding(class_304 keyBinding) {
        Objects.requireNonNull(keyBinding, "keyBinding");
        // This checks only for the same object; Fabric API also throws for a second binding with
        // an equal translation key.
        for (class_304 existing : MODDED) {
            if (existing == keyBinding) throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding);
        }
        MODDED.add(keyBinding);
        return keyBinding;
    }
}

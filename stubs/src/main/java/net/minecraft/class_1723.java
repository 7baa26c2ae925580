// Stand-in for Minecraft's PlayerScreenHandler (net.minecraft.screen.PlayerScreenHandler, intermediary class_1723).
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(int syncId) {
        super(null, syncId);
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    /**
     * Shift-clicking moves nothing here, unlike Minecraft.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}

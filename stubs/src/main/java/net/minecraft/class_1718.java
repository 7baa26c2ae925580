// Stand-in for Minecraft's EnchantmentScreenHandler (net.minecraft.screen.EnchantmentScreenHandler, intermediary class_1718): the enchanting table's level costs.
package net.minecraft;

public class class_1718 extends class_1703 {
    public final int[] field_7808 = new int[3];

    public class_1718(int syncId) {
        super(null, syncId);
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }

    @Override
    public boolean method_7604(class_1657 player, int id) { return id >= 0 && id < field_7808.length && field_7808[id] > 0; }
}

// Stand-in for Minecraft's Inventory (net.minecraft.inventory.Inventory, intermediary class_1263); the removal and clearing methods work through getStack/setStack.
package net.minecraft;

public interface class_1263 extends class_3829 {
    int method_5439();
    class_1799 method_5438(int slot);
    void method_5447(int slot, class_1799 stack);

    default class_1799 method_5434(int slot, int amount) {
        class_1799 taken = method_5438(slot).method_7971(amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    default class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    default int method_5444() { return 99; }
    /**
     * markDirty does nothing by default here; Minecraft's Inventory declares it abstract.
     */
    default void method_5431() { }

    @Override
    default void method_5448() {
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
    }
}

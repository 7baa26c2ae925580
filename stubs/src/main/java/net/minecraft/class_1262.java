// Stand-in for Minecraft's Inventories (net.minecraft.inventory.Inventories, intermediary class_1262): a DefaultedList of stacks as the "Items" list of an NBT compound.
package net.minecraft;

public class class_1262 {
    public static class_2487 method_5427(class_2487 nbt, class_2371<class_1799> stacks, boolean setIfEmpty, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 stack = stacks.get(i);
            if (!stack.method_7960()) {
                class_2487 entry = new class_2487();
                entry.method_10567("Slot", (byte) i);
                list.add(stack.method_57376(registries, entry));
            }
        }
        if (!list.isEmpty() || setIfEmpty) nbt.method_10566("Items", list);
        return nbt;
    }

    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        return method_5427(nbt, stacks, true, registries);
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = nbt.method_10554("Items", class_2520.COMPOUND_TYPE);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            int slot = entry.method_10571("Slot") & 255;
            if (slot < stacks.size()) stacks.set(slot, class_1799.method_57359(registries, entry));
        }
    }
}

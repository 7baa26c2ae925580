// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory, intermediary class_1661): 36 main slots, 4 armour, off hand.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() { return field_7547.get(field_7545); }

    /** Merges into matching stacks, then the first empty slot; false when nothing could be placed. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        for (class_1799 slot : field_7547) {
            // Stacks merge here on item alone and in plain slot order, while Minecraft also
            // requires equal components and tries the selected and off-hand slots first.
            if (!slot.method_7960() && slot.method_7909() == stack.method_7909() && slot.method_7947() < slot.method_7914()) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                slot.method_7933(moved);
                stack.method_7934(moved);
                if (stack.method_7960()) {
                    return true;
                }
            }
        }
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public int method_5439() { return field_7547.size() + field_7548.size() + field_7544.size(); }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) field_7547.set(slot, stack);
        else if (slot < 40) field_7548.set(slot - 36, stack);
        else field_7544.set(slot - 40, stack);
    }

    @Override
    public class_1799 method_5438(int slot) {
        if (slot < 36) return field_7547.get(slot);
        return slot < 40 ? field_7548.get(slot - 36) : field_7544.get(slot - 40);
    }
}

// Stand-in for Trinkets' TrinketInventory: the stacks of one slot type on one entity.
package dev.emi.trinkets.api;

import java.util.Arrays;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

public class TrinketInventory implements class_1263 {
    private final SlotType slotType;
    private final TrinketComponent component;
    final class_1799[] stacks;

    public TrinketInventory(SlotType slotType, TrinketComponent component) {
        this.slotType = slotType;
        this.component = component;
        this.stacks = new class_1799[slotType.getAmount()];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public SlotType getSlotType() {
        return slotType;
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /** setStack; a change on the server reaches the client copy of the wearer. */
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
        TrinketsApi.TRINKET_COMPONENT.sync(component.getEntity());
    }
}

// Stand-in for Trinkets' SlotType: a named kind of slot in a slot group, how many it has and which items it admits.
package dev.emi.trinkets.api;

import java.util.function.Predicate;

import net.minecraft.class_1799;

public final class SlotType {
    private final String group;
    private final String name;
    private final int amount;
    private final Predicate<class_1799> admits;

    public SlotType(String group, String name, int amount, Predicate<class_1799> admits) {
        this.group = group;
        this.name = name;
        this.amount = amount;
        this.admits = admits;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Trinkets' SlotType has no such method. There, admission is decided by its validator
     * predicates through TrinketSlot.canInsert.
     */
    public boolean admits(class_1799 stack) {
        return admits.test(stack);
    }
}

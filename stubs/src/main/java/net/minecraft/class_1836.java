// Stand-in for Minecraft's TooltipType (net.minecraft.item.tooltip.TooltipType, intermediary class_1836).
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = new class_1837(false, false);

    boolean method_8035();

    record class_1837(boolean advanced, boolean creative) implements class_1836 {
        @Override public boolean method_8035() { return advanced; }
    }
}

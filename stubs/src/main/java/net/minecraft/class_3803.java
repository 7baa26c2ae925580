// Stand-in for Minecraft's GrindstoneScreenHandler (net.minecraft.screen.GrindstoneScreenHandler, intermediary class_3803): two input slots and a result.
package net.minecraft;

public class class_3803 extends class_1703 {
    public final class_1263 field_16772;
    public final class_1263 field_16773;

    public class_3803(int syncId, class_1263 input, class_1263 result) {
        super(null, syncId);
        this.field_16772 = input;
        this.field_16773 = result;
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    /** Shift-taking the result moves it into the player's inventory. */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        if (slot != 2) {
            return class_1799.field_8037;
        }
        class_1799 result = field_16773.method_5438(0).method_7972();
        player.method_31548().method_7394(result.method_7972());
        return result;
    }
}

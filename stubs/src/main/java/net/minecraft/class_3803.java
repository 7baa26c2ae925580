// Stand-in for Minecraft's GrindstoneScreenHandler (net.minecraft.screen.GrindstoneScreenHandler, intermediary class_3803): two inputs (field_16772) and a result (field_16773) without their enchantments.
package net.minecraft;

public class class_3803 extends class_1703 {
    public final class_1263 field_16772 = new class_1277(2) {
        @Override
        public void method_5431() {
            updateResult();
        }
    };
    public final class_1263 field_16773 = new class_1277(1);
    private final class_1937 world;
    private final class_2338 pos;

    public class_3803(int syncId, class_1937 world, class_2338 pos) {
        super(null, syncId);
        this.world = world;
        this.pos = pos;
    }

    /** One enchanted item comes out bare; two single items of a kind come out as one, their wear pooled with 5% more. */
    private void updateResult() {
        class_1799 a = field_16772.method_5438(0), b = field_16772.method_5438(1);
        class_1799 result = class_1799.field_8037;
        if (a.method_7947() <= 1 && b.method_7947() <= 1) {
            if (a.method_7960() != b.method_7960()) {
                class_1799 single = a.method_7960() ? b : a;
                if (single.method_7942()) result = single.method_7972();
            } else if (!a.method_7960() && a.method_7909() == b.method_7909() && a.method_7963()) {
                result = a.method_7972();
                int max = a.method_7936();
                result.method_7974(Math.max(0, max - (max - a.method_7919()) - (max - b.method_7919()) - max * 5 / 100));
            }
        }
        // Every enchantment is cleared here, curses included, while Minecraft's grindstone keeps
        // curses on the result.
        if (!result.method_7960()) result.method_57379(class_9334.ENCHANTMENTS, class_9304.DEFAULT);
        field_16773.method_5447(0, result);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return world.method_8320(pos).method_26204() instanceof class_3713 && player.method_19538().method_1025(class_243.method_24953(pos)) <= 64.0;
    }

    /** Shift-taking the result (slot 2) moves it into the player's inventory and uses up both inputs; other slots are not shift-moved here. */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 result = field_16773.method_5438(0);
        if (slot != 2 || result.method_7960()) {
            return class_1799.field_8037;
        }
        class_1799 taken = result.method_7972();
        if (!player.method_31548().method_7394(result)) {
            return class_1799.field_8037;
        }
        field_16772.method_5447(0, class_1799.field_8037);
        field_16772.method_5447(1, class_1799.field_8037);
        return taken;
    }

    @Override
    public void method_7595(class_1657 player) {
        method_7607(player, field_16772);
    }
}

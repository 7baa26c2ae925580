// Stand-in for Minecraft's EnchantmentScreenHandler (net.minecraft.screen.EnchantmentScreenHandler, intermediary class_1718): the enchanting table's menu, an item and lapis in, three offers whose level costs are field_7808.
package net.minecraft;

public class class_1718 extends class_1703 {
    /** The level each of the three offers asks for (enchantmentPower). */
    public final int[] field_7808 = new int[3];
    private final class_1937 world;
    private final class_2338 pos;
    public final class_1263 inventory = new class_1277(2) {
        @Override
        public void method_5431() {
            method_7609(this);
        }
    };

    public class_1718(int syncId, class_1937 world, class_2338 pos) {
        super(null, syncId);
        this.world = world;
        this.pos = pos;
    }

    /** New offers for an item that can still be enchanted, none otherwise (no bookshelves here: the table's own power, 1 to 8). */
    public void method_7609(class_1263 changed) {
        class_1799 stack = inventory.method_5438(0);
        java.util.Arrays.fill(field_7808, 0);
        if (stack.method_7963() && !stack.method_7942()) {
            int power = world.field_9229.method_43048(8) + 1;
            field_7808[0] = Math.max(power / 3, 1);
            field_7808[1] = power * 2 / 3 + 1;
            field_7808[2] = power;
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return world.method_8320(pos).method_26204() instanceof class_2331 && player.method_19538().method_1025(class_243.method_24953(pos)) <= 64.0;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }

    /** Takes offer id: it needs id+1 lapis and the offer's level; the item is enchanted, id+1 levels and lapis are spent, and the offers are worked out again. */
    @Override
    public boolean method_7604(class_1657 player, int id) {
        if (id < 0 || id >= field_7808.length) return false;
        class_1799 stack = inventory.method_5438(0), lapis = inventory.method_5438(1);
        int cost = id + 1;
        // Creative players face the same lapis and level checks here, while Minecraft waives both
        // for them.
        if (field_7808[id] <= 0 || stack.method_7960() || lapis.method_7947() < cost || player.field_7520 < cost || player.field_7520 < field_7808[id]) return false;
        // One fixed enchantment for each kind of item is applied here, while Minecraft draws a
        // random list from the player's enchantment seed.
        class_6880<class_1887> enchantment = enchantmentFor(stack.method_7909());
        stack.method_7978(enchantment, Math.min(enchantment.comp_349().maxLevel(), 1 + field_7808[id] / 4));
        player.field_7520 -= cost;
        lapis.method_7934(cost);
        inventory.method_5431();
        return true;
    }

    private static class_6880<class_1887> enchantmentFor(class_1792 item) {
        if (item instanceof class_1829) return class_1893.SHARPNESS;
        if (item instanceof class_1738) return class_1893.PROTECTION;
        if (item instanceof class_1766) return class_1893.EFFICIENCY;
        if (item instanceof class_1753) return class_1893.POWER;
        if (item instanceof class_1787) return class_1893.LURE;
        return class_1893.UNBREAKING;
    }

    @Override
    public void method_7595(class_1657 player) {
        method_7607(player, inventory);
    }
}

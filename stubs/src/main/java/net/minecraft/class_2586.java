// Stand-in for Minecraft's BlockEntity (net.minecraft.block.entity.BlockEntity, intermediary class_2586).
package net.minecraft;

public abstract class class_2586 {
    protected final class_2591<?> type;
    protected final class_2338 pos;
    protected class_1937 world;
    private class_2680 cachedState;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.cachedState = state;
    }

    public class_2591<?> method_11017() { return type; }
    public class_2338 method_11016() { return pos; }
    public class_1937 method_10997() { return world; }
    public void method_31662(class_1937 world) { this.world = world; }
    public class_2680 method_11010() { return cachedState; }
    public void method_31664(class_2680 state) { this.cachedState = state; }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /**
     * The static call below has an empty body, so unlike the game no comparator next to the block
     * is updated either.
     */
    public void method_5431() {
        if (world != null) method_31663(world, pos, cachedState);
    }

    /** The game flags the chunk for saving here; the stand-in world keeps block entities in memory, so nothing more is due. */
    public static void method_31663(class_1937 world, class_2338 pos, class_2680 state) {
    }
}

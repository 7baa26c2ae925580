// Stand-in for Minecraft's BlockEntityType (net.minecraft.block.entity.BlockEntityType, intermediary class_2591): a factory and the blocks it serves.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_3866> FURNACE = register("furnace", class_3866::new, class_2246.FURNACE);
    public static final class_2591<class_2589> BREWING_STAND = register("brewing_stand", class_2589::new, class_2246.BREWING_STAND);
    public static final class_2591<class_2605> ENCHANTING_TABLE = register("enchanting_table", class_2605::new, class_2246.ENCHANTING_TABLE);
    public static final class_2591<class_3924> CAMPFIRE = register("campfire", class_3924::new, class_2246.field_17350, class_2246.field_23860);

    /**
     * Keeps the factory and blocks but offers neither instantiate nor supports, both of which the
     * game's type provides.
     */
    private final class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    private class_2591(class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_5559<? extends T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60656(id), class_2592.<T>method_20528(factory, blocks).method_11034(null));
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> factory;
        private final Set<class_2248> blocks;

        private class_2592(class_5559<? extends T> factory, Set<class_2248> blocks) {
            this.factory = factory;
            this.blocks = blocks;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>(factory, Set.of(blocks));
        }

        /** The data-fixer type is ignored (the mod passes null, as mods do). */
        public class_2591<T> method_11034(com.mojang.datafixers.types.Type<?> type) {
            return new class_2591<>(factory, blocks);
        }
    }
}

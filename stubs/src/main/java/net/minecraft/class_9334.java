// Stand-in for Minecraft's DataComponentTypes (net.minecraft.component.DataComponentTypes, intermediary class_9334).
package net.minecraft;

public class class_9334 {
    private static final class_9331.NbtCodec<Integer> INT = new class_9331.NbtCodec<>(class_2487::method_10569, class_2487::method_10550);

    public static final class_9331<class_9279> field_49628 = register("custom_data", new class_9331.NbtCodec<>(
        (nbt, key, value) -> nbt.method_10566(key, value.method_57461()), (nbt, key) -> class_9279.method_57456(nbt.method_10562(key))));
    public static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", INT);
    public static final class_9331<Integer> MAX_DAMAGE = register("max_damage", INT);
    public static final class_9331<Integer> DAMAGE = register("damage", INT);
    /**
     * A null codec here means the stub never saves the component, whereas the game saves
     * custom_name, rarity, enchantments, attribute_modifiers and food with the stack.
     */
    public static final class_9331<class_2561> CUSTOM_NAME = register("custom_name", null);
    public static final class_9331<class_1814> RARITY = register("rarity", null);
    public static final class_9331<class_9304> ENCHANTMENTS = register("enchantments", null);
    public static final class_9331<class_9285> field_49636 = register("attribute_modifiers", null);
    public static final class_9331<class_4174> FOOD = register("food", null);
    public static final class_9331<class_1844> field_49651 = register("potion_contents", new class_9331.NbtCodec<>(
        (nbt, key, value) -> value.comp_2378().ifPresent(p -> nbt.method_10582(key, p.method_40230().orElseThrow().method_29177().toString())),
        (nbt, key) -> new class_1844(class_7923.POTION.method_47983(class_7923.POTION.method_10223(class_2960.method_60654(nbt.method_10558(key)))))));

    private static <T> class_9331<T> register(String id, class_9331.NbtCodec<T> codec) {
        return class_2378.method_10230(class_7923.DATA_COMPONENT_TYPE, class_2960.method_60656(id), new class_9331<>(codec));
    }
}

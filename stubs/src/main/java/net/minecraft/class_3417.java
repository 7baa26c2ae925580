// Stand-in for Minecraft's SoundEvents (net.minecraft.sound.SoundEvents, intermediary class_3417): the vanilla sounds the mod plays, registered.
package net.minecraft;

public class class_3417 {
    /**
     * Only three of the game's sound events are defined here.
     */
    public static final class_3414 field_14897 = register("entity.armor_stand.hit");
    public static final class_3414 field_15118 = register("entity.armor_stand.break");
    public static final class_3414 field_14709 = register("entity.player.levelup");

    private static class_3414 register(String id) {
        class_2960 identifier = class_2960.method_60656(id);
        return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}

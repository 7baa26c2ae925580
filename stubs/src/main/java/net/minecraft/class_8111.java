// Stand-in for Minecraft's DamageTypes (net.minecraft.entity.damage.DamageTypes, intermediary class_8111): the keys of the damage types the game deals.
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42335 = of("in_fire");
    class_5321<class_8110> field_42337 = of("on_fire");
    class_5321<class_8110> field_42338 = of("lava");
    class_5321<class_8110> field_42339 = of("hot_floor");
    class_5321<class_8110> field_42319 = of("player_attack");
    class_5321<class_8110> field_42322 = of("arrow");
    class_5321<class_8110> field_42350 = of("trident");
    class_5321<class_8110> field_42334 = of("indirect_magic");
    class_5321<class_8110> field_42330 = of("drown");

    static class_5321<class_8110> of(String id) {
        return class_5321.method_29179(class_8103.DAMAGE_TYPE, class_2960.method_60654(id));
    }
}

/*
 * Registers the target dummy entity type under the id skillcraft:target_dummy, gives it default
 * attributes through Fabric, and publishes a supplier for it on SkillcraftEntities. TARGET_DUMMY
 * stays null until load runs, so load must come first.
 */
package net.mcreator.skillcraft.init;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.mcreator.skillcraft.entity.SkillcraftEntities;
import net.mcreator.skillcraft.entity.TargetDummyEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class SkillcraftModEntities {

    public static class_1299<TargetDummyEntity> TARGET_DUMMY;

    public static void load() {

        // The builder makes a hitbox 0.6 wide and 1.8 tall, with a tracking range of 10, before
        // building and registering the type.
        TARGET_DUMMY = class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("skillcraft", "target_dummy"),
                class_1299.class_1300.<TargetDummyEntity>method_5903(TargetDummyEntity::new, class_1311.field_17715)
                        .method_17687(0.6f, 1.8f).method_27299(10)
                        .method_5905("target_dummy"));

        FabricDefaultAttributeRegistry.register(TARGET_DUMMY, TargetDummyEntity.createAttributes());

        // The lambda reads the field each time it is called, so it returns the registered type.
        SkillcraftEntities.TARGET_DUMMY = () -> TARGET_DUMMY;
    }
}

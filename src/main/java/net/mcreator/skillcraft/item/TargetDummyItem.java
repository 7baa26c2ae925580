/*
 * Item whose use on a block spawns a TargetDummyEntity from SkillcraftModEntities.TARGET_DUMMY in
 * the neighbouring cell and shrinks the used stack by one.
 */
package net.mcreator.skillcraft.item;

import net.mcreator.skillcraft.entity.TargetDummyEntity;
import net.mcreator.skillcraft.init.SkillcraftModEntities;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Places a target dummy on the face of the block it is used on, taking one item from the stack.
 * The dummy gives itself back as this item when hit with an empty hand.
 */
public class TargetDummyItem extends class_1792 {

    public TargetDummyItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // When field_9236 is set the method returns at once with the same result, so the dummy is
        // spawned and the item taken only where the flag is clear.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        TargetDummyEntity dummy = SkillcraftModEntities.TARGET_DUMMY.method_5883(world);
        // Adding 0.5 to x and z puts the dummy at the middle of the cell; y is the cell's own
        // integer height.
        dummy.method_5808(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 0.5D, 0.0F, 0.0F);
        world.method_8649(dummy);
        context.method_8041().method_7934(1);
        return class_1269.field_5812;
    }
}

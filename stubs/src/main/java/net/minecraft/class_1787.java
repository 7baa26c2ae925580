// Stand-in for Minecraft's FishingRodItem (net.minecraft.item.FishingRodItem, intermediary class_1787): casts a bobber, or reels the cast one in and wears by what it brought.
package net.minecraft;

public class class_1787 extends class_1792 {
    public class_1787(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            if (user.field_7513 != null) {
                stack.method_7970(user.field_7513.method_6957(stack), user, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
            } else {
                // The cast bobber carries no lure or luck bonus here, while Minecraft reads both
                // from the rod's enchantments.
                world.method_8649(new class_1536(user, world));
            }
        }
        return class_1271.method_29237(stack, world.field_9236);
    }
}

// Stand-in for Minecraft's PotionItem (net.minecraft.item.PotionItem, intermediary class_1812): drinking applies its effects and leaves a glass bottle.
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812(class_1792.class_1793 settings) {
        super(settings.method_57349(class_9334.field_49651, class_1844.DEFAULT));
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236) {
            for (class_1293 e : stack.method_57825(class_9334.field_49651, class_1844.DEFAULT).method_57397()) {
                user.method_6092(new class_1293(e.method_5579(), e.method_5584(), e.method_5578(), e.method_5591(), e.method_5581(), e.method_5592()));
            }
        }
        stack.method_7934(1);
        return stack.method_7960() ? new class_1799(class_1802.GLASS_BOTTLE) : stack;
    }
}

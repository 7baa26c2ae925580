// Stand-in for Minecraft's PotionItem (net.minecraft.item.PotionItem, intermediary class_1812): drinking applies its effects and leaves a glass bottle; the splash and lingering potions are thrown instead and burst at the thrower's feet.
package net.minecraft;

public class class_1812 extends class_1792 {
    public class_1812(class_1792.class_1793 settings) {
        super(settings.method_57349(class_9334.field_49651, class_1844.DEFAULT));
    }

    private boolean thrown() {
        return this == class_1802.field_8436 || this == class_1802.field_8150;
    }

    /** Drinking starts (the caller finishes it after the use time); a thrown potion bursts at once. */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!thrown()) return class_1271.method_22428(stack);
        // Unlike vanilla, no projectile is thrown: every living entity in the box, thrower
        // included, gets the effects at full duration.
        if (!world.field_9236) {
            for (class_1309 entity : world.method_18467(class_1309.class, user.method_5829().method_1009(4.0, 2.0, 4.0))) applyEffects(stack, entity);
        }
        stack.method_7934(1);
        return class_1271.method_29237(stack, world.field_9236);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return thrown() ? 0 : 32;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236) applyEffects(stack, user);
        stack.method_7934(1);
        // Vanilla also gives back a bottle when some potions remain.
        return stack.method_7960() ? new class_1799(class_1802.GLASS_BOTTLE) : stack;
    }

    private static void applyEffects(class_1799 stack, class_1309 entity) {
        for (class_1293 e : stack.method_57825(class_9334.field_49651, class_1844.DEFAULT).method_57397()) {
            entity.method_6092(new class_1293(e.method_5579(), e.method_5584(), e.method_5578(), e.method_5591(), e.method_5581(), e.method_5592()));
        }
    }
}

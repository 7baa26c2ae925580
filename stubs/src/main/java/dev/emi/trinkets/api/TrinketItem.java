// Stand-in for Trinkets' TrinketItem: an item that is its own trinket and is equipped into a free trinket slot on use.
package dev.emi.trinkets.api;

import java.util.Map;
import java.util.Optional;

import dev.emi.trinkets.TrinketsImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class TrinketItem extends class_1792 implements Trinket {
    public TrinketItem(class_1792.class_1793 settings) {
        super(settings);
        TrinketsApi.registerTrinket(this, this);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (equipItem(user, stack)) {
            return class_1271.method_29237(stack, world.field_9236);
        }
        return super.method_7836(world, user, hand);
    }

    /** Moves the stack into the first empty slot that admits it and whose canEquip allows it. */
    public static boolean equipItem(class_1657 user, class_1799 stack) {
        Optional<TrinketComponent> component = TrinketsApi.getTrinketComponent(user);
        if (component.isPresent()) {
            for (Map<String, TrinketInventory> group : component.get().getInventory().values()) {
                for (TrinketInventory inv : group.values()) {
                    if (TrinketsImpl.insert(inv, stack, user)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

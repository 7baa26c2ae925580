package net.mcreator.skillcraft.client;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_746;

/**
 * Client-side handler that starts elytra gliding when the player is falling,
 * presses jump and wears an undamaged elytra in the Trinkets "elytra" slot
 * instead of the chest slot.
 */
public class ElytraTrinketClientHandler {
    
    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 player = client.field_1724;
            if (player == null) return;
            
            handleElytraInput(player);
        });
    }
    
    /**
     * Any one of the early returns skips the tick. The check runs again on every client tick.
     */
    private static void handleElytraInput(class_746 player) {
        if (player.method_24828()) return;
        if (!(player.field_6017 > 0.0F)) return;
        if (player.method_6128()) return;
        if (player.method_5799()) return;
        
        class_1799 chestStack = player.method_6118(class_1304.field_6174);
        // With field_8833 in the chest slot, the trinket path is not used.
        if (chestStack.method_7909() == class_1802.field_8833) return;
        
        // AtomicBoolean because the lambdas below cannot assign a local variable.
        AtomicBoolean hasTrinketElytra = new AtomicBoolean(false);
        
        TrinketsApi.getTrinketComponent(player).ifPresent(component -> {
            component.getAllEquipped().forEach(pair -> {
                class_1799 stack = pair.method_15441();
                if (stack.method_7909() == class_1802.field_8833) {
                    SlotReference slotRef = pair.method_15442();
                    String slotName = slotRef.inventory().getSlotType().getName();
                    // Only a stack in the slot type named "elytra" counts, and only while
                    // method_7919 is below method_7936 - 1 (a broken elytra stops there).
                    if (slotName.equals("elytra") && stack.method_7919() < stack.method_7936() - 1) {
                        hasTrinketElytra.set(true);
                    }
                }
            });
        });
        
        if (hasTrinketElytra.get() && player.field_3913.field_3904) {
            player.method_23669();
        }
    }
}

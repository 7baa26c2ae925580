// Stand-in for Minecraft's ServerPlayerInteractionManager (net.minecraft.server.network.ServerPlayerInteractionManager, intermediary class_3225): a player's item use, in the air and on blocks, on the server.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** Fabric's UseItemCallback first; when every listener passes, the item's own use, whose result stack goes back in the hand. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        class_1271<class_1799> callback = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (callback.method_5467() != class_1269.field_5811) {
            return callback.method_5467();
        }
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        class_1271<class_1799> result = stack.method_7909().method_7836(world, player, hand);
        if (result.method_5466() != stack) {
            player.method_6122(hand, result.method_5466());
        }
        return result.method_5467();
    }

    /** Fabric's UseBlockCallback first; when every listener passes, the item's use on the block. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (callback != class_1269.field_5811) {
            return callback;
        }
        if (stack.method_7960()) {
            return class_1269.field_5811;
        }
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }
}

// Stand-in for Minecraft's ServerPlayerInteractionManager (net.minecraft.server.network.ServerPlayerInteractionManager, intermediary class_3225): a player's block breaking and item use, in the air and on blocks, on the server.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    private final class_3222 player;
    private class_2338 miningPos;
    private long startMiningTime;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /**
     * The client starts (start) or stops breaking a block (processBlockBreakingAction): a block beyond the player's reach is refused
     * (canInteractWithBlockAt, with a block of leeway); a block whose breaking delta reaches 1 breaks at the start, another at the stop
     * once the delta times the ticks since the start, plus one, reaches 0.7. True when the block broke, or at a start when it began breaking.
     */
    public boolean processBlockBreakingAction(class_2338 pos, boolean start) {
        class_3218 world = player.method_51469();
        if (!player.canInteractWithBlockAt(pos, 1.0)) return false;
        float delta = world.method_8320(pos).calcBlockBreakingDelta(player, world, pos);
        if (!start) return pos.equals(miningPos) && delta * (world.method_8510() - startMiningTime + 1) >= 0.7F && method_14266(pos);
        miningPos = pos;
        startMiningTime = world.method_8510();
        return delta < 1.0F || method_14266(pos);
    }

    /**
     * A survival player finishes breaking the block (tryBreakBlock): Fabric's BEFORE may cancel; the block goes, AFTER fires with the
     * state and block entity it had, then the held tool wears (postMine) and the block drops its loot for that tool.
     */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || state.method_26214(world, pos) < 0) return false;
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) return false;
        // The block always becomes air here, while the game's removeBlock leaves the block of the
        // fluid at that position, so a waterlogged block turns to water.
        world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
        class_1799 tool = player.method_6047();
        class_1799 used = tool.method_7972();
        tool.method_7952(world, state, pos, player);
        player.method_7322(0.005F);
        // Loot drops whatever tool is held, while the game's tryBreakBlock drops it only when the
        // player can harvest the state, so a block that needs a tool gives nothing when broken by
        // hand.
        class_2248.method_9609(state, world, pos, blockEntity, player, used).forEach(stack -> class_2248.method_9577(world, pos, stack));
        return true;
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
        // Item cooldowns are not checked here, while the game's interactItem passes while the item
        // is cooling down.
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
        // Only the item acts here, while the game's interactBlock first runs the clicked block's
        // own use (unless the player sneaks while holding items) and uses the item only when that
        // passes.
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }
}

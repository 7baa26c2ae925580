// Stand-in for the player's input in the game: the client's own input: a frame drawn to a PNG (and what its world pass recorded, printed), key presses, keys held, client ticks and item tooltips.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.client.render.RecordedFrame;
import net.minecraft.server.integrated.IntegratedGame;

public final class ClientActions {
    private ClientActions() {
    }

    /**
     * Runs the action named by words[0]; false when it is not one of these:
     * shot FILE.png (one frame: HUD and open screen; then each render layer and name label the world pass recorded, a line each), key K (a press of the key, which the client's next tick acts on; that tick
     * follows), hold K / release K (a key or a binding's mouse button held down or let go), ctick [N] (client ticks only),
     * tooltip [ITEM] (the tooltip of a new stack of ITEM, or of the held stack, as the game builds it).
     */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        class_310 client = game.client();
        switch (words[0]) {
            case "shot" -> {
                game.sendEntityUpdates();
                Path file = Path.of(words[1]);
                try {
                    FrameRenderer.writePng(FrameRenderer.renderFrame(client), file);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                out.accept("shot: " + file);
                RecordedFrame frame = client.field_1773.lastFrame();
                frame.layers().forEach(layer -> out.accept("render: layer " + layer));
                frame.labels().forEach(label -> out.accept("render: label " + label.entityId() + " " + label.text()));
            }
            case "key" -> {
                ClientInput.tapKey(client, words[1]);
                game.clientTick();
            }
            case "hold", "release" -> ClientInput.press(client, words[1], words[0].equals("hold"));
            case "ctick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    game.clientTick();
                }
            }
            case "tooltip" -> {
                game.sendEntityUpdates();
                class_1799 stack = client.field_1724.method_6047();
                if (words.length > 1) {
                    class_2960 id = class_2960.method_60654(words[1]);
                    if (!class_7923.field_41178.method_10250(id)) {
                        throw new IllegalArgumentException("Unknown item: " + id);
                    }
                    stack = new class_1799(class_7923.field_41178.method_10223(id));
                } else if (stack.method_7960()) {
                    throw new IllegalArgumentException("No item held");
                }
                // ItemStack.getTooltip, then Fabric's ItemTooltipCallback, which fires at its end.
                List<class_2561> lines = stack.method_7950(class_1792.class_9635.DEFAULT, client.field_1724, class_1836.field_41070);
                ItemTooltipCallback.EVENT.invoker().getTooltip(stack, class_1792.class_9635.DEFAULT, class_1836.field_41070, lines);
                lines.forEach(line -> out.accept("tooltip: " + line.getString()));
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}

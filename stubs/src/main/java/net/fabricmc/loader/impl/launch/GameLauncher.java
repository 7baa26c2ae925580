// Stand-in for Fabric Loader's launcher: calls the mod's entrypoints, starts the singleplayer game and turns each line of input into a chat command or a player action.
package net.fabricmc.loader.impl.launch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.impl.networking.PayloadPipe;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.client.ClientActions;
import net.minecraft.client.ScreenActions;
import net.minecraft.server.integrated.CombatActions;
import net.minecraft.server.integrated.IntegratedGame;
import net.minecraft.server.integrated.WorldActions;
import org.ladysnake.cca.api.v3.entity.EntityComponentInitializer;
import org.ladysnake.cca.internal.ComponentsImpl;

public final class GameLauncher {
    private static boolean booted;

    private GameLauncher() {
    }

    /** Calls the cardinal-components, main and client entrypoints, once per run. */
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        booted = true;
        // No preLaunch entrypoints are run, unlike Fabric Loader, which calls them before main and
        // client.
        FabricLoaderImpl.invokeEntrypoints("cardinal-components-entity", EntityComponentInitializer.class,
                init -> init.registerEntityComponentFactories(ComponentsImpl.REGISTRY));
        FabricLoaderImpl.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    public static void main(String[] args) throws Exception {
        boot();
        Path worldDir = Path.of(System.getProperty("skillcraft.world", "run/world"));
        int op = Integer.getInteger("skillcraft.op", 4);
        IntegratedGame game = new IntegratedGame(worldDir, op, System.out::println);
        PayloadPipe.clientPayloadListener = payload -> System.out.println("[payload to client] " + payload.method_56479().comp_2242() + " " + payload);
        game.start();
        game.join(System.getProperty("skillcraft.player", "Player"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.equals("stop")) {
                break;
            }
            try {
                run(game, line, System.out::println);
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
        game.stop();
    }

    /** One line: "/command" as typed in chat, or one of the player's actions (see README). */
    public static void run(IntegratedGame game, String line, Consumer<String> out) {
        if (line.isEmpty() || line.startsWith("#")) {
            return;
        }
        if (line.startsWith("/")) {
            game.command(line.substring(1));
            return;
        }
        String[] words = line.split("\\s+");
        class_3222 player = game.player();
        class_1937 world = player.method_37908();
        switch (words[0]) {
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) game.tick();
            }
            case "respawn" -> game.respawn();
            case "dimension" -> game.changeDimension(class_5321.method_29179(class_1937.DIMENSION, class_2960.method_60654(words[1])));
            case "give" -> {
                class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(words[1])), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                player.method_31548().method_7394(stack);
            }
            // The slot is stored without the 0 to 8 range check the game's server applies to a
            // selected-slot packet, so any number is accepted.
            case "select" -> player.method_31548().field_7545 = Integer.parseInt(words[1]);
            case "use" -> out.accept("use: " + player.field_13974.method_14256(player, world, player.method_6047(), class_1268.field_5808));
            case "useon" -> {
                class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                class_2350 side = java.util.Arrays.stream(class_2350.values()).filter(d -> d.method_15434().equals(words.length > 4 ? words[4] : "up")).findFirst().orElseThrow();
                class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5), side, pos, false);
                // The server's packet handler refuses a block beyond reach, with a block of leeway (onPlayerInteractBlock).
                out.accept("useon: " + (player.canInteractWithBlockAt(pos, 1.0) ? player.field_13974.method_14262(player, world, player.method_6047(), class_1268.field_5808, hit) : "refused"));
            }
            case "equip" -> {
                if (!dev.emi.trinkets.TrinketsImpl.equip(player, words[1], words[2], player.method_6047())) out.accept("equip: refused");
            }
            case "attack" -> player.method_7324(CombatActions.target(player, words));
            case "interact" -> out.accept("interact: " + player.method_7287(CombatActions.target(player, words), class_1268.field_5808));
            case "fall" -> {
                player.setOnGround(false);
                player.move(0, -Double.parseDouble(words[1]), 0);
            }
            case "land" -> player.setOnGround(true);
            case "send" -> ClientPlayNetworking.send(payload(words));
            case "creative" -> {
                class_5321<net.minecraft.class_1761> key = class_7706.field_41060;
                List<class_1799> entries = class_7923.field_44687.method_29107(key).buildEntries(
                        List.of(collector -> ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(collector)));
                entries.forEach(stack -> out.accept("tab " + key.method_29177() + ": " + class_7923.field_41178.method_10221(stack.method_7909())));
            }
            case "entities" -> world.getEntities().forEach(e -> out.accept(describe(e)));
            case "inventory" -> {
                for (int i = 0; i < player.method_31548().method_5439(); i++) {
                    class_1799 stack = player.method_31548().method_5438(i);
                    if (!stack.method_7960()) out.accept("slot " + i + ": " + stack.method_7947() + " " + class_7923.field_41178.method_10221(stack.method_7909()));
                }
                dev.emi.trinkets.api.TrinketsApi.getTrinketComponent(player).ifPresent(t -> t.getAllEquipped().forEach(pair -> out.accept(
                        "trinket " + pair.method_15442().inventory().getSlotType().getName() + ": " + class_7923.field_41178.method_10221(pair.method_15441().method_7909()))));
            }
            default -> {
                if (!CombatActions.run(game, words, out) && !WorldActions.run(game, words, out) && !ClientActions.run(game, words, out)
                        && !ScreenActions.run(game, words, out)) {
                    out.accept("Unknown action: " + words[0]);
                }
            }
        }
    }

    /** A client-to-server payload decoded, as the network does, from typed fields: s:text i:int b:bool d:double f:float. */
    private static class_8710 payload(String[] words) {
        class_9129 buf = new class_9129();
        for (int i = 2; i < words.length; i++) {
            String v = words[i].substring(2);
            switch (words[i].charAt(0)) {
                case 's' -> buf.method_10814(v);
                case 'i' -> buf.writeInt(Integer.parseInt(v));
                case 'b' -> buf.writeBoolean(Boolean.parseBoolean(v));
                case 'd' -> buf.writeDouble(Double.parseDouble(v));
                case 'f' -> buf.writeFloat(Float.parseFloat(v));
                default -> throw new IllegalArgumentException("field " + words[i] + ": use s: i: b: d: or f:");
            }
        }
        net.minecraft.class_9139<? super class_9129, ? extends class_8710> codec =
                PayloadTypeRegistryImpl.PLAY_C2S.get(new class_8710.class_9154<>(class_2960.method_60654(words[1])));
        if (codec == null) throw new IllegalArgumentException("no client-to-server payload " + words[1]);
        return codec.decode(buf);
    }

    private static String describe(class_1297 e) {
        StringBuilder details = new StringBuilder();
        if (e instanceof class_1309 living) {
            details.append(String.format(" health %.1f/%.1f", living.method_6032(), living.method_6063()));
            living.getStatusEffects().forEach(effect -> details.append(String.format(", effect %s amplifier %d for %d ticks",
                    effect.method_5579().comp_349(), effect.method_5578(), effect.method_5584())));
            living.getAttributes().stream().filter(a -> !a.getModifiers().isEmpty()).forEach(a -> details.append(String.format(", %s %.2f",
                    a.getAttribute().method_40230().orElseThrow().method_29177(), a.method_6194())));
        }
        String name = e instanceof class_1657 p ? " " + p.method_7334().getName() : "";
        return String.format("entity %d %s%s at %.1f %.1f %.1f%s", e.method_5628(), class_7923.field_41177.method_10221(e.method_5864()), name,
                e.method_23317(), e.method_23318(), e.method_23321(), details);
    }
}

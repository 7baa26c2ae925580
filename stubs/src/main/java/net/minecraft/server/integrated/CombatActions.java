// Stand-in for the player's input in the game: attacking, shooting, casting magic, taking damage, killing mobs, moving, sprinting, sneaking, swimming, being under water and on fire, each through the game's own path.
package net.minecraft.server.integrated;

import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1738;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

public final class CombatActions {
    private CombatActions() {
    }

    /** Runs the action named by words[0]; false when it is not one of these. */
    public static boolean run(IntegratedGame game, String[] words, Consumer<String> out) {
        class_3222 player = game.player();
        class_3218 world = player.method_51469();
        switch (words[0]) {
            case "spawn" -> {
                class_1297 entity = class_7923.field_41177.method_10223(class_2960.method_60654(words[1])).method_5883(world);
                if (entity == null) throw new IllegalArgumentException("cannot spawn " + words[1]);
                double yaw = Math.toRadians(player.yaw);
                class_243 at = words.length > 4 ? new class_243(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]))
                        : player.method_19538().method_1031(-Math.sin(yaw) * 2, 0, Math.cos(yaw) * 2);
                entity.method_5808(at.field_1352, at.field_1351, at.field_1350, 0, 0);
                world.method_8649(entity);
                out.accept("spawned " + words[1] + " " + entity.method_5628());
            }
            // a full draw of the bow (or a loaded crossbow): one arrow from the inventory, one wear to the weapon
            case "shoot" -> {
                class_1799 weapon = player.method_6047();
                if (!(weapon.method_7909() instanceof class_1753) && !(weapon.method_7909() instanceof class_1764)) {
                    out.accept("shoot: hold a bow or crossbow");
                    return true;
                }
                // Only a stack whose item id path is exactly arrow counts, found by scanning the
                // main inventory list; the game's bow also takes tipped and spectral arrows and
                // looks at the held hands first.
                class_1799 arrows = player.method_31548().field_7547.stream()
                        .filter(stack -> class_7923.field_41178.method_10221(stack.method_7909()).method_12832().equals("arrow")).findFirst().orElse(null);
                if (arrows == null) {
                    out.accept("shoot: no arrows");
                    return true;
                }
                class_1297 target = target(player, words);
                // The arrow is always used up, even in creative mode or with Infinity, unlike the
                // game's bow.
                arrows.method_7934(1);
                weapon.method_7970(1, player, class_1304.field_6173);
                launch(player, class_1299.field_6122.method_5883(world), target, weapon.method_7909() instanceof class_1764 ? 3.15F : 3.0F, out);
            }
            // the trident leaves the hand, one wear the worse
            case "throw" -> {
                class_1799 trident = player.method_6047();
                if (!(trident.method_7909() instanceof class_1835)) {
                    out.accept("throw: hold a trident");
                    return true;
                }
                class_1297 target = target(player, words);
                trident.method_7970(1, player, class_1304.field_6173);
                player.method_5673(class_1304.field_6173, class_1799.field_8037);
                launch(player, class_1299.field_6127.method_5883(world), target, 2.5F, out);
            }
            // a splash potion of Harming thrown at the target
            case "cast" -> launch(player, class_1299.field_6045.method_5883(world), target(player, words), 0.5F, out);
            case "hurt" -> {
                String type = words.length > 2 ? words[2] : "generic";
                class_1297 attacker = type.equals("mob_attack") ? nearest(player, class_1308.class) : null;
                player.method_5643(new class_1282(class_8111.of(type), attacker, attacker), Float.parseFloat(words[1]));
                out.accept(String.format("health %.2f/%.1f", player.method_6032(), player.method_6063()));
            }
            // forward for N ticks, as the client's input (sneaking slows it to 0.3); swimming is in water
            case "walk", "swim" -> {
                boolean swim = words[0].equals("swim");
                player.setTouchingWater(swim || player.method_5869());
                player.method_5796(swim);
                player.field_6250 = player.method_18276() ? 0.3F : 1.0F;
                for (int i = Integer.parseInt(words[1]); i > 0; i--) game.tick();
                player.field_6250 = 0;
                player.method_5796(false);
                player.setTouchingWater(player.method_5869());
                out.accept(String.format("at %.2f %.2f %.2f", player.method_23317(), player.method_23318(), player.method_23321()));
            }
            case "sprint" -> player.method_5728(words[1].equals("on"));
            case "sneak" -> player.method_5660(words[1].equals("on"));
            case "jump" -> {
                if (player.method_24828()) player.method_6043();
                else out.accept("jump: not on the ground");
            }
            case "dive" -> {
                player.setSubmerged(words[1].equals("on"));
                player.setTouchingWater(words[1].equals("on"));
            }
            case "burn" -> player.method_5639(Float.parseFloat(words[1]));
            case "wear" -> {
                class_1799 held = player.method_6047();
                if (!(held.method_7909() instanceof class_1738 armor)) {
                    out.accept("wear: hold a piece of armour");
                    return true;
                }
                class_1304 slot = armor.method_7685();
                player.method_5673(class_1304.field_6173, player.method_6118(slot));
                player.method_5673(slot, held);
            }
            case "sleep" -> {
                try {
                    Thread.sleep(Long.parseLong(words[1]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Sends the projectile from the player's eyes at the target: it enters the world (ENTITY_LOAD) and hits. */
    private static void launch(class_3222 player, class_1676 projectile, class_1297 target, float speed, Consumer<String> out) {
        projectile.method_7432(player);
        class_243 eyes = player.method_33571();
        projectile.method_5808(eyes.field_1352, eyes.field_1351 - 0.1, eyes.field_1350, player.yaw, player.pitch);
        class_243 to = target.method_19538().method_1031(0, target.method_17682() / 2, 0).method_1020(projectile.method_19538());
        projectile.method_7485(to.field_1352, to.field_1351, to.field_1350, speed, 0);
        player.method_37908().method_8649(projectile);
        // The hit lands at once, without the projectile flying there, so blocks in the way and
        // distance never stop it; in the game the projectile moves tick by tick and hits only what
        // it reaches.
        projectile.onEntityHit(target);
        if (target instanceof class_1309 living) {
            out.accept(String.format("hit %d: health %.2f/%.1f", target.method_5628(), living.method_6032(), living.method_6063()));
        }
    }

    /** The entity with the id in words[1], or the nearest other living entity. */
    public static class_1297 target(class_3222 player, String[] words) {
        return words.length > 1 && !words[1].equals("nearest") ? player.method_37908().method_8469(Integer.parseInt(words[1])) : nearest(player, class_1309.class);
    }

    private static class_1297 nearest(class_3222 player, Class<? extends class_1309> kind) {
        return player.method_37908().getEntities().stream().filter(e -> e != player && kind.isInstance(e) && !((class_1309) e).method_29504())
                .min((a, b) -> Float.compare(player.method_5739(a), player.method_5739(b))).orElseThrow(() -> new IllegalArgumentException("no " + kind.getSimpleName() + " near"));
    }
}

// Stand-in for Minecraft's World (net.minecraft.world.World, intermediary class_1937): a map of block states and block entities, the entities in it, time and randomness.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_2378<class_1937>> DIMENSION = class_5321.method_29180(class_2960.method_60654("dimension"));
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(DIMENSION, class_2960.method_60654("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(DIMENSION, class_2960.method_60654("the_nether"));
    public static final class_5321<class_1937> field_25181 = class_5321.method_29179(DIMENSION, class_2960.method_60654("the_end"));

    public final boolean field_9236;
    public final class_5819 field_9229 = class_5819.method_43047();
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_1863 recipeManager = new class_1863();
    protected final Consumer<String> output;
    private long time;

    protected class_1937(boolean isClient, class_5321<class_1937> key, Consumer<String> output) {
        this.field_9236 = isClient;
        this.key = key;
        this.output = output;
    }

    public class_5321<class_1937> method_27983() { return key; }
    public boolean method_8608() { return field_9236; }
    public long method_8510() { return time; }
    public class_5819 method_8409() { return field_9229; }
    public class_1863 method_8433() { return recipeManager; }
    public class_5455 method_30349() { return class_5455.INSTANCE; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state == null ? class_2246.field_10124.method_9564() : state;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** Sets the block; a new block that provides a block entity gets a fresh one, linked to this world, while the same block keeps its own. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        // The flags are ignored, so no neighbour updates, client sync or lighting happen, and true
        // comes back even when nothing changed; the game returns false then, or outside the height
        // limit.
        pos = pos.method_10062();
        class_2586 kept = blockEntities.get(pos);
        if (kept != null && method_8320(pos).method_26204() == state.method_26204()) {
            blocks.put(pos, state);
            kept.method_31664(state);
            return true;
        }
        blockEntities.remove(pos);
        if (state.method_26215()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    blockEntity.method_31662(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }
    public List<class_1297> getEntities() { return new ArrayList<>(entities); }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && box.method_994(entity.method_5829()) && (predicate == null || predicate.test(entity))) found.add(entity);
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : method_8333(null, box, type::isInstance)) found.add(type.cast(entity));
        return found;
    }

    public class_1657 method_18459(double x, double y, double z, double maxDistance, boolean ignoreCreative) {
        class_1657 closest = null;
        // The ignoreCreative argument is ignored, so creative and spectator players count too; the
        // game always leaves out spectators, and leaves out creative players when asked.
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) {
                double dx = player.method_23317() - x, dy = player.method_23318() - y, dz = player.method_23321() - z;
                double d = dx * dx + dy * dy + dz * dz;
                if (d < best) {
                    best = d;
                    closest = player;
                }
            }
        }
        return closest;
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        // The sound is only logged; category, volume, pitch and useDistance are ignored, while the
        // game plays the sound or sends it to nearby players.
        output.accept("[sound] " + sound.method_14833() + String.format(" at %.1f %.1f %.1f", x, y, z));
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        output.accept("[particle] " + particle + String.format(" at %.1f %.1f %.1f", x, y, z));
    }

    /** One game tick: time advances, block entities with a ticker tick, and every entity ticks. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        time++;
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            class_2680 state = method_8320(blockEntity.method_11016());
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, blockEntity.method_11017());
                if (ticker != null) ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
            }
        }
        for (class_1297 entity : getEntities()) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }
}

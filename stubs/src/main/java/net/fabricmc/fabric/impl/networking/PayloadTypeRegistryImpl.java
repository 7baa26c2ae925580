// Stand-in for Fabric API's PayloadTypeRegistryImpl.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistryImpl<B> implements PayloadTypeRegistry<B> {
    public static final PayloadTypeRegistryImpl<class_9129> PLAY_C2S = new PayloadTypeRegistryImpl<>("play C2S");
    /**
     * Only the two play registries exist in this stub, unlike Fabric API, which also has
     * configuration-phase registries for both directions.
     */
    public static final PayloadTypeRegistryImpl<class_9129> PLAY_S2C = new PayloadTypeRegistryImpl<>("play S2C");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistryImpl(String name) {
        this.name = name;
    }

    @Override
    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(codec, "codec");
        if (codecs.containsKey(id)) throw new IllegalArgumentException(String.format("Packet type %s is already registered!", id));
        codecs.put(id, codec);
    }

    /** The codec registered for id, or null. */
    public synchronized class_9139<? super B, ? extends class_8710> get(class_8710.class_9154<?> id) {
        return codecs.get(id);
    }

    public String name() {
        return name;
    }
}

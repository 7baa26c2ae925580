// Stand-in for Minecraft's ComponentType (net.minecraft.component.ComponentType, intermediary class_9331): a typed key of an item stack component, with an optional NBT form for saving.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_9331<T> {
    /** Writes a value under a key of a compound, and reads it back; null for components that are not saved. */
    public record NbtCodec<T>(TriConsumer<class_2487, String, T> write, BiFunction<class_2487, String, T> read) {
    }

    public interface TriConsumer<A, B, C> {
        void accept(A a, B b, C c);
    }

    private final NbtCodec<T> codec;

    public class_9331(NbtCodec<T> codec) {
        this.codec = codec;
    }

    public NbtCodec<T> codec() { return codec; }

    @Override
    public String toString() {
        class_2960 id = class_7923.DATA_COMPONENT_TYPE.method_10221(this);
        return id == null ? "ComponentType" : id.toString();
    }
}

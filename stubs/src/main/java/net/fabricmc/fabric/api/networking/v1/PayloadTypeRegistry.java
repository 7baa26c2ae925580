// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** The codec each payload type is written and read with, per direction of the play phase. */
public interface PayloadTypeRegistry<B> {
    /** Registers the codec of a payload type; a type registered twice in one direction throws IllegalArgumentException. */
    <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    /** Client to server. */
    static PayloadTypeRegistry<class_9129> playC2S() {
        // Only the play-phase registries exist here; Fabric API also has configurationC2S and
        // configurationS2C.
        return PayloadTypeRegistryImpl.PLAY_C2S;
    }

    /** Server to client. */
    static PayloadTypeRegistry<class_9129> playS2C() {
        return PayloadTypeRegistryImpl.PLAY_S2C;
    }
}

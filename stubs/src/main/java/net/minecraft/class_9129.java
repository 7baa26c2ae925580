// Stand-in for Minecraft's RegistryByteBuf (net.minecraft.network.RegistryByteBuf, intermediary class_9129).
package net.minecraft;

public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    /**
     * Minecraft's takes a buffer and registries.
     */
    public class_9129() {
        this.registryManager = null;
    }
}

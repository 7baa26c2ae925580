// Stand-in for Minecraft's RegistryByteBuf (net.minecraft.network.RegistryByteBuf, intermediary class_9129).
package net.minecraft;

public class class_9129 extends class_2540 {
    private final class_5455 registryManager;

    public class_9129() {
        this.registryManager = null;
    }

    // Shares the parent's bytes and indices.
    public class_9129(class_2540 parent) {
        this(parent, null);
    }

    public class_9129(class_2540 parent, class_5455 registryManager) {
        super(parent);
        this.registryManager = registryManager;
    }

    // getRegistryManager: null when made without one
    public class_5455 method_56349() {
        return registryManager;
    }
}

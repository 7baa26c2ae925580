// Stand-in for Minecraft's RegistryWrapper (net.minecraft.registry.RegistryWrapper, intermediary class_7225): read access to a registry's entries.
package net.minecraft;

public interface class_7225<T> {
    /** Access to the registries by key, handed to NBT readers and writers. */
    interface class_7874 {
    }
}

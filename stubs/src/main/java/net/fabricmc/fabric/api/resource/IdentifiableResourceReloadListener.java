// Stand-in for Fabric API's IdentifiableResourceReloadListener.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;

/** A resource reload listener with an id, so Fabric can refuse a second listener with the same id. */
public interface IdentifiableResourceReloadListener {
    /**
     * Unlike Fabric API's, this does not extend ResourceReloader and has no
     * getFabricDependencies().
     */
    class_2960 getFabricId();
}

// Stand-in for Fabric API's ResourceManagerHelper.
package net.fabricmc.fabric.api.resource;

import net.fabricmc.fabric.impl.resource.loader.ResourceManagerHelperImpl;
import net.minecraft.class_3264;

public interface ResourceManagerHelper {
    /** Adds a listener run on each reload of this resource type (server data: at start and on /reload). */
    void registerReloadListener(IdentifiableResourceReloadListener listener);

    static ResourceManagerHelper get(class_3264 type) {
        return ResourceManagerHelperImpl.get(type);
    }
}

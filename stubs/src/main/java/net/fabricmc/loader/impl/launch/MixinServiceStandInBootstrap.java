// Stand-in for Fabric Loader's Mixin bootstrap service: names the stand-in loader's Mixin service.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class MixinServiceStandInBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Fabric stand-in loader";
    }

    @Override
    public String getServiceClassName() {
        return MixinServiceStandIn.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}

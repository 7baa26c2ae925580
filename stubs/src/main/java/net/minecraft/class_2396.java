// Stand-in for Minecraft's ParticleType (net.minecraft.particle.ParticleType, intermediary class_2396).
package net.minecraft;

public abstract class class_2396<T extends class_2394> {
    /**
     * Stored but never read in this stub; Minecraft exposes it through shouldAlwaysSpawn.
     */
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41180.method_10221(this)); }
}

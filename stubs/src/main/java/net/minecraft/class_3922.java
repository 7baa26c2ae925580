// Stand-in for Minecraft's CampfireBlock (net.minecraft.block.CampfireBlock, intermediary class_3922); its ticker only runs a vanilla campfire entity.
package net.minecraft;

import java.util.List;

public class class_3922 extends class_2248 implements class_2343 {
    public static final class_2746 field_17352 = class_2741.field_12548;
    public static final class_2746 SIGNAL_FIRE = class_2741.SIGNAL_FIRE;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    protected final boolean emitsParticles;
    protected final int fireDamage;

    public class_3922(boolean emitsParticles, int fireDamage, class_4970.class_2251 settings) {
        super(settings);
        this.emitsParticles = emitsParticles;
        this.fireDamage = fireDamage;
        method_9590(method_9564().method_11657(field_17352, true));
    }

    @Override
    protected void appendProperties(List<class_2769<?>> builder) {
        builder.add(field_17352); builder.add(SIGNAL_FIRE); builder.add(WATERLOGGED); builder.add(FACING);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_3924(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Client worlds and unlit campfires get no ticker here, while the game's campfire ticks
        // its particles on the client and runs the unlit server tick that cools items back down.
        if (world.field_9236 || !state.method_11654(field_17352) || type != class_2591.CAMPFIRE) return null;
        return (w, pos, s, be) -> class_3924.litServerTick(w, pos, s, (class_3924) be);
    }
}

// Stand-in for Minecraft's AbstractClientPlayerEntity (net.minecraft.client.network.AbstractClientPlayerEntity, intermediary class_742): a player as the client sees it, with the skin textures it is drawn with.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    /** The game's 18 default skins, slim then wide; a player without a skin of their own gets one picked by UUID. */
    private static final String[] DEFAULT_SKINS = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    protected class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** getSkinTextures: the default skin for this UUID (no skin server here), no cape, no elytra texture. */
    public class_8685 method_52814() {
        int index = Math.floorMod(method_5667().hashCode(), DEFAULT_SKINS.length * 2);
        boolean slim = index < DEFAULT_SKINS.length;
        String name = DEFAULT_SKINS[index % DEFAULT_SKINS.length];
        class_2960 texture = class_2960.method_60656("textures/entity/player/" + (slim ? "slim/" : "wide/") + name + ".png");
        return new class_8685(texture, null, null, null, slim ? class_8685.class_7920.field_41122 : class_8685.class_7920.field_41123, true);
    }
}

// Stand-in for Minecraft's OverlayTexture (net.minecraft.client.render.OverlayTexture, intermediary class_4608): the packed overlay coordinates renderers pass along.
package net.minecraft;

public class class_4608 {
    /** DEFAULT_UV: packUv(0, 10), no hurt tint and no white flash. */
    public static final int field_21444 = 10 << 16;

    private class_4608() {
    }
}

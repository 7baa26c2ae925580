// Stand-in for Minecraft's SkinTextures (net.minecraft.client.util.SkinTextures, intermediary class_8685): a player's skin, cape and elytra textures and arm model.
package net.minecraft;

/**
 * comp_1626 texture, comp_1911 textureUrl (nullable), comp_1627 capeTexture (nullable),
 * comp_1628 elytraTexture (nullable), comp_1629 model, comp_1630 secure.
 */
public record class_8685(class_2960 comp_1626, String comp_1911, class_2960 comp_1627, class_2960 comp_1628,
        class_8685.class_7920 comp_1629, boolean comp_1630) {

    /** Model: the arm width of the skin. */
    public enum class_7920 {
        /** SLIM */
        field_41122("slim"),
        /** WIDE */
        field_41123("default");

        /**
         * Never read; Minecraft's Model returns it from getName.
         */
        private final String name;

        class_7920(String name) {
            this.name = name;
        }
    }
}

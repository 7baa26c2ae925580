// Stand-in for Minecraft's SoundCategory (net.minecraft.sound.SoundCategory, intermediary class_3419).
package net.minecraft;

public enum class_3419 {
    /**
     * Only two of the game's categories are defined, with no getName.
     */
    field_15250("master"), field_15248("players");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }
}

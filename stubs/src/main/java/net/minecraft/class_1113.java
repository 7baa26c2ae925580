// Stand-in for Minecraft's SoundInstance (net.minecraft.client.sound.SoundInstance, intermediary class_1113): one sound to play, with its id, category, volume, pitch and place.
package net.minecraft;

/**
 * Unlike Minecraft's SoundInstance, this interface has no getter for the sound's category.
 */
public interface class_1113 {
    /** getId: the sound event's id. */
    class_2960 getId();

    float getVolume();

    float getPitch();

    double getX();

    double getY();

    double getZ();

    /** isRelative: true for sounds heard at the listener (UI sounds), false for sounds at a place in the world. */
    boolean isRelative();
}

package net.mcreator.skillcraft.mixin.client;

import net.minecraft.class_1140;
import net.minecraft.class_1144;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for SoundManager to get access to its SoundEngine.
 */
@Mixin(class_1144.class)
public interface SoundManagerAccessor {
	
	/**
	 * Get the SoundEngine instance from the SoundManager.
	 * 
	 * @return The SoundEngine instance
	 */
	@Accessor("soundEngine")
	class_1140 skillcraft$getSoundEngine();
}

/*
 * Mixin accessor exposing class_1140's channelAccess field as a class_4235 through
 * skillcraft$getChannelAccess.
 */
package net.mcreator.skillcraft.mixin.client;

import net.minecraft.class_1140;
import net.minecraft.class_4235;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1140.class)
public interface SoundEngineAccessor {
	@Accessor("channelAccess")
	class_4235 skillcraft$getChannelAccess();
}

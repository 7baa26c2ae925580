package net.mcreator.skillcraft.mixin.client;

import net.minecraft.class_591;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Provides access to the player model's cloak part.
 */
@Mixin(class_591.class)
public interface PlayerModelAccessor {
    /**
     * Exposes the field named cloak on class_591 for reading.
     */
    @Accessor("cloak")
    class_630 getCloak();
}

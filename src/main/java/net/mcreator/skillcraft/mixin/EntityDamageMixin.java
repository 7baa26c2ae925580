package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.client.renderer.EntityHealthBarRenderer;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to trigger health bar visibility when entities take damage on the client.
 */
@Mixin(class_1309.class)
public class EntityDamageMixin {

	/**
	 * Runs on both sides. On the client hurt always returns false: the call itself is the local
	 * player's hit, so any positive amount counts.
	 */
	@Inject(method = "hurt", at = @At("RETURN"))
	private void onEntityHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// Only care about client-side damage
		if (amount > 0) {
			class_1309 entity = (class_1309)(Object)this;
			// On the server nothing happens; the health bar is client-only.
			if (entity.method_37908().method_8608()) {
				EntityHealthBarRenderer.onEntityDamagedClient(entity);
			}
		}
	}
}

package net.mcreator.skillcraft.mixin;

import net.mcreator.skillcraft.skill.handler.EnchantingSkillHandler;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3803;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3803.class)
public abstract class GrindstoneMenuMixin {

	@Shadow
	@Final
	private class_1263 field_16772; // input container

	@Shadow
	private class_1263 field_16773; // result container

	@Unique
	private class_1799 skillcraft$input1 = class_1799.field_8037;

	@Unique
	private class_1799 skillcraft$input2 = class_1799.field_8037;

	/**
	 * Capture grindstone interactions - when player takes result
	 */
	@Inject(method = "quickMoveStack", at = @At("HEAD"))
	private void onGrindstoneShiftClick(class_1657 player, int index, CallbackInfoReturnable<class_1799> cir) {
		// Runs at HEAD, so both input slots are read before quickMoveStack moves the result. Only
		// shift-clicks on slot 2 are counted here, once the result has been taken (below).
		if (player instanceof class_3222 serverPlayer) {
			// If shift-clicking from result slot (index 2)
			if (index == 2) {
				skillcraft$input1 = this.field_16772.method_5438(0);
				skillcraft$input2 = this.field_16772.method_5438(1);
			}
		}
	}

	/**
	 * quickMoveStack returns an empty stack when nothing was taken (no result, or no room in the
	 * player's inventory); then the inputs read at HEAD are not reported.
	 */
	@Inject(method = "quickMoveStack", at = @At("RETURN"))
	private void onGrindstoneResultTaken(class_1657 player, int index, CallbackInfoReturnable<class_1799> cir) {
		if (player instanceof class_3222 serverPlayer && index == 2 && !cir.getReturnValue().method_7960()) {
			class_1799 input1 = skillcraft$input1;
			class_1799 input2 = skillcraft$input2;
			// Each non-empty input is reported separately, so the handler is called twice when
			// both slots are filled.
			if (!input1.method_7960()) {
				EnchantingSkillHandler.onGrindstoneUse(serverPlayer, input1);
			}
			if (!input2.method_7960()) {
				EnchantingSkillHandler.onGrindstoneUse(serverPlayer, input2);
			}
		}
	}
}

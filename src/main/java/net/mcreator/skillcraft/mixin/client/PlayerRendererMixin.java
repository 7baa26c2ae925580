/*
 * Draws a skill cape worn through the Accessories integration onto the player after the target
 * render method has run. The injected method stops early in three cases: AccessoriesHelper reports
 * Accessories unavailable, no cape is returned, or a Trinkets slot already holds a skill cape.
 * Otherwise it maps the cape stack to a texture and hands off to renderCape. renderCape sets the
 * model's cloak angles from blended movement values and draws it, wrapping the work in
 * method_22903 and method_22909. Every path that calls the first also calls the second exactly
 * once. isSkillCape and getSkillCapeTexture test the same set of cape item classes.
 */
package net.mcreator.skillcraft.mixin.client;

import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.Optional;

import net.mcreator.skillcraft.item.AgilityCapeItem;
import net.mcreator.skillcraft.item.AlchemyCapeItem;
import net.mcreator.skillcraft.item.ColoredMasterCapeItem;
import net.mcreator.skillcraft.item.ConstructionCapeItem;
import net.mcreator.skillcraft.item.CookingCapeItem;
import net.mcreator.skillcraft.item.CraftingCapeItem;
import net.mcreator.skillcraft.item.DefenceCapeItem;
import net.mcreator.skillcraft.item.EnchantingCapeItem;
import net.mcreator.skillcraft.item.FarmingCapeItem;
import net.mcreator.skillcraft.item.FiremakingCapeItem;
import net.mcreator.skillcraft.item.FishingCapeItem;
import net.mcreator.skillcraft.item.FletchingCapeItem;
import net.mcreator.skillcraft.item.HerbloreCapeItem;
import net.mcreator.skillcraft.item.HitpointsCapeItem;
import net.mcreator.skillcraft.item.HunterCapeItem;
import net.mcreator.skillcraft.item.MagicCapeItem;
import net.mcreator.skillcraft.item.MasterCapeItem;
import net.mcreator.skillcraft.item.MeleeCapeItem;
import net.mcreator.skillcraft.item.MiningCapeItem;
import net.mcreator.skillcraft.item.PrayerCapeItem;
import net.mcreator.skillcraft.item.RangingCapeItem;
import net.mcreator.skillcraft.item.RunecraftingCapeItem;
import net.mcreator.skillcraft.item.SailingCapeItem;
import net.mcreator.skillcraft.item.SlayerCapeItem;
import net.mcreator.skillcraft.item.SmithingCapeItem;
import net.mcreator.skillcraft.item.SneakingCapeItem;
import net.mcreator.skillcraft.item.StrengthCapeItem;
import net.mcreator.skillcraft.item.WoodcuttingCapeItem;
import net.mcreator.skillcraft.util.AccessoriesHelper;
import net.minecraft.class_1007;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1007.class)
public class PlayerRendererMixin {
	
	/**
	 * Injected at TAIL, so this runs after the rest of the target render method. The descriptor's
	 * parameters map in order onto player, entityYaw, partialTicks, poseStack, buffer and
	 * packedLight.
	 */
	@Inject(method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("TAIL"))
	private void renderAccessoriesCape(class_742 player, float entityYaw, float partialTicks, 
			class_4587 poseStack, class_4597 buffer, int packedLight, CallbackInfo ci) {
		if (!AccessoriesHelper.isAccessoriesAvailable()) {
			return;
		}
		
		// Optional can't hold null, so the later get() always yields a non-null stack, and
		// getSkillCapeTexture relies on that.
		Optional<class_1799> accessoriesCape = AccessoriesHelper.getEquippedSkillCape(player);
		if (accessoriesCape.isEmpty()) {
			return;
		}
		
		// A cape worn in a Trinkets slot is already rendered there
		try {
			// Any Exception thrown by this lookup is caught and ignored, so drawing goes on as if
			// no Trinkets cape were worn.
			Optional<TrinketComponent> trinketComponent = TrinketsApi.getTrinketComponent(player);
			if (trinketComponent.isPresent()) {
				// method_15441 takes the stack out of each equipped pair. A skill cape in any
				// Trinkets slot ends the method here.
				boolean inTrinkets = trinketComponent.get().getAllEquipped().stream()
					.anyMatch(pair -> isSkillCape(pair.method_15441()));
				if (inTrinkets) {
					return;
				}
			}
		} catch (Exception e) {
		}
		
		class_1799 capeStack = accessoriesCape.get();
		class_2960 capeTexture = getSkillCapeTexture(capeStack);
		
		// Null means none of the cape classes in getSkillCapeTexture matched, so there is nothing
		// to draw.
		if (capeTexture == null) {
			return;
		}
		
		// The cast through Object is needed because the mixin class is unrelated to class_1007 at
		// compile time. At runtime Mixin merges this code into class_1007, so this is the renderer
		// instance.
		class_1007 renderer = (class_1007)(Object)this;
		class_591<class_742> model = renderer.method_4038();
		renderCape(poseStack, buffer, packedLight, model, capeTexture, player, partialTicks);
	}
	
	private void renderCape(class_4587 poseStack, class_4597 buffer, int light, 
			class_591<class_742> playerModel, class_2960 capeTexture,
			class_742 player, float partialTicks) {
		// Checked before method_22903, so this early return leaves poseStack untouched.
		if (player.method_5767()) {
			return;
		}
		// Matched by one method_22909 on every later path. The missing-cloak branch calls it
		// itself before returning, and both the normal path and the exception path reach the call
		// after the try.
		poseStack.method_22903();
		try {
			class_630 cloak = playerModel.field_3485;
			if (cloak == null) {
				poseStack.method_22909();
				return;
			}
			
			// Applies the field_3391 part's transform so the cloak is placed relative to it. A
			// fixed 0.125 on the third coordinate is then added through method_22904.
			playerModel.field_3391.method_22703(poseStack);
			poseStack.method_22904(0.0D, 0.0D, 0.125D);
			
			// Each term is a + (b - a) * partialTicks, a blend of the previous and current tick
			// values; for example, 10 and 12 at partialTicks 0.25 give 10.5. relativeX/Y/Z are the
			// blended field_7524/field_7502/field_7522 point minus the blended player position.
			double relativeX = player.field_7524 + (player.field_7500 - player.field_7524) * partialTicks 
				- (player.field_6014 + (player.method_23317() - player.field_6014) * partialTicks);
			double relativeY = player.field_7502 + (player.field_7521 - player.field_7502) * partialTicks 
				- (player.field_6036 + (player.method_23318() - player.field_6036) * partialTicks);
			double relativeZ = player.field_7522 + (player.field_7499 - player.field_7522) * partialTicks 
				- (player.field_5969 + (player.method_23321() - player.field_5969) * partialTicks);
			
			float bodyYaw = player.field_6220 + (player.field_6283 - player.field_6220) * partialTicks;
			// 0.017453292 is pi/180 and turns degrees into radians. At bodyYaw 0, forwardOffset is
			// 0 and sidewaysOffset is -1.
			double forwardOffset = Math.sin(bodyYaw * 0.017453292F);
			double sidewaysOffset = -Math.cos(bodyYaw * 0.017453292F);
			
			// Scaled by 10 and then clamped to [-6, 32]. relativeY 0.5 gives 5, while relativeY 4
			// gives 40, which is cut to 32.
			float pitchAngle = (float) relativeY * 10.0F;
			pitchAngle = Math.max(-6.0F, Math.min(32.0F, pitchAngle));
			
			// Projects the horizontal offset onto the body direction, scales it by 100 and clamps
			// it to [0, 150]. At bodyYaw 0 this is -relativeZ * 100, so relativeZ -0.3 gives 30.
			float leanForward = (float)(relativeX * forwardOffset + relativeZ * sidewaysOffset) * 100.0F;
			leanForward = Math.max(0.0F, Math.min(150.0F, leanForward));
			
			// The perpendicular component, clamped to [-20, 20]. At bodyYaw 0 it is -relativeX *
			// 100, so relativeX 0.5 gives -50, which is cut to -20.
			float sideAngle = (float)(relativeX * sidewaysOffset - relativeZ * forwardOffset) * 100.0F;
			sideAngle = Math.max(-20.0F, Math.min(20.0F, sideAngle));
			
			if (leanForward < 0.0F) {
				leanForward = 0.0F;
			}
			
			// walkFactor scales a sine of the blended field_6039/field_5973 value times 6, with
			// amplitude 32 * walkFactor. walkFactor 0 adds nothing, and 0.5 with a sine of 1 adds
			// 16. This swing and the +25 below come after the clamp, so the final pitchAngle can
			// fall outside [-6, 32].
			float walkFactor = player.field_7505 + (player.field_7483 - player.field_7505) * partialTicks;
			pitchAngle = (float)(pitchAngle + Math.sin((player.field_6039 + (player.field_5973 - player.field_6039) * partialTicks) * 6.0F) * 32.0D * walkFactor);
			if (player.method_18276()) {
				pitchAngle += 25.0F;
			}
			
			// Angles stay in degrees until Math.toRadians. With leanForward 30 and pitchAngle 5,
			// field_3654 is 26 degrees, about 0.454 radians, and sideAngle 20 makes field_3675 170
			// degrees. These values are written into the model part itself and stay set after this
			// call.
			cloak.field_3654 = (float) Math.toRadians(6.0F + leanForward / 2.0F + pitchAngle);
			cloak.field_3675 = (float) Math.toRadians(180.0F - sideAngle / 2.0F);
			cloak.field_3674 = (float) Math.toRadians(sideAngle / 2.0F);
			
			// The render type comes from class_1921.method_23580 with the chosen texture. The
			// cloak is then drawn with the packed light and the constant class_4608.field_21444.
			class_4588 vertexConsumer = buffer.getBuffer(class_1921.method_23580(capeTexture));
			cloak.method_22698(poseStack, vertexConsumer, light, class_4608.field_21444);
		} catch (Exception e) {
		}
		poseStack.method_22909();
	}
	
	/**
	 * Returns false for a null stack or when method_7960 is true. Otherwise it returns true when
	 * the item is an instance of any listed cape class, the same set that getSkillCapeTexture
	 * maps.
	 */
	private boolean isSkillCape(class_1799 stack) {
		if (stack == null || stack.method_7960()) {
			return false;
		}
		return stack.method_7909() instanceof MeleeCapeItem
			|| stack.method_7909() instanceof StrengthCapeItem
			|| stack.method_7909() instanceof DefenceCapeItem
			|| stack.method_7909() instanceof RangingCapeItem
			|| stack.method_7909() instanceof AgilityCapeItem
			|| stack.method_7909() instanceof ConstructionCapeItem
			|| stack.method_7909() instanceof FishingCapeItem
			|| stack.method_7909() instanceof MiningCapeItem
			|| stack.method_7909() instanceof FarmingCapeItem
			|| stack.method_7909() instanceof HitpointsCapeItem
			|| stack.method_7909() instanceof EnchantingCapeItem
			|| stack.method_7909() instanceof AlchemyCapeItem
			|| stack.method_7909() instanceof SlayerCapeItem
			|| stack.method_7909() instanceof SmithingCapeItem
			|| stack.method_7909() instanceof SneakingCapeItem
			|| stack.method_7909() instanceof WoodcuttingCapeItem
			|| stack.method_7909() instanceof PrayerCapeItem
			|| stack.method_7909() instanceof FiremakingCapeItem
			|| stack.method_7909() instanceof MagicCapeItem
			|| stack.method_7909() instanceof RunecraftingCapeItem
			|| stack.method_7909() instanceof FletchingCapeItem
			|| stack.method_7909() instanceof CraftingCapeItem
			|| stack.method_7909() instanceof SailingCapeItem
			|| stack.method_7909() instanceof CookingCapeItem
			|| stack.method_7909() instanceof HunterCapeItem
			|| stack.method_7909() instanceof HerbloreCapeItem
			|| stack.method_7909() instanceof MasterCapeItem
			|| stack.method_7909() instanceof ColoredMasterCapeItem;
	}
	
	/**
	 * Checks run top to bottom and the first instanceof match wins, so a class that extended an
	 * earlier one would get the earlier texture. The stack must be non-null, since method_7909 is
	 * called on it without a check.
	 */
	private class_2960 getSkillCapeTexture(class_1799 stack) {
		if (stack.method_7909() instanceof MeleeCapeItem) {
			return MeleeCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof StrengthCapeItem) {
			return StrengthCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof DefenceCapeItem) {
			return DefenceCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof RangingCapeItem) {
			return RangingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof AgilityCapeItem) {
			return AgilityCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof ConstructionCapeItem) {
			return ConstructionCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof FishingCapeItem) {
			return FishingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof MiningCapeItem) {
			return MiningCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof FarmingCapeItem) {
			return FarmingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof HitpointsCapeItem) {
			return HitpointsCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof EnchantingCapeItem) {
			return EnchantingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof AlchemyCapeItem) {
			return AlchemyCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof SlayerCapeItem) {
			return SlayerCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof SmithingCapeItem) {
			return SmithingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof SneakingCapeItem) {
			return SneakingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof WoodcuttingCapeItem) {
			return WoodcuttingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof PrayerCapeItem) {
			return PrayerCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof FiremakingCapeItem) {
			return FiremakingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof MagicCapeItem) {
			return MagicCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof RunecraftingCapeItem) {
			return RunecraftingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof FletchingCapeItem) {
			return FletchingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof CraftingCapeItem) {
			return CraftingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof SailingCapeItem) {
			return SailingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof CookingCapeItem) {
			return CookingCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof HunterCapeItem) {
			return HunterCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof HerbloreCapeItem) {
			return HerbloreCapeItem.CAPE_TEXTURE;
		}
		if (stack.method_7909() instanceof MasterCapeItem) {
			return MasterCapeItem.CAPE_TEXTURE;
		}
		// Unlike the static CAPE_TEXTURE fields above, this texture is taken from the item
		// instance.
		if (stack.method_7909() instanceof ColoredMasterCapeItem coloredCape) {
			return coloredCape.getCapeTexture();
		}
		// Reached only when no cape class matched. renderAccessoriesCape treats null as a reason
		// to skip drawing.
		return null;
	}
}

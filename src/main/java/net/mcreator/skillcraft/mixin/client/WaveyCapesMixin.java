/*
 * Hooks into the WaveyCapes cape layer's render method so that, each time it runs for a player,
 * the mod swaps the cape's render type and tracks the cape. It finds a skill cape equipped through
 * Trinkets or, failing that, through AccessoriesHelper. It then stores an estimated cape-bottom
 * point in CapePositionTracker keyed by the player's UUID. If config allows, it spawns particles
 * whose colour comes from the cape's item type. Neither hook cancels the call, so the WaveyCapes
 * render itself always continues.
 */
package net.mcreator.skillcraft.mixin.client;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketComponent;
import dev.emi.trinkets.api.TrinketsApi;

import java.util.Optional;

import net.mcreator.skillcraft.client.SkillcraftConfig;
import net.mcreator.skillcraft.client.renderer.CapeParticleEffect;
import net.mcreator.skillcraft.client.renderer.CapePositionTracker;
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
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts WaveyCapes' CustomCapeRenderLayer to:
 * 1. Redirect the cape render type to a different variant
 * 2. Capture an approximate cape bottom position and store it in
 *    {@link CapePositionTracker} for our particle system.
 * 3. Spawn skill-cape particles for equipped skill capes.
 */
@Pseudo
@Mixin(targets = "dev.tr7zw.waveycapes.renderlayers.CustomCapeRenderLayer", remap = false)
public class WaveyCapesMixin {

	/**
	 * Replaces the entitySolid call inside WaveyCapes' render with method_23580 on the same
	 * texture; require = 0 lets the game load normally when the target call or class is absent.
	 */
	@Redirect(
		method = "render",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;entitySolid(Lnet/minecraft/resources/ResourceLocation;)Lnet/minecraft/client/renderer/RenderType;", remap = true),
		require = 0,
		remap = false
	)
	private class_1921 skillcraft$redirectWaveyCapesRenderType(class_2960 texture) {
		// The texture passes through unchanged, so only the render type factory differs from the
		// redirected call.
		return class_1921.method_23580(texture);
	}

	/**
	 * Runs at HEAD of every render call for the player whose cape is drawn, before WaveyCapes
	 * draws anything; the float parameters are unused and are present only to match the target
	 * signature.
	 */
	@Inject(method = "render(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_742;FFFFFF)V", at = @At("HEAD"), require = 0, remap = false)
	private void captureWaveyCapePosition(class_4587 poseStack, class_4597 multiBufferSource, int packedLight,
	                                      class_742 player, float limbSwing, float limbSwingAmount, float delta,
	                                      float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
		// Any Throwable from here on, including errors from the optional Trinkets or Accessories
		// lookups, ends the method quietly and leaves the cape render untouched.
		try {
			// Determine if player has a skill cape equipped (Trinkets first, then Accessories item)
			class_1799 equippedStack = null;

			// An empty Optional means the player has no Trinkets component, so the search falls
			// through to Accessories with equippedStack still null.
			Optional<TrinketComponent> trinketComponent = TrinketsApi.getTrinketComponent(player);
			if (trinketComponent.isPresent()) {
				// Only the first equipped entry whose stack passes isSkillCape is used, so with
				// two skill capes the earlier one in Trinkets' listing decides the particles.
				class_3545<SlotReference, class_1799> equippedCape = trinketComponent.get()
						.getAllEquipped().stream()
						.filter(pair -> isSkillCape(pair.method_15441()))
						.findFirst()
						.orElse(null);
				if (equippedCape != null) {
					equippedStack = equippedCape.method_15441();
				}
			}

			// Accessories is consulted only when Trinkets found nothing, so a Trinkets cape takes
			// priority over an Accessories one.
			if (equippedStack == null) {
				// Try Accessories item fallback
				Optional<class_1799> accessoriesCape = AccessoriesHelper.getEquippedSkillCape(player);
				if (accessoriesCape.isPresent()) {
					equippedStack = accessoriesCape.get();
				}
			}

			// Without a skill cape the tracker is not updated, so any earlier position stored for
			// this player stays in place.
			if (equippedStack == null) return;

			// Approximate the cape bottom position: behind the body (by body yaw),
			// slightly below eye height.
			float yaw = player.field_6283 * 0.017453292F;
			// The yaw is turned from degrees to radians by the factor π/180 and the point is
			// pushed 0.35 blocks along it; at yaw 0 this gives offsetX 0 and offsetZ -0.35, and at
			// yaw 90 it gives offsetX 0.35 and offsetZ about 0.
			double offsetX = Math.sin(yaw) * 0.35;
			double offsetZ = -Math.cos(yaw) * 0.35;

			double px = player.method_23317() + offsetX;
			// The net drop is 1.1 below the height the surrounding comment calls eye height; with
			// a height of 1.62 the point sits 0.52 above the player's base y.
			double py = player.method_23318() + player.method_18381(player.method_18376()) - 1.2 + 0.1;
			double pz = player.method_23321() + offsetZ;

			class_243 capeBottom = new class_243(px, py, pz);
			// The position is stored before the config check below, so the tracker stays current
			// even while cape particles are hidden.
			CapePositionTracker.set(player.method_5667(), capeBottom);

			// Spawn particles for the equipped skill cape (only if particles are enabled in config)
			if (!SkillcraftConfig.areCapeParticlesVisible()) return;

			// A Master cape that is not a ColoredMasterCapeItem gets the dedicated master effect;
			// every other skill cape goes through the colour lookup.
			if (equippedStack.method_7909() instanceof MasterCapeItem &&
				!(equippedStack.method_7909() instanceof ColoredMasterCapeItem)) {
				// Plain Master Cape has its own particle effect
				CapeParticleEffect.spawnMasterCapeParticles(player);
			} else {
				CapeParticleEffect.CapeColor color = getCapeColor(equippedStack);
				if (color != null) {
					CapeParticleEffect.spawnCapeParticles(player, color);
				}
			}
		} catch (java.lang.Throwable ignored) {
			// Silently ignore any failure
		}
	}

	/**
	 * Accepts a stack whose item is an instance of any listed cape type; a null stack is rejected
	 * up front so the Trinkets filter can pass unchecked entries.
	 */
	private boolean isSkillCape(class_1799 stack) {
		if (stack == null) return false;
		return stack.method_7909() instanceof MeleeCapeItem ||
			   stack.method_7909() instanceof StrengthCapeItem ||
			   stack.method_7909() instanceof DefenceCapeItem ||
			   stack.method_7909() instanceof RangingCapeItem ||
			   stack.method_7909() instanceof AgilityCapeItem ||
			   stack.method_7909() instanceof ConstructionCapeItem ||
			   stack.method_7909() instanceof FishingCapeItem ||
			   stack.method_7909() instanceof MiningCapeItem ||
			   stack.method_7909() instanceof FarmingCapeItem ||
			   stack.method_7909() instanceof HitpointsCapeItem ||
			   stack.method_7909() instanceof EnchantingCapeItem ||
			   stack.method_7909() instanceof AlchemyCapeItem ||
			   stack.method_7909() instanceof SlayerCapeItem ||
			   stack.method_7909() instanceof SmithingCapeItem ||
			   stack.method_7909() instanceof SneakingCapeItem ||
			   stack.method_7909() instanceof WoodcuttingCapeItem ||
			   stack.method_7909() instanceof PrayerCapeItem ||
			   stack.method_7909() instanceof FiremakingCapeItem ||
			   stack.method_7909() instanceof MagicCapeItem ||
			   stack.method_7909() instanceof RunecraftingCapeItem ||
			   stack.method_7909() instanceof FletchingCapeItem ||
			   stack.method_7909() instanceof CraftingCapeItem ||
			   stack.method_7909() instanceof SailingCapeItem ||
			   stack.method_7909() instanceof CookingCapeItem ||
			   stack.method_7909() instanceof HunterCapeItem ||
			   stack.method_7909() instanceof HerbloreCapeItem ||
			   stack.method_7909() instanceof MasterCapeItem ||
			   stack.method_7909() instanceof ColoredMasterCapeItem;
	}

	/**
	 * Maps the stack's item type to a particle colour; checks run in the written order and the
	 * first matching type wins.
	 */
	private CapeParticleEffect.CapeColor getCapeColor(class_1799 stack) {
		if (stack == null) return null;

		// Any Throwable thrown in the checks below is caught, so this method returns null instead
		// of throwing.
		try {
			if (stack.method_7909() instanceof MeleeCapeItem) return CapeParticleEffect.CapeColor.MELEE;
			if (stack.method_7909() instanceof StrengthCapeItem) return CapeParticleEffect.CapeColor.STRENGTH;
			if (stack.method_7909() instanceof DefenceCapeItem) return CapeParticleEffect.CapeColor.DEFENCE;
			if (stack.method_7909() instanceof RangingCapeItem) return CapeParticleEffect.CapeColor.RANGED;
			if (stack.method_7909() instanceof AgilityCapeItem) return CapeParticleEffect.CapeColor.AGILITY;
			if (stack.method_7909() instanceof ConstructionCapeItem) return CapeParticleEffect.CapeColor.CONSTRUCTION;
			if (stack.method_7909() instanceof FishingCapeItem) return CapeParticleEffect.CapeColor.FISHING;
			if (stack.method_7909() instanceof MiningCapeItem) return CapeParticleEffect.CapeColor.MINING;
			if (stack.method_7909() instanceof FarmingCapeItem) return CapeParticleEffect.CapeColor.FARMING;
			if (stack.method_7909() instanceof HitpointsCapeItem) return CapeParticleEffect.CapeColor.HITPOINTS;
			if (stack.method_7909() instanceof EnchantingCapeItem) return CapeParticleEffect.CapeColor.ENCHANTING;
			if (stack.method_7909() instanceof AlchemyCapeItem) return CapeParticleEffect.CapeColor.ALCHEMY;
			if (stack.method_7909() instanceof SlayerCapeItem) return CapeParticleEffect.CapeColor.SLAYER;
			if (stack.method_7909() instanceof SmithingCapeItem) return CapeParticleEffect.CapeColor.SMITHING;
			if (stack.method_7909() instanceof SneakingCapeItem) return CapeParticleEffect.CapeColor.SNEAKING;
			if (stack.method_7909() instanceof WoodcuttingCapeItem) return CapeParticleEffect.CapeColor.WOODCUTTING;
			if (stack.method_7909() instanceof PrayerCapeItem) return CapeParticleEffect.CapeColor.PRAYER;
			if (stack.method_7909() instanceof FiremakingCapeItem) return CapeParticleEffect.CapeColor.FIREMAKING;
			if (stack.method_7909() instanceof MagicCapeItem) return CapeParticleEffect.CapeColor.MAGIC;
			if (stack.method_7909() instanceof RunecraftingCapeItem) return CapeParticleEffect.CapeColor.RUNECRAFTING;
			if (stack.method_7909() instanceof FletchingCapeItem) return CapeParticleEffect.CapeColor.FLETCHING;
			if (stack.method_7909() instanceof CraftingCapeItem) return CapeParticleEffect.CapeColor.CRAFTING;
			if (stack.method_7909() instanceof SailingCapeItem) return CapeParticleEffect.CapeColor.SAILING;
			if (stack.method_7909() instanceof CookingCapeItem) return CapeParticleEffect.CapeColor.COOKING;
			if (stack.method_7909() instanceof HunterCapeItem) return CapeParticleEffect.CapeColor.HUNTER;
			if (stack.method_7909() instanceof HerbloreCapeItem) return CapeParticleEffect.CapeColor.HERBLORE;
			if (stack.method_7909() instanceof MasterCapeItem) return CapeParticleEffect.CapeColor.MASTER;
			
			// A coloured Master cape is resolved by its getColor string; if that string is null
			// the switch below throws a NullPointerException, which is caught here and yields
			// null, so no particles spawn.
			if (stack.method_7909() instanceof ColoredMasterCapeItem coloredCape) {
				return getColoredMasterCapeColor(coloredCape.getColor());
			}
		} catch (java.lang.Throwable ignored) {
			// Silently ignore any failure
		}

		// Reached for stacks matching none of the listed types, or after a caught failure; callers
		// treat null as spawning no particles.
		return null;
	}

	/**
	 * Maps a dye name to its DYE_ colour constant by exact, case-sensitive match, so "Lime" or
	 * "light_blue" would not match their cases.
	 */
	private CapeParticleEffect.CapeColor getColoredMasterCapeColor(String color) {
		return switch (color) {
			case "white" -> CapeParticleEffect.CapeColor.DYE_WHITE;
			case "orange" -> CapeParticleEffect.CapeColor.DYE_ORANGE;
			case "magenta" -> CapeParticleEffect.CapeColor.DYE_MAGENTA;
			case "lightblue" -> CapeParticleEffect.CapeColor.DYE_LIGHTBLUE;
			case "yellow" -> CapeParticleEffect.CapeColor.DYE_YELLOW;
			case "lime" -> CapeParticleEffect.CapeColor.DYE_LIME;
			case "pink" -> CapeParticleEffect.CapeColor.DYE_PINK;
			case "grey" -> CapeParticleEffect.CapeColor.DYE_GREY;
			case "lightgrey" -> CapeParticleEffect.CapeColor.DYE_LIGHTGREY;
			case "cyan" -> CapeParticleEffect.CapeColor.DYE_CYAN;
			case "purple" -> CapeParticleEffect.CapeColor.DYE_PURPLE;
			case "blue" -> CapeParticleEffect.CapeColor.DYE_BLUE;
			case "brown" -> CapeParticleEffect.CapeColor.DYE_BROWN;
			case "green" -> CapeParticleEffect.CapeColor.DYE_GREEN;
			case "black" -> CapeParticleEffect.CapeColor.DYE_BLACK;
			// Any unrecognised name falls back to the plain Master colour instead of returning
			// null, so a coloured cape with an unknown name still gets particles.
			default -> CapeParticleEffect.CapeColor.MASTER;
		};
	}
}

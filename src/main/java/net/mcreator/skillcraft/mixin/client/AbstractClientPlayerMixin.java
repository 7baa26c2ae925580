/*
 * Replaces the cape texture in a player's skin with the texture of an equipped skill cape, by
 * injecting at the return of the target class's getSkin method. The injection searches Trinkets
 * slots first, then AccessoriesHelper, and keeps the first cape it finds. isSkillCape filters the
 * Trinkets entries, and getSkillCapeTexture maps the chosen stack to a texture. If no cape or
 * texture is found, the original return value is left as it was, and nothing is stored between
 * calls.
 */
package net.mcreator.skillcraft.mixin.client;

import dev.emi.trinkets.api.SlotReference;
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
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3545;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to apply skill cape textures to player skins.
 * This replaces the player's cape with the skill cape texture when a skill cape is equipped.
 */
@Mixin(class_742.class)
public class AbstractClientPlayerMixin {

	/**
	 * Inject into getSkin() to check for skill cape and replace the cape texture.
	 */
	@Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
	private void injectSkillCapeTexture(CallbackInfoReturnable<class_8685> cir) {
		// The cast through Object is the usual Mixin idiom: the mixin class is not a compile-time
		// subtype of the target, so a direct cast would not compile, but at run time this is the
		// target instance.
		class_742 player = (class_742) (Object) this;
		class_8685 originalSkin = cir.getReturnValue();

		// A null skin passes through unchanged, because its components are needed to build the
		// replacement.
		if (originalSkin == null)
			return;

		// Check if player has a skill cape equipped
		class_1799 capeStack = null;

		// Try Trinkets first
		Optional<TrinketComponent> trinketComponent = TrinketsApi.getTrinketComponent(player);
		if (trinketComponent.isPresent()) {
			TrinketComponent component = trinketComponent.get();
			// Each slot/stack pair is tested by its stack, which is the second type argument, and
			// the first match in stream order wins. With two capes equipped, only the one listed
			// earlier by getAllEquipped is shown.
			class_3545<SlotReference, class_1799> equippedCape = component.getAllEquipped().stream()
					.filter(pair -> isSkillCape(pair.method_15441())).findFirst().orElse(null);
			if (equippedCape != null) {
				capeStack = equippedCape.method_15441();
			}
		}

		// Try Accessories if Trinkets didn't have it
		if (capeStack == null) {
			// This is reached only when no Trinkets slot held a skill cape, so Trinkets takes
			// precedence. This stack is not passed through isSkillCape, so an unlisted item is
			// caught by the texture null check below.
			Optional<class_1799> accessoriesCape = AccessoriesHelper.getEquippedSkillCape(player);
			if (accessoriesCape.isPresent()) {
				capeStack = accessoriesCape.get();
			}
		}

		if (capeStack == null)
			return;

		// Get the skill cape texture
		class_2960 capeTexture = getSkillCapeTexture(capeStack);

		// getSkillCapeTexture returns null for any item outside its list, and the skin is then
		// returned untouched.
		if (capeTexture == null)
			return;

		// Replace the cape texture in the skin
		class_8685 modifiedSkin = new class_8685(originalSkin.comp_1626(), originalSkin.comp_1911(), capeTexture,
				capeTexture, originalSkin.comp_1629(), originalSkin.comp_1630());

		// The rebuilt skin keeps the original first, second, fifth and sixth components and puts
		// the cape texture in both the third and fourth positions, which drops both earlier
		// values. Calling setReturnValue relies on cancellable = true in the injection; without it
		// Mixin throws.
		cir.setReturnValue(modifiedSkin);
	}

	/**
	 * Check if the item is a skill cape.
	 */
	private boolean isSkillCape(class_1799 stack) {
		// Each test reads the stack's item again and uses instanceof, so subclasses of a listed
		// type also count. This list has to cover the same types as getSkillCapeTexture; otherwise
		// a cape passes here but receives no texture.
		return stack.method_7909() instanceof MeleeCapeItem || stack.method_7909() instanceof StrengthCapeItem
				|| stack.method_7909() instanceof DefenceCapeItem || stack.method_7909() instanceof RangingCapeItem
				|| stack.method_7909() instanceof AgilityCapeItem || stack.method_7909() instanceof ConstructionCapeItem
				|| stack.method_7909() instanceof FishingCapeItem || stack.method_7909() instanceof MiningCapeItem
				|| stack.method_7909() instanceof FarmingCapeItem || stack.method_7909() instanceof HitpointsCapeItem
				|| stack.method_7909() instanceof EnchantingCapeItem || stack.method_7909() instanceof AlchemyCapeItem
				|| stack.method_7909() instanceof SlayerCapeItem || stack.method_7909() instanceof SmithingCapeItem
				|| stack.method_7909() instanceof SneakingCapeItem || stack.method_7909() instanceof WoodcuttingCapeItem
				|| stack.method_7909() instanceof PrayerCapeItem || stack.method_7909() instanceof FiremakingCapeItem
				|| stack.method_7909() instanceof MagicCapeItem || stack.method_7909() instanceof RunecraftingCapeItem
				|| stack.method_7909() instanceof FletchingCapeItem || stack.method_7909() instanceof CraftingCapeItem
				|| stack.method_7909() instanceof SailingCapeItem || stack.method_7909() instanceof CookingCapeItem
				|| stack.method_7909() instanceof HunterCapeItem || stack.method_7909() instanceof HerbloreCapeItem
				|| stack.method_7909() instanceof MasterCapeItem || stack.method_7909() instanceof ColoredMasterCapeItem;
	}

	/**
	 * Get the cape texture for a skill cape item.
	 */
	private class_2960 getSkillCapeTexture(class_1799 stack) {
		// The checks run top to bottom, and the first instanceof match decides the texture, so an
		// item matching several types gets the earliest one. Every branch except the last returns
		// a static CAPE_TEXTURE that all stacks of that type share.
		if (stack.method_7909() instanceof MeleeCapeItem)
			return MeleeCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof StrengthCapeItem)
			return StrengthCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof DefenceCapeItem)
			return DefenceCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof RangingCapeItem)
			return RangingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof AgilityCapeItem)
			return AgilityCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof ConstructionCapeItem)
			return ConstructionCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof FishingCapeItem)
			return FishingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof MiningCapeItem)
			return MiningCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof FarmingCapeItem)
			return FarmingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof HitpointsCapeItem)
			return HitpointsCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof EnchantingCapeItem)
			return EnchantingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof AlchemyCapeItem)
			return AlchemyCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof SlayerCapeItem)
			return SlayerCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof SmithingCapeItem)
			return SmithingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof SneakingCapeItem)
			return SneakingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof WoodcuttingCapeItem)
			return WoodcuttingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof PrayerCapeItem)
			return PrayerCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof FiremakingCapeItem)
			return FiremakingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof MagicCapeItem)
			return MagicCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof RunecraftingCapeItem)
			return RunecraftingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof FletchingCapeItem)
			return FletchingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof CraftingCapeItem)
			return CraftingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof SailingCapeItem)
			return SailingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof CookingCapeItem)
			return CookingCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof HunterCapeItem)
			return HunterCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof HerbloreCapeItem)
			return HerbloreCapeItem.CAPE_TEXTURE;
		if (stack.method_7909() instanceof MasterCapeItem)
			return MasterCapeItem.CAPE_TEXTURE;
		// Because MasterCapeItem is tested first, this branch runs only for items that are not
		// MasterCapeItem instances. Here the texture is read from the item instance through
		// getCapeTexture rather than from a static field.
		if (stack.method_7909() instanceof ColoredMasterCapeItem coloredCape)
			return coloredCape.getCapeTexture();

		// null means no listed type matched, and the caller treats it as a reason to leave the
		// skin unchanged.
		return null;
	}
}

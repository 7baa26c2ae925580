package net.mcreator.skillcraft.mixin;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillType;
import net.mcreator.skillcraft.skill.handler.SmithingSkillHandler;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1819;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Server-side Mixin that intercepts item crafting on the result slot.
 * Grants Smithing XP and applies smithing bonuses to crafted items.
 */
@Mixin(class_1734.class)
public class CraftingMenuMixin {

	/**
	 * Fixed modifier IDs let a later craft find and replace this mod's own modifiers instead of
	 * stacking new ones.
	 */
	private static final class_2960 SMITHING_DAMAGE_ID = class_2960.method_60655("skillcraft", "smithing_damage");
	private static final class_2960 SMITHING_SPEED_ID = class_2960.method_60655("skillcraft", "smithing_speed");
	private static final class_2960 SMITHING_ARMOR_ID = class_2960.method_60655("skillcraft", "smithing_armor");
	private static final class_2960 SMITHING_TOUGHNESS_ID = class_2960.method_60655("skillcraft", "smithing_toughness");
	private static final class_2960 SMITHING_KNOCKBACK_ID = class_2960.method_60655("skillcraft", "smithing_knockback");

	/**
	 * Intercept the onTake method to detect when items are crafted.
	 */
	@Inject(method = "onTake", at = @At("TAIL"))
	private void onCraftItem(class_1657 player, class_1799 stack, CallbackInfo ci) {
		// Runs on both sides. XP and item changes are made only for the server player.
		if (player.method_37908().method_8608() || !(player instanceof class_3222 serverPlayer)) {
			return;
		}

		// Grant smithing XP when an item is crafted
		SmithingSkillHandler.onItemCrafted(serverPlayer, stack);

		// Apply smithing stat bonuses based on tier
		SkillComponent skillComponent = ModComponents.SKILLS().get(serverPlayer);
		int smithingLevel = skillComponent.getSkills().getLevel(SkillType.SMITHING);
		// Integer division gives tier 0 (no stat bonus) for levels 0-9, tier 1 for 10-19, and tier
		// 9 at level 99.
		int tier = smithingLevel / 10;

		// Below tier 1 the crafter still gets XP and the durability tag, but no stat bonus or tier
		// tag.
		if (isSmithingItem(stack) && tier > 0) {
			// Store smithing info in item NBT for display
			class_2487 tag = stack.method_57825(
					class_9334.field_49628,
					class_9279.field_49302
			).method_57461();
			// Other custom-data keys on the stack are kept. These two are overwritten on every
			// qualifying craft.
			tag.method_10569("SmithingLevel", smithingLevel);
			tag.method_10569("SmithingTier", tier);
			stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));

			// Apply attribute modifiers for stat bonuses
			applySmithingBonuses(stack, tier);
		}

		// Apply max durability bonus NBT for all damageable items
		if (stack.method_7963()) {
			int bonus = SmithingSkillHandler.getMaxDurabilityBonus(serverPlayer);
			// A bonus of zero or less writes nothing.
			if (bonus > 0) {
				// Recorded as it is now, before anything else reads the bonus, so a tooltip can
				// show both figures.
				int currentMaxDamage = stack.method_7936();
				// Store original max damage and bonus for tooltip display
				class_2487 tag = stack.method_57825(
						class_9334.field_49628,
						class_9279.field_49302
				).method_57461();
				tag.method_10569("SmithingMaxDurabilityBonus", bonus);
				tag.method_10569("SmithingOriginalMaxDamage", currentMaxDamage);
				stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
			}
		}
	}

	/**
	 * Rebuilds the whole attribute component: existing and default modifiers without the smithing
	 * ones, then fresh smithing ones for this tier. Re-applying therefore replaces old bonuses
	 * instead of adding to them.
	 */
	private void applySmithingBonuses(class_1799 stack, int tier) {
		class_9285 current = stack.method_57824(class_9334.field_49636);
		class_9285 defaults = stack.method_7909().method_7844();
		// Keeps the stack's tooltip visibility flag, falling back to the item's defaults when the
		// stack has no component.
		boolean showInTooltip = current != null ? current.comp_2394() : defaults.comp_2394();

		class_9285.class_9286 builder = class_9285.method_57480();
		Set<List<Object>> seenModifierIds = new HashSet<>();

		// The stack's own modifiers go first, so a default with the same attribute and ID is
		// dropped as a duplicate.
		if (current != null) {
			copyNonSmithingModifiers(current, builder, seenModifierIds);
		}
		copyNonSmithingModifiers(defaults, builder, seenModifierIds);

		class_1792 item = stack.method_7909();

		if (item instanceof class_1829 || item instanceof class_1743 ||
				item instanceof class_1835 || item instanceof class_1810 ||
				item instanceof class_1821 || item instanceof class_1794) {

			// Tier 3 gives +1.5 and +0.15. Shields, bows and crossbows pass isSmithingItem but
			// match neither branch, so they get only the tags.
			double bonusDamage = tier * 0.5;
			double bonusSpeed = tier * 0.05;

			builder.method_57487(
					class_5134.field_23721,
					new class_1322(SMITHING_DAMAGE_ID, bonusDamage, class_1322.class_1323.field_6328),
					class_9274.field_49217
			);

			builder.method_57487(
					class_5134.field_23723,
					new class_1322(SMITHING_SPEED_ID, bonusSpeed, class_1322.class_1323.field_6328),
					class_9274.field_49217
			);
		}

		if (item instanceof class_1738 armor) {
			// Tier 4 gives +2.0 armor, +0.8 toughness and +0.04 knockback.
			double bonusArmor = tier * 0.5;
			double bonusToughness = tier * 0.2;
			double bonusKnockback = tier * 0.01;
			// Bonuses are bound to the armor's own slot group so they apply only while it is worn
			// there. Any other slot uses the fallback group.
			class_9274 slotGroup = switch (armor.method_7685()) {
				case field_6169 -> class_9274.field_49223;
				case field_6174 -> class_9274.field_49222;
				case field_6172 -> class_9274.field_49221;
				case field_6166 -> class_9274.field_49220;
				default -> class_9274.field_49224;
			};

			builder.method_57487(
					class_5134.field_23724,
					new class_1322(SMITHING_ARMOR_ID, bonusArmor, class_1322.class_1323.field_6328),
					slotGroup
			);
			builder.method_57487(
					class_5134.field_23725,
					new class_1322(SMITHING_TOUGHNESS_ID, bonusToughness, class_1322.class_1323.field_6328),
					slotGroup
			);
			builder.method_57487(
					class_5134.field_23718,
					new class_1322(SMITHING_KNOCKBACK_ID, bonusKnockback, class_1322.class_1323.field_6328),
					slotGroup
			);
		}

		stack.method_57379(class_9334.field_49636, builder.method_57486().method_58423(showInTooltip));
	}

	private static void copyNonSmithingModifiers(class_9285 source, class_9285.class_9286 builder,
			Set<List<Object>> seenModifierIds) {
		for (class_9285.class_9287 entry : source.comp_2393()) {
			class_2960 modifierId = entry.comp_2396().comp_2447();
			// Smithing IDs are skipped so their old values never survive. A false add means the
			// attribute and ID pair was already taken by an earlier entry or source.
			if (isSmithingModifier(modifierId) || !seenModifierIds.add(List.of(entry.comp_2395(), modifierId))) {
				continue;
			}

			builder.method_57487(entry.comp_2395(), entry.comp_2396(), entry.comp_2397());
		}
	}

	private static boolean isSmithingModifier(class_2960 modifierId) {
		return modifierId.equals(SMITHING_DAMAGE_ID)
				|| modifierId.equals(SMITHING_SPEED_ID)
				|| modifierId.equals(SMITHING_ARMOR_ID)
				|| modifierId.equals(SMITHING_TOUGHNESS_ID)
				|| modifierId.equals(SMITHING_KNOCKBACK_ID);
	}

	/**
	 * Checks if the item is one that should receive smithing stat bonuses.
	 */
	private static boolean isSmithingItem(class_1799 stack) {
		class_1792 item = stack.method_7909();
		return item instanceof class_1829 ||      // Swords
			   item instanceof class_1743 ||       // Axes
			   item instanceof class_1810 ||       // Pickaxes
			   item instanceof class_1821 ||       // Shovels
			   item instanceof class_1794 ||       // Hoes
			   item instanceof class_1738 ||       // Armor
			   item instanceof class_1819 ||       // Shields
			   item instanceof class_1753 ||       // Bows
			   item instanceof class_1764 ||       // Crossbows
			   item instanceof class_1835;         // Tridents
	}
}

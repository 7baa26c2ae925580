/*
 * Adds a smithing tier line to item tooltips and recolors the modifier lines that come from
 * smithing. register() hooks onItemTooltip into Fabric's tooltip event. For stacks that
 * SmithingBonusHelper reports as bonused, it inserts a blank line and a tier/level line after the
 * first tooltip line. recolorSmithingAttributeLines then counts the stack's skillcraft smithing_
 * modifiers per attribute key and recolors that many matching "attribute.modifier.plus." lines,
 * scanning from the bottom up.
 */
package net.mcreator.skillcraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.mcreator.skillcraft.skill.SmithingBonusHelper;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public class SmithingTooltipHandler {

	public static void register() {
		ItemTooltipCallback.EVENT.register((stack, context, type, tooltip) -> onItemTooltip(stack, type, tooltip));
	}

	private static void onItemTooltip(class_1799 stack, class_1836 type, List<class_2561> tooltip) {
		if (!SmithingBonusHelper.hasSmithingBonus(stack)) {
			return;
		}

		int smithingLevel = SmithingBonusHelper.getSmithingLevel(stack);
		int tier = SmithingBonusHelper.getSmithingTier(stack);

		// Inserting at index 1 needs at least one existing line, otherwise List.add throws
		// IndexOutOfBoundsException.
		int insertIndex = 1;
		tooltip.add(insertIndex++, class_2561.method_43470(""));
		// Each § starts a formatting code: 6 applies to the tier text and 7 to the level text.
		tooltip.add(insertIndex++, class_2561.method_43470("\u00a76Smithing Tier " + tier + " \u00a77(Lvl " + smithingLevel + ")"));

		recolorSmithingAttributeLines(stack, tooltip);
	}

	private static void recolorSmithingAttributeLines(class_1799 stack, List<class_2561> tooltip) {
		List<SmithingAttributeEntry> smithingEntries = collectSmithingEntries(stack);
		if (smithingEntries.isEmpty()) {
			return;
		}

		Map<String, Integer> remainingByKey = new HashMap<>();
		for (SmithingAttributeEntry entry : smithingEntries) {
			// Two smithing modifiers on the same attribute give a count of 2, so two tooltip lines
			// for that attribute are recolored.
			remainingByKey.merge(entry.matchKey(), 1, Integer::sum);
		}

		// Walking from the end recolors the lowest matching lines first, so extra lines higher up
		// with the same attribute stay unchanged.
		for (int i = tooltip.size() - 1; i >= 0; i--) {
			class_2561 line = tooltip.get(i);
			if (!(line.method_10851() instanceof class_2588 translatable)) {
				continue;
			}

			String key = translatable.method_11022();
			if (!key.startsWith("attribute.modifier.plus.")) {
				continue;
			}

			Object[] args = translatable.method_11023();
			// Only the second format argument is read; lines with fewer arguments cannot be
			// matched.
			if (args.length < 2) {
				continue;
			}

			String attributeKey = getAttributeDescriptionKey(args[1]);
			if (attributeKey == null) {
				continue;
			}

			int remaining = remainingByKey.getOrDefault(attributeKey, 0);
			if (remaining <= 0) {
				continue;
			}

			// Replaces the line with a restyled copy. The list size does not change, so the
			// indexes still to be visited stay valid.
			tooltip.set(i, line.method_27661().method_27692(class_124.field_1060));
			if (remaining == 1) {
				remainingByKey.remove(attributeKey);
			} else {
				remainingByKey.put(attributeKey, remaining - 1);
			}
		}
	}

	private static List<SmithingAttributeEntry> collectSmithingEntries(class_1799 stack) {
		class_9285 modifiers = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
		List<SmithingAttributeEntry> entries = new ArrayList<>();

		for (class_9285.class_9287 entry : modifiers.comp_2393()) {
			String namespace = entry.comp_2396().comp_2447().method_12836();
			String path = entry.comp_2396().comp_2447().method_12832();
			// Duplicates are kept on purpose, because the counts built from this list decide how
			// many lines are recolored.
			if (!"skillcraft".equals(namespace) || !path.startsWith("smithing_")) {
				continue;
			}

			// This key is compared with the translation key taken from each tooltip line's second
			// argument.
			String attributeKey = entry.comp_2395().comp_349().method_26830();
			entries.add(new SmithingAttributeEntry(attributeKey));
		}

		return entries;
	}

	/**
	 * Anything that is not a translatable text component yields null, so that line is skipped.
	 */
	private static String getAttributeDescriptionKey(Object value) {
		if (value instanceof class_2561 component) {
			if (component.method_10851() instanceof class_2588 translatable) {
				return translatable.method_11022();
			}
			return null;
		}
		return null;
	}

	private record SmithingAttributeEntry(String attributeKey) {
		private String matchKey() {
			return attributeKey;
		}
	}
}

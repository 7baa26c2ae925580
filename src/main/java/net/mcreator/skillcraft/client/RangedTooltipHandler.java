/*
 * Registers an item tooltip callback that acts only on stacks whose item is a class_1753 or
 * class_1764, and only while a local player exists. It appends a line showing that player's RANGED
 * skill level times 0.1 as bonus damage.
 */
package net.mcreator.skillcraft.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class RangedTooltipHandler {

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, tooltipFlag, lines) -> {
            if (stack == null)
                return;

            if (!(stack.method_7909() instanceof class_1753) && !(stack.method_7909() instanceof class_1764))
                return;

            class_310 mc = class_310.method_1551();
            class_1657 player = mc.field_1724;
            if (player == null)
                return;

            // The catch takes any Throwable, errors included, so a failing component lookup never
            // breaks the tooltip.
            try {
                var component = ModComponents.SKILLS().get(player);
                int level = component.getSkills().getLevel(SkillType.RANGED);
                // 0.1 per level: level 15 shows "+1.50 damage", while level 0 gives 0 and adds no
                // line.
                double bonus = level * 0.1;
                if (bonus > 0) {
                    String text = String.format("\u00A7bRanged bonus: +%.2f damage", bonus);
                    lines.add(class_2561.method_43470(text));
                }
            } catch (Throwable t) {
                // Skill data unavailable; show no bonus line
            }
        });
    }
}

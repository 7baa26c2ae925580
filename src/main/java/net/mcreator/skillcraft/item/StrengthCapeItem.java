/*
 * Strength cape: the level checked by canEquip is SkillType.MELEE, which must reach
 * SkillData.MAX_LEVEL on the player's skill component before Trinkets lets the cape be equipped.
 */
package net.mcreator.skillcraft.item;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import net.mcreator.skillcraft.component.ModComponents;
import net.mcreator.skillcraft.component.SkillComponent;
import net.mcreator.skillcraft.skill.SkillData;
import net.mcreator.skillcraft.skill.SkillType;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2960;

/**
 * Strength Cape - Requires level 99 Melee
 */
public class StrengthCapeItem extends TrinketItem {
    public static final class_2960 CAPE_TEXTURE = class_2960.method_60655("skillcraft", "textures/entity/capes/strength_cape.png");

    public StrengthCapeItem(class_1792.class_1793 settings) {
        // Applies method_7894(class_1814.field_8904), method_7889(1) and method_24359 to the
        // caller's settings in one chain.
        super(settings.method_7894(class_1814.field_8904).method_7889(1).method_24359());
    }

    @Override
    public boolean canEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            if (skillComponent == null) return false;
            // If MAX_LEVEL is 99, Melee 99 or higher passes while 98 is refused.
            return skillComponent.getSkills().getLevel(SkillType.MELEE) >= SkillData.MAX_LEVEL;
        }
        // Any entity that is not a player ends here.
        return false;
    }
}

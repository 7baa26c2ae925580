/*
 * A Trinkets cape item that only a player whose ALCHEMY level has reached SkillData.MAX_LEVEL may
 * equip, plus the static id of its texture.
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

public class AlchemyCapeItem extends TrinketItem {
    
    /**
     * Static, so the id can be read without an item instance; it names a PNG in the skillcraft
     * namespace.
     */
    public static final class_2960 CAPE_TEXTURE = class_2960.method_60655("skillcraft", "textures/entity/capes/alchemy_cape.png");
    
    public AlchemyCapeItem(class_1792.class_1793 properties) {
        super(properties.method_7889(1).method_7894(class_1814.field_8904).method_24359());
    }
    
    @Override
    public boolean canEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            SkillComponent skillComponent = ModComponents.SKILLS().get(player);
            // A missing skill component means the player is refused instead of dereferenced.
            if (skillComponent == null) return false;
            // Inclusive test: exactly MAX_LEVEL qualifies, MAX_LEVEL - 1 does not.
            return skillComponent.getSkills().getLevel(SkillType.ALCHEMY) >= SkillData.MAX_LEVEL;
        }
        return false;
    }
}

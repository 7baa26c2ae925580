/*
 * A single master cape item whose equip check defers entirely to
 * MasterCapeHelper.canClaimMasterCape for players and refuses every other entity; its texture id
 * is a static constant.
 */
package net.mcreator.skillcraft.item;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import net.mcreator.skillcraft.skill.MasterCapeHelper;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2960;

public class MasterCapeItem extends TrinketItem {
    
    /**
     * Shared by all instances; it names one fixed PNG in the skillcraft namespace, unlike the
     * per-color master capes.
     */
    public static final class_2960 CAPE_TEXTURE = class_2960.method_60655("skillcraft", "textures/entity/capes/master_cape.png");
    
    public MasterCapeItem(class_1792.class_1793 properties) {
        super(properties.method_7889(1).method_7894(class_1814.field_8904).method_24359());
    }
    
    @Override
    public boolean canEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            return MasterCapeHelper.canClaimMasterCape(player);
        }
        return false;
    }
}

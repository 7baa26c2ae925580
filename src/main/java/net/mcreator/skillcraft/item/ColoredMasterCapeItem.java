/*
 * A master cape item parameterised by a color string; its texture id is derived from that color,
 * and its equip check is delegated to MasterCapeHelper for players only.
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

public class ColoredMasterCapeItem extends TrinketItem {
    
    private final String color;
    /**
     * Held per instance rather than static, because each color needs its own id.
     */
    private final class_2960 capeTexture;
    
    public ColoredMasterCapeItem(String color, class_1792.class_1793 properties) {
        super(properties.method_7889(1).method_7894(class_1814.field_8904).method_24359());
        this.color = color;
        // The color is spliced into the path, so "red" gives textures/entity/capes/master_red.png
        // in the skillcraft namespace; built once per instance.
        this.capeTexture = class_2960.method_60655("skillcraft", "textures/entity/capes/master_" + color + ".png");
    }
    
    public class_2960 getCapeTexture() {
        return capeTexture;
    }
    
    public String getColor() {
        return color;
    }
    
    @Override
    public boolean canEquip(class_1799 stack, SlotReference slot, class_1309 entity) {
        if (entity instanceof class_1657 player) {
            return MasterCapeHelper.canClaimMasterCape(player);
        }
        return false;
    }
}

/*
 * A class_2555 subclass that fixes its particle argument to class_2398.field_11240 and forwards
 * the settings as given.
 */
package net.mcreator.skillcraft.block;

import net.minecraft.class_2398;
import net.minecraft.class_2555;
import net.minecraft.class_4970;

public class EnhancedWallTorchBlock extends class_2555 {
    public EnhancedWallTorchBlock(class_4970.class_2251 settings) {
        super(class_2398.field_11240, settings);
    }
}

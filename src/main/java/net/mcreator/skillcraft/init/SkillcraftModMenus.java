/*
 * Registers the skillcraft_gui screen handler type, whose extra opening data is a block position
 * sent with the block-position codec, and then calls SkillcraftGUIMenu.screenInit. clientLoad does
 * nothing.
 */
package net.mcreator.skillcraft.init;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.mcreator.skillcraft.world.inventory.SkillcraftGUIMenu;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class SkillcraftModMenus {

    public static ExtendedScreenHandlerType<SkillcraftGUIMenu, class_2338> SKILLCRAFT_GUI;

    public static void load() {

        SKILLCRAFT_GUI = class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("skillcraft", "skillcraft_gui"),
                new ExtendedScreenHandlerType<>(SkillcraftGUIMenu::new, class_2338.field_48404));

        // This call comes after the assignment above, so SKILLCRAFT_GUI is already set when
        // screenInit runs.
        SkillcraftGUIMenu.screenInit();
    }

    public static void clientLoad() {
    }
}

/*
 * Item registration for the skillcraft namespace: register files an item as skillcraft:name in
 * class_7923.field_41178 and returns what the registry call gives back, while initialize only
 * logs.
 */
package net.mcreator.skillcraft.item;

import net.mcreator.skillcraft.SkillcraftMod;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registry for all Skillcraft mod items
 */
public class ModItems {
    
    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("skillcraft", name), item);
    }

    public static void initialize() {
        SkillcraftMod.LOGGER.info("Registering Skillcraft items");
    }
}
